/*
 * Binds a list of Category objects to item_category rows and shows each category's name. The list
 * is held by reference and replaced as a whole by updateItems, which redraws every row.
 */
package kg.checkin.ui.category.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.Category;

/**
 * A list of categories by name (main categories or the subcategories of one); a click hands the
 * category to the listener.
 */
public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.ViewHolder> {

    public interface OnListener {
        void onClick(Category category, int position);
    }

    private List<Category> items;
    private OnListener listener;

    public SubcategoryAdapter(OnListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder and reads the holder's current adapter position at
        // click time, so a recycled row reports the item it shows now. A click while the position
        // is NO_POSITION, as during a pending layout change, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onClick(items.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Before the first updateItems the list is null, and the adapter reports zero rows instead
        // of failing.
        return items == null ? 0 : items.size();
    }

    public void updateItems(List<Category> items) {
        // The caller's list reference is kept as is, so later changes the caller makes to it
        // appear only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
