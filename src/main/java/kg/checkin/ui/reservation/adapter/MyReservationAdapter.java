/*
 * Lists the current user's reservations in a RecyclerView and forwards taps on a row's cancel and
 * info areas to a listener. The list comes in through updateItems and single rows leave through
 * removeItem. Each holder gets its two click listeners once, in onCreateViewHolder, and resolves
 * its reservation from the adapter position when tapped. onBindViewHolder shows the master's name,
 * the day name and a "с … до …" time span, and picks the cancel icon and status colour from the
 * reservation's status.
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
import kg.checkin.data.model.UserReservation;
import kg.checkin.utils.ReservationUtils;

public class MyReservationAdapter extends RecyclerView.Adapter<MyReservationAdapter.ViewHolder> {
    /**
     * Null until the first updateItems, which getItemCount counts as zero rows; the caller's list
     * object is kept, so removeItem edits it too.
     */
    private List<UserReservation> reservations;
    int choose = 0;
    private OnReservationListener listener;

    public MyReservationAdapter(OnReservationListener listener) {
        this.listener = listener;
    }

    /**
     * The position must index an existing row; only that row is animated out and later rows shift
     * up one place.
     */
    public void removeItem(int position) {
        reservations.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_reservation, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per holder; the adapter position is read when tapped so the callback gets the
        // row shown now, not the one at bind time.
        holder.cancel_wrapper.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A tap during removal, or before a replaced list is laid out, has no position and is
            // ignored.
            if (position != RecyclerView.NO_POSITION)
                listener.onCancelReservationClick(reservations.get(position), position);
        });
        holder.info_wrapper.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                listener.onInfoReservationClick(reservations.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The date-time string needs the date in characters 0 to 9 and HH:mm in characters 11 to
        // 15, otherwise substring throws.
        UserReservation reservation = reservations.get(position);
        int reservation_start = ReservationUtils.getMinutes(reservation.getDate_time_reservation().substring(11, 16));
        int duration = ReservationUtils.getMinutes(reservation.getDuration());
        int reservation_end = reservation_start + duration;

        holder.masterName.setText(reservation.getMaster_name());

        // Only the date part goes to dayName, and its result replaces the raw date on screen.
        String date_reservation = reservation.getDate_time_reservation().substring(0, 10);
        String date_name = ReservationUtils.dayName(date_reservation);
        String time = reservation.getDate_time_reservation().substring(11, 16);
        // End time is the start plus the duration, both converted by getMinutes, and getTime
        // formats the sum for the "до" part.
        int reserve_end = ReservationUtils.getMinutes(time) + ReservationUtils.getMinutes(reservation.getDuration());
        holder.dateReservation.setText(date_name);
        holder.timeReservation.setText("с " + time + " до " + ReservationUtils.getTime(reserve_end));
        // Set before the switch so a recycled holder drops the colour and cancel icon of the row it
        // showed before.
        holder.statusIcon.setBackgroundResource(R.drawable.circle_green);
        holder.cancelIcon.setImageResource(R.drawable.ic_not_cancel);
        // "success" and unknown statuses keep the green icon and the not-cancellable icon
        switch (reservation.getStatus()) {
            case "confirmed":
                holder.cancelIcon.setImageResource(R.drawable.ic_not_cancel);
                break;
            // The only status that shows the ic_cancel icon instead of the not-cancellable one,
            // together with the yellow circle.
            case "armored":
                holder.cancelIcon.setImageResource(R.drawable.ic_cancel);
                holder.statusIcon.setBackgroundResource(R.drawable.circle_yellow);
                break;
            // Keeps the not-cancellable icon and marks the row red.
            case "refused":
                holder.cancelIcon.setImageResource(R.drawable.ic_not_cancel);
                holder.statusIcon.setBackgroundResource(R.drawable.circle_red);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return reservations == null ? 0 : reservations.size();
    }

    /**
     * Swaps in a new list and redraws every row; choose goes back to 0.
     */
    public void updateItems(List<UserReservation> reservations) {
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
        @BindView(R.id.master_name)
        TextView masterName;
        @BindView(R.id.status_icon)
        View statusIcon;
        @BindView(R.id.time_reservation)
        TextView timeReservation;
        @BindView(R.id.date_reservation)
        TextView dateReservation;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the tapped reservation and its adapter position at tap time, which
     * the caller can pass to removeItem.
     */
    public interface OnReservationListener {
        void onInfoReservationClick(UserReservation reservation, int position);

        void onCancelReservationClick(UserReservation reservation, int position);
    }
}
