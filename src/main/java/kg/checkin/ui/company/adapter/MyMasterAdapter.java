/*
 * Shows a company's masters in a RecyclerView. Each row has a photo, name, categories and rating.
 * A tap on the row or on the write button goes to an OnMasterListener, while the schedule button
 * opens ScheduleSettingsActivity directly. The list comes from updateItems, and every click
 * handler looks up the holder's position at click time, skipping NO_POSITION.
 */
package kg.checkin.ui.company.adapter;

import android.content.Context;
import android.content.Intent;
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
import kg.checkin.ui.schedule_settings.ScheduleSettingsActivity;
import kg.checkin.utils.Constants;

public class MyMasterAdapter extends RecyclerView.Adapter<MyMasterAdapter.OrderViewHolder> {
    /**
     * This is null until updateItems is called. getItemCount treats null as empty, but removeItem
     * and the click handlers do not.
     */
    private List<Master> masters;
    private OnMasterListener listener;

    public MyMasterAdapter(OnMasterListener listener) {
        this.listener = listener;
    }

    /**
     * The position must be in range. notifyItemRemoved animates the removal and renumbers the rows
     * after it.
     */
    public void removeItem(int position) {
        masters.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_master_company, viewGroup, false);
        final OrderViewHolder holder = new OrderViewHolder(itemView);

        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onMasterClick(masters.get(adapterPosition), adapterPosition);
            }
        });

        holder.write.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            listener.onWriteClick(masters.get(adapterPosition), adapterPosition);
        });

        // The schedule button bypasses the listener. It sets the shared static flag
        // Constants.isCompany to true and then launches the settings screen with the master's slug
        // under the "slug" extra.
        holder.schedule.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            Constants.isCompany = true;
            // holder.context is the item view's context, taken in the holder's constructor.
            Intent settings = new Intent(holder.context, ScheduleSettingsActivity.class);
            settings.putExtra("slug",masters.get(adapterPosition).getSlug());
            holder.context.startActivity(settings);

        });


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Master master = this.masters.get(position);

        holder.fullName.setText(master.getFull_name());
        holder.ratingBar.setRating((float) master.getRating());
        String categories = "";

        // Category names are joined with no separator, so ["A", "B"] is shown as "AB".
        // getCategories must not return null.
        for (int i = 0; i < master.getCategories().size(); i++) {
            categories +=master.getCategories().get(i);
        }
        holder.category.setText(categories);

        if (master.getPhoto()!=null){
            // centerCrop followed by optionalCircleCrop shows the photo as a circle. The gradient
            // drawable is shown while the image loads and if loading fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.gradient)
                    .error(R.drawable.gradient)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .optionalCircleCrop()
                    .priority(Priority.HIGH);
            Glide.with(holder.context)
                    .load("https:" + master.getPhoto())
                    .apply(options)
                    .into(holder.masterImage);
        } else {
            // Without a photo the layout's placeholder is loaded, so a recycled row does not keep
            // the previous master's image.
            Glide.with(holder.context)
                    .load(R.drawable.profile_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.masterImage);
        }

    }

    @Override
    public int getItemCount() {
        return this.masters == null ? 0 : this.masters.size();
    }

    /**
     * Replaces the list reference and redraws every row. removeItem later changes the caller's
     * list itself.
     */
    public void updateItems(List<Master> masters) {
        this.masters = masters;
        notifyDataSetChanged();
    }

    /**
     * Keeps the item view's context for Glide and for starting activities. ButterKnife fills the
     * annotated fields in the constructor.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.master_image)
        ImageView masterImage;
        @BindView(R.id.full_name)
        TextView fullName;
        @BindView(R.id.category)
        TextView category;
        @BindView(R.id.txt_write)
        TextView write;
        @BindView(R.id.schedule)
        TextView schedule;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        public OrderViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only row and write clicks go through this interface. The schedule button is handled inside
     * the adapter.
     */
    public interface OnMasterListener {
        void onMasterClick(Master master, int position);

        void onWriteClick(Master master, int position);
    }
}
