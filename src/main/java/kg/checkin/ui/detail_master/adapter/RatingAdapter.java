/*
 * Shows a list of ratings in a RecyclerView. Each row holds a name, message, date and stars, and
 * taps are passed to the listener given at construction. The list is supplied by updateItems and
 * held by reference. getItemCount treats null as empty. removeItem, binding and the click handler
 * all index into the current list. Each holder gets its click listener once when created, and the
 * listener resolves the row's position at tap time.
 */
package kg.checkin.ui.detail_master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.Rating;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.OrderViewHolder> {
    /**
     * Null until updateItems runs. After that it is the caller's own list object, so removeItem
     * changes it too.
     */
    private List<Rating> ratings;
    private OnRatingListener listener;

    public RatingAdapter(OnRatingListener listener) {
        this.listener = listener;
    }

    /**
     * Expects 0 <= position < size. notifyItemRemoved animates just that row out and shifts the
     * rows below it.
     */
    public void removeItem(int position) {
        ratings.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rating, viewGroup, false);
        OrderViewHolder viewHolder = new OrderViewHolder(view);

        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            // NO_POSITION shows up during removal or a full refresh. Skipping it keeps ratings.get
            // from getting an invalid index.
            if (position != RecyclerView.NO_POSITION)
                listener.onRatingClick(ratings.get(position), position);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder orderViewHolder, int i) {
        Rating rating = ratings.get(i);
        orderViewHolder.fullName.setText(rating.getFull_name());
        orderViewHolder.message.setText(rating.getMessage());
        orderViewHolder.date.setText(rating.getDate());
        // The rating arrives as text. Empty text skips parsing, which would otherwise throw
        // NumberFormatException, and shows no stars. Non-empty text must parse as a float, e.g. "4.5".
        orderViewHolder.ratingBar.setRating(rating.getRating().isEmpty() ? 0f : Float.parseFloat(rating.getRating()));
    }

    @Override
    public int getItemCount() {
        return ratings == null ? 0 : ratings.size();
    }

    /**
     * Swaps in the new list and redraws every row. Passing null leaves the list showing empty.
     */
    public void updateItems(List<Rating> data) {
        this.ratings = data;
        notifyDataSetChanged();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.full_name)TextView fullName;
        @BindView(R.id.ratingBar)RatingBar ratingBar;
        @BindView(R.id.message)TextView message;
        @BindView(R.id.date)TextView date;
        public OrderViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRatingListener {
        void onRatingClick(Rating rating,int pos);
    }
}
