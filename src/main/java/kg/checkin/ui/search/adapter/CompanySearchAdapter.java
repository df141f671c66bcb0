/*
 * Shows company search results in a RecyclerView and reports taps to a listener. updateItems
 * supplies the list, and onBindViewHolder fills each row with the name, a category line and a
 * circular photo loaded by Glide. The click handler is set once per holder and looks up the
 * company at the row's current position. The adapter keeps the caller's list object itself, so
 * removeItem changes that same list.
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
import kg.checkin.data.model.Company;

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.ViewHolder> {
    public interface OnCompanyListener {
        void onCompanyClick(Company company, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that Glide can be started from the row's own context in onBindViewHolder.
         */
        Context context;

        @BindView(R.id.master_image)
        ImageView masterImage;
        @BindView(R.id.full_name)
        TextView fullName;
        @BindView(R.id.category)
        TextView category;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        public ViewHolder(View view) {
            super(view);
            context = view.getContext();
            // Fills the @BindView fields through the matching ViewBinding class; the fields can be
            // used only after this call.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Null until updateItems runs; getItemCount counts that as zero rows.
     */
    private List<Company> companies;
    private OnCompanyListener listener;

    public CompanySearchAdapter(OnCompanyListener listener) {
        this.listener = listener;
    }

    /**
     * Needs updateItems to have supplied a list and the position to be within it;
     * notifyItemRemoved lets the list animate just this one removal.
     */
    public void removeItem(int position) {
        companies.remove(position);
        notifyItemRemoved(position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_master_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // There is one listener per holder, not per bind. The position is read at click time, so a
        // row shifted by removeItem still reports the company it now shows.
        holder.itemView.setOnClickListener(v -> {

            int position = holder.getAdapterPosition();
            // NO_POSITION occurs while a row is being removed or just after the data is replaced,
            // and such clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onCompanyClick(companies.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Company company = companies.get(position);
        holder.fullName.setText(company.getName());
        String categoryString = "";
        // Every name is followed by ", ", so categories Hair and Nails give "Hair, Nails, ". Null
        // categories leave the text empty, which also clears a recycled row.
        if (company.getCategories() != null)
            for (int i = 0; i < company.getCategories().size(); i++) {
                categoryString+=company.getCategories().get(i).getName()+", ";
            }
        holder.category.setText(categoryString);
        if (company.getPhoto() != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.gradient)
                    .error(R.drawable.gradient)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .optionalCircleCrop()
                    .priority(Priority.HIGH);
            // The stored photo string is prefixed with "https:" before loading, and the gradient
            // drawable is shown while loading and on failure.
            Glide.with(holder.context)
                    .load("https:" + company.getPhoto())
                    .apply(RequestOptions.circleCropTransform())
                    .apply(requestOptions)
                    .into(holder.masterImage);
        } else {
            // A null photo loads the placeholder, so a recycled row does not keep the previous
            // company's image.
            Glide.with(holder.context)
                    .load(R.drawable.gradient)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.masterImage);
        }
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void updateItems(List<Company> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }
}
