/*
 * Binds a list of News items to item_news rows and fills each row's title and creation date. The
 * list is held by reference and replaced as a whole by updateItems, which redraws every row.
 */
package kg.checkin.ui.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.News;

/**
 * News cards of the home screen: title and date; a click hands the item to the listener.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    public interface OnNewsListener {
        void onNewsClick(News news, int pos);
    }

    private List<News> items;
    private OnNewsListener listener;

    public NewsAdapter(OnNewsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder and looks up the holder's current position when
        // clicked, so a reused row reports the item it now shows. Clicks while the position is
        // NO_POSITION are dropped.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onNewsClick(items.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News news = items.get(position);
        holder.title.setText(news.getTitle());
        // The creation date is shown as the text getCreated_at returns, with no formatting here.
        holder.date.setText(news.getCreated_at());
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first updateItems, counts as zero items.
        return items == null ? 0 : items.size();
    }

    public void updateItems(List<News> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Keeps the row's two text views, found once when the row is created, so binding does not
     * search for them again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
        }
    }
}
