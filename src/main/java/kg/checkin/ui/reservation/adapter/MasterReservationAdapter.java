/*
 * Shows a master's reservations in a RecyclerView and reports taps on a row's info, check and
 * cancel areas to a listener. The list arrives through updateItems and shrinks through removeItem;
 * nothing is shown before the first updateItems. Click listeners are attached once per holder in
 * onCreateViewHolder and look up the row by the holder's current adapter position at tap time.
 * onBindViewHolder fills the row from the reservation's date-time string, duration and client
 * name, and picks the check icon and status colour from its status.
 */
package kg.checkin.ui.reservation.adapter;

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
import kg.checkin.data.model.Reservation;
import kg.checkin.utils.ReservationUtils;

public class MasterReservationAdapter extends RecyclerView.Adapter<MasterReservationAdapter.ViewHolder> {
    /**
     * Null until updateItems is first called, and getItemCount treats null as an empty list. The
     * caller's list object itself is kept, so removeItem also removes from that list.
     */
    private List<Reservation> reservations;
    int choose = 0;
    private OnMasterReservationListener listener;

    /**
     * Every row's info, check and cancel taps go to this one listener.
     */
    public MasterReservationAdapter(OnMasterReservationListener listener) {
        this.listener = listener;
    }

    /**
     * The position must be a valid index into the list; notifyItemRemoved lets the RecyclerView
     * animate out just that row instead of rebinding all rows.
     */
    public void removeItem(int position) {
        reservations.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_master_reservation, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are set here rather than in onBindViewHolder so each holder gets them once;
        // the position is read at tap time because a bind-time position goes stale after
        // removeItem shifts later rows.
        holder.info_wrapper.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION comes back while the holder's row is being removed or the list has just
            // been replaced and not laid out yet; such a tap is dropped.
            if (position != RecyclerView.NO_POSITION)
                listener.onInfoReservationClick(reservations.get(position), position);
        });
        holder.check_wrapper.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                listener.onCheckReservationClick(reservations.get(position), position);
        });
        holder.cancel_wrapper.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                listener.onCancelReservationClick(reservations.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The date-time string must hold the date in characters 0 to 9 and the HH:mm time in
        // characters 11 to 15; a shorter string makes substring throw.
        Reservation reservation = reservations.get(position);
        // For a value whose characters 11 to 15 read "14:30", the start is getMinutes("14:30");
        // the end adds the duration through the same getMinutes, and getTime turns the sum back
        // into text.
        int reservation_start = ReservationUtils.getMinutes(reservation.getDate_time_reservation().substring(11, 16));
        int duration = ReservationUtils.getMinutes(reservation.getDuration());
        int reservation_end = reservation_start + duration;

        holder.timeReservation.setText("с " + reservation.getDate_time_reservation().substring(11, 16) + " до " + ReservationUtils.getTime(reservation_end));
        holder.clientName.setText(reservation.getClient_name());
        // Set before the switch because holders are recycled and may still carry a previous row's
        // yellow or red, or an armored row's check.
        holder.statusIcon.setBackgroundResource(R.drawable.circle_green);
        holder.check.setImageResource(R.drawable.ic_check_not);

        // dayName receives only the first ten characters, the date part, and its result is shown
        // instead of the raw date.
        String date_reservation = reservation.getDate_time_reservation().substring(0, 10);
        String date_name = ReservationUtils.dayName(date_reservation);
        String time = reservation.getDate_time_reservation().substring(11, 16);
        int reserve_end = ReservationUtils.getMinutes(time) + ReservationUtils.getMinutes(reservation.getDuration());
        holder.dateReservation.setText(date_name);
        holder.timeReservation.setText("с " + time + " до " + ReservationUtils.getTime(reserve_end));
        // "success" and unknown statuses keep the green icon and the plain check
        switch (reservation.getStatus()) {
            // Same icon as the default set above, and the status colour stays green.
            case "confirmed":
                holder.check.setImageResource(R.drawable.ic_check_not);
                break;
            // The only status that shows the filled check, together with the yellow circle.
            case "armored":
                holder.check.setImageResource(R.drawable.ic_check);
                holder.statusIcon.setBackgroundResource(R.drawable.circle_yellow);
                break;
            // Keeps the plain check but marks the row with the red circle.
            case "refused":
                holder.check.setImageResource(R.drawable.ic_check_not);
                holder.statusIcon.setBackgroundResource(R.drawable.circle_red);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return reservations == null ? 0 : reservations.size();
    }

    /**
     * Replaces the whole list and redraws every row, since the new list may differ anywhere;
     * choose is reset to 0 with it.
     */
    public void updateItems(List<Reservation> reservations) {
        choose = 0;
        this.reservations = reservations;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.info_wrapper)
        LinearLayout info_wrapper;
        @BindView(R.id.info)
        ImageView infoIcon;
        @BindView(R.id.cancel_wrapper)
        LinearLayout cancel_wrapper;
        @BindView(R.id.cancel)
        ImageView cancelIcon;
        @BindView(R.id.status_icon)
        View statusIcon;
        @BindView(R.id.time_reservation)
        TextView timeReservation;
        @BindView(R.id.client_name)
        TextView clientName;
        @BindView(R.id.date_reservation)
        TextView dateReservation;
        @BindView(R.id.check_wrapper)
        LinearLayout check_wrapper;
        @BindView(R.id.check)
        ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the tapped reservation together with its adapter position at tap
     * time, which the caller can pass to removeItem.
     */
    public interface OnMasterReservationListener {
        void onInfoReservationClick(Reservation reservation, int position);

        void onCheckReservationClick(Reservation reservation, int position);
        void onCancelReservationClick(Reservation reservation, int position);
    }
}
