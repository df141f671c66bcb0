/*
 * Shows a list of companies in a RecyclerView, one inflated row per company with its name and
 * address, and reports row taps to the listener given at construction. The list stays null until
 * updateItems supplies it, and getItemCount reports zero rows until then. removeItem and the click
 * handlers index into that same list. Click listeners are attached once per holder in
 * onCreateViewHolder, and they read the holder's current adapter position when the tap happens.
 */
package kg.checkin.ui.detail_master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.Company;

public class CompanyMasterAdapter extends RecyclerView.Adapter<CompanyMasterAdapter.OrderViewHolder> {
    /**
     * Set only through updateItems and held as given, so removeItem also changes the caller's
     * list.
     */
    private List<Company> companies;
    private OnCompanyListener listener;

    public CompanyMasterAdapter(OnCompanyListener listener) {
        this.listener = listener;
    }

    /**
     * position must be in 0..size-1 of the current list. Only the removal is announced, so the
     * remaining rows shift with an item animation instead of a full redraw.
     */
    public void removeItem(int position) {
        companies.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_company_master, viewGroup, false);
        OrderViewHolder viewHolder = new OrderViewHolder(view);

        viewHolder.itemView.setOnClickListener(v -> {
            // getAdapterPosition gives NO_POSITION while the row is being removed or the data is
            // refreshing, so such taps are dropped instead of reading a stale index.
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)  listener.onCompanyClick(companies.get(position),position);
        });
        viewHolder.call.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder orderViewHolder, int i) {
        Company company=companies.get(i);
        orderViewHolder.company.setText(company.getName());
        // Stored addresses separate their parts with ':::::'. For example, "A:::::B" is shown as
        // "A, B".
        orderViewHolder.address.setText(company.getStreet_address().replace(":::::",", "));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return companies == null ? 0 : companies.size();
    }

    /**
     * Replaces the whole list and redraws every row without per-item animations.
     */
    public void updateItems(List<Company> data) {
        this.companies = data;
        notifyDataSetChanged();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_image)ImageView companyImage;
        @BindView(R.id.company)TextView company;
        @BindView(R.id.address)TextView address;
        @BindView(R.id.icon_call)AppCompatImageView call;
        Context context;

        public OrderViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCompanyListener {
        void onCompanyClick(Company company,int pos);
    }
}
