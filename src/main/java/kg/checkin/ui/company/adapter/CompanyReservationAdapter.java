/*
 * Shows a company's reservations in a RecyclerView. Each row shows a time range, the client name
 * and status-dependent icons, and its info, check and cancel buttons are forwarded to an
 * OnMasterReservationListener. updateItems supplies the list by reference and removeItem deletes
 * one row from it. Click handlers are attached once per holder and look up the row's current
 * position at click time, so they stay correct after rows shift or views are recycled.
 */
package kg.checkin.ui.company.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.ReservationCompany;
import kg.checkin.utils.ReservationUtils;

public class CompanyReservationAdapter extends RecyclerView.Adapter<CompanyReservationAdapter.ViewHolder> {
    /**
     * This is null until updateItems is called. getItemCount reports 0 meanwhile, but removeItem
     * and the click handlers need a list to be set.
     */
    private List<ReservationCompany> reservations;
    private OnMasterReservationListener listener;
    int choose = 0;

    public CompanyReservationAdapter(OnMasterReservationListener listener) {
        this.listener = listener;
    }

    /**
     * The position must be a valid index. notifyItemRemoved shifts the later rows down, so their
     * click handlers then report positions one lower.
     */
    public void removeItem(int position) {
        reservations.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_master_reservation, viewGroup, false);
        final ViewHolder holder = new ViewHolder(itemView);

        // getAdapterPosition returns NO_POSITION while the holder is being removed or before the
        // layout catches up. Such clicks are dropped so that reservations.get is never called with
        // -1.
        holder.info_wrapper.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onInfoReservationClick(reservations.get(adapterPosition), adapterPosition);
            }
        });

        holder.check_wrapper.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onCheckReservationClick(reservations.get(adapterPosition), adapterPosition);
            }
        });

        holder.cancel_wrapper.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onCancelReservationClick(reservations.get(adapterPosition), adapterPosition);
            }
        });


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReservationCompany reservation = reservations.get(position);
        // Characters 11 to 15 of a string in the form yyyy-MM-dd HH:mm:ss are the HH:mm part. A
        // string shorter than 16 characters makes substring throw.
        int startTime = ReservationUtils.getMinutes(reservation.getDate_time_reservation().substring(11, 16));
        int duration = ReservationUtils.getMinutes(reservation.getDuration());

        // The start time and the duration are both converted with ReservationUtils.getMinutes and
        // added together. getTime then formats the sum back into the end-time text.
        int endTime = startTime + duration;

        // In Russian the label reads "from start to end".
        holder.timeReservation.setText("с " + reservation.getDate_time_reservation().substring(11, 16) +
                " до " + ReservationUtils.getTime(endTime));

        holder.clientName.setText(reservation.getClient_name());


        // Green is set on every bind as the default, so a recycled row does not keep the yellow or
        // red of an earlier reservation. Only armored and refused override it.
        holder.statusIcon.setBackgroundResource(R.drawable.circle_green);

        // The status must be non-null, since switching on a null String throws. Only confirmed,
        // armored and refused set the check image. For success or any other value, the image is
        // whatever the layout or an earlier bind left.
        switch (reservation.getStatus()) {
            case "confirmed":
                holder.check.setImageResource(R.drawable.ic_check_not);

                break;
            case "armored":
                holder.check.setImageResource(R.drawable.ic_check);
                holder.statusIcon.setBackgroundResource(R.drawable.circle_yellow);
                break;
            case "success":
                break;
            case "refused":
                holder.check.setImageResource(R.drawable.ic_check_not);
                holder.statusIcon.setBackgroundResource(R.drawable.circle_red);
                break;
        }


    }


    @Override
    public int getItemCount() {
        return this.reservations == null ? 0 : this.reservations.size();
    }

    /**
     * Replaces the whole list and redraws every row, and it also resets choose to 0. The caller's
     * list is kept as is, so removeItem later changes that same list.
     */
    public void updateItems(List<ReservationCompany> reservations) {
        choose = 0;
        this.reservations = reservations;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills the annotated fields through the matching ViewBinding class when the
     * constructor calls bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.time_reservation)
        TextView timeReservation;
        @BindView(R.id.info_wrapper)
        LinearLayout info_wrapper;
        @BindView(R.id.info)
        ImageView infoIcon;
        @BindView(R.id.cancel_wrapper)
        LinearLayout cancel_wrapper;
        @BindView(R.id.cancel)
        ImageView cancelIcon;
        @BindView(R.id.check_wrapper)
        LinearLayout check_wrapper;
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.status_icon)
        View statusIcon;
        @BindView(R.id.client_name)
        TextView clientName;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            // The binding must happen in the constructor, because onCreateViewHolder sets click
            // listeners on the wrapper fields right after construction.
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Each callback receives the reservation and its current adapter position, which the caller
     * can pass to removeItem.
     */
    public interface OnMasterReservationListener {
        void onInfoReservationClick(ReservationCompany reservation, int position);

        void onCheckReservationClick(ReservationCompany reservation, int position);

        void onCancelReservationClick(ReservationCompany reservation, int position);
    }
}
