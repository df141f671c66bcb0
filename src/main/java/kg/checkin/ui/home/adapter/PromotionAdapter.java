/*
 * Shows promotions as cards in a RecyclerView and reports a tap on a card to the listener given at
 * construction. The list starts as null and shows as empty until updateItems supplies one, and
 * each update redraws every row. Each holder gets one click handler when it is created; the
 * handler looks up the holder's current position at tap time. Binding fills the four text fields
 * and loads the image with Glide.
 */
package kg.checkin.ui.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.Promotion;

/**
 * Promotion cards of the home screen: image, title, description, date and percent.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    /**
     * Receives the tapped promotion together with its adapter position at the moment of the tap.
     */
    public interface OnPromotionListener {
        void onPromotionClick(Promotion promotion, int pos);
    }

    /**
     * Held by reference as passed to updateItems; null until the first update.
     */
    private List<Promotion> items;
    private OnPromotionListener listener;

    public PromotionAdapter(OnPromotionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per holder, set at creation rather than at each bind, so rebinding a
        // recycled holder adds no listeners.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured, because a holder moves between rows;
            // NO_POSITION, for example while a full refresh is pending, drops the tap.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onPromotionClick(items.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Never reached with a null list, because getItemCount reports 0 until updateItems has set
        // one.
        Promotion promotion = items.get(position);
        holder.title.setText(promotion.getTitile());
        holder.desc.setText(promotion.getDesc());
        holder.date.setText(promotion.getDate());
        holder.percent.setText(promotion.getPercent());
        // Glide ties the load to the item's context and replaces any earlier request into the same
        // ImageView, so a recycled card gets this row's image.
        Glide.with(holder.itemView.getContext()).load(promotion.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void updateItems(List<Promotion> items) {
        this.items = items;
        // No diff is computed, so every visible row is bound again.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView desc;
        TextView date;
        TextView percent;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            date = itemView.findViewById(R.id.date);
            percent = itemView.findViewById(R.id.percent);
        }
    }
}
