/*
 * Shows Portfolio images in a RecyclerView, each loaded by Glide with rounded corners, with an
 * optional remove icon on each row. addItem appends one portfolio, updateItems replaces the whole
 * list and the remove-icon setting, and getPortfolios returns the same list the rows draw from.
 * Tapping a row passes its position to the listener given to setOnItemClickListener. Tapping the
 * remove icon drops that row and redraws every row.
 */
package kg.checkin.ui.create_master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kg.checkin.R;
import kg.checkin.data.model.Portfolio;

public class CreatePortfolioPhotoAdapter extends RecyclerView.Adapter<CreatePortfolioPhotoAdapter.ViewHolder> {

    private ArrayList<Portfolio> items = new ArrayList<>();
    private CreatePortfolioPhotoAdapter.OnItemClickListener mListener;
    /**
     * Shows or hides the remove icon of each row as it is bound, so updateItems can switch it
     * either way.
     */
    private Boolean isDelete = true;

    @NonNull
    @Override
    public CreatePortfolioPhotoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_create_photo, viewGroup, false);
        return new CreatePortfolioPhotoAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CreatePortfolioPhotoAdapter.ViewHolder viewHolder, int position) {
        Portfolio item = items.get(position);

        if (item != null) {
            Glide.with(viewHolder.context).load("https:" + item.getUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(24))).into(viewHolder.image);
        }
        viewHolder.imgRemove.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        viewHolder.imgRemove.setOnClickListener(view -> {
            // position comes from bind time; notifyDataSetChanged rebinds all rows so each click
            // listener captures its new index.
            items.remove(position);
            notifyDataSetChanged();
        });

        viewHolder.itemView.setOnClickListener(view -> {
            if(mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the entry without notifying, so the row changes only when it is next bound.
     */
    void setItem(Portfolio portfolio, int position){
        items.set(position, portfolio);
    }

    public ArrayList<Portfolio> getPortfolios (){
        if (items != null){
            return items;
        }
        return null;
    }

    /**
     * A non-null list gets the item appended, while a null list is replaced by an empty one. Every
     * row is redrawn either way.
     */
    public void addItem(Portfolio item){

        if (items != null) {
            items.add(item);
        }else{
            items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void updateItems(ArrayList<Portfolio> items, boolean isDelete){
        this.items = items;
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        ImageView imgRemove;
        Context context;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            imgRemove = itemView.findViewById(R.id.imgRemove);
            context = itemView.getContext();
            // Hides the icon at creation when deletion is off; each bind then sets the visibility
            // again from isDelete.
            if (!isDelete){
                imgRemove.setVisibility(View.GONE);
            }

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(CreatePortfolioPhotoAdapter.OnItemClickListener listener){
        mListener = listener;
    }
}
