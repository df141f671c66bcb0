/*
 * Shows master search results in a RecyclerView and reports taps to a listener. updateItems sets
 * the list, addItems grows it, and removeItem or remove shrinks it. Each row shows the master's
 * full name, rating, comma-joined categories and a circular photo loaded by Glide. updateItems
 * stores the caller's list without copying, so addItems, removeItem and remove all change that
 * same list object.
 */
package kg.checkin.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.Master;

public class MasterSearchAdapter extends RecyclerView.Adapter<MasterSearchAdapter.OrderViewHolder> {
    public interface OnMasterListener {
        void onMasterClick(Master master, int position);
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        Context context;

        @BindView(R.id.master_image)
        ImageView masterImage;
        @BindView(R.id.full_name)
        TextView fullName;
        @BindView(R.id.category)
        TextView category;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        public OrderViewHolder(View view) {
            super(view);
            // Kept so that Glide can be started from the row's own context in onBindViewHolder.
            context = view.getContext();
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Null until updateItems runs; getItemCount counts that as zero rows, but the mutators below
     * need a list to be set.
     */
    private List<Master> masters;
    private OnMasterListener listener;

    public MasterSearchAdapter(OnMasterListener listener) {
        this.listener = listener;
    }

    public void removeItem(int position) {
        masters.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empties the stored list in place, so the list given to updateItems becomes empty too, then
     * redraws.
     */
    public void remove() {
        masters.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_master_search, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        holder.itemView.setOnClickListener(v -> {

            // The master is looked up at click time by the holder's current position, and
            // NO_POSITION, seen while a row is leaving, skips the click.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onMasterClick(masters.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Master master = masters.get(position);
        holder.fullName.setText(master.getFull_name());
        // The rating is cast to float for RatingBar.setRating.
        holder.ratingBar.setRating((float) master.getRating());
        StringBuilder category = new StringBuilder();
        // Separators go only between entries: categories Hair and Nails give "Hair, Nails", and a
        // single one gives just its own text. Each element is appended in its string form, and the
        // categories list must be non-null here.
        for (int i = 0; i < master.getCategories().size(); i++) {
            if (i == 0) category.append(master.getCategories().get(i));
            else {
                category.append(", ").append(master.getCategories().get(i));
            }
        }
        holder.category.setText(category.toString());
        // The options are built on every bind, and the gradient drawable serves as both the
        // placeholder and the error image.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.gradient)
                .error(R.drawable.gradient)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .optionalCircleCrop()
                .priority(Priority.HIGH);
        if (master.getPhoto() != null) {
            Glide.with(holder.context)
                    .load("https:" + master.getPhoto())
                    .apply(RequestOptions.circleCropTransform())
                    .apply(requestOptions)
                    .into(holder.masterImage);
        } else {
            // A missing photo loads the profile placeholder, so a recycled row does not keep the
            // previous master's image.
            Glide.with(holder.context)
                    .load(R.drawable.profile_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.masterImage);
        }
    }

    @Override
    public int getItemCount() {
        return masters == null ? 0 : masters.size();
    }

    public void updateItems(List<Master> masters) {
        this.masters = masters;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored by updateItems, so updateItems must have been called first; the
     * whole list is redrawn, not only the new rows.
     */
    public void addItems(List<Master> masters) {
        this.masters.addAll(masters);
        notifyDataSetChanged();
    }
}
