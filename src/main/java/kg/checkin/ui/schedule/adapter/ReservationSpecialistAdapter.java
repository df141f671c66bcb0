/*
 * Lists a specialist's reservation slots as time and status rows and forwards taps to an
 * OnReservationListener. updateItems swaps the whole list and redraws every row, and until it is
 * first called the adapter shows nothing. Each row's click handler is set once when its holder is
 * created and looks up the current position at tap time, so recycled rows report the slot they now
 * show.
 */
package kg.checkin.ui.schedule.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.ReservationSpecialist;

/**
 * A day's slots and breaks as SchedulePresenter builds them; a tap reports the slot to the listener.
 */
public class ReservationSpecialistAdapter extends RecyclerView.Adapter<ReservationSpecialistAdapter.ViewHolder> {
    /**
     * This field is null until the first updateItems and keeps the list object it is given.
     */
    private List<ReservationSpecialist> reservations;
    private OnReservationListener listener;

    public ReservationSpecialistAdapter(OnReservationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation_specialist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // NO_POSITION comes back while the row is being removed or adapter changes are
            // pending, and such taps are dropped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                listener.onReservationClick(reservations.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReservationSpecialist reservation = reservations.get(position);
        // The time text is shown exactly as the model returns it.
        holder.time.setText(reservation.getTime_reservation());
        // "work" is a free slot; unknown statuses show nothing
        switch (reservation.getStatus()) {
            case "work": holder.status.setText("Свободно"); break;
            case "booked": holder.status.setText("Забронирован"); break;
            case "armored": holder.status.setText("Не подтверждено"); break;
            case "confirmed": holder.status.setText("Подтверждено"); break;
            case "refused": holder.status.setText("Отказан"); break;
            case "lunch": holder.status.setText("Обед"); break;
            case "live": holder.status.setText("Живая очередь"); break;
            // Breaks show the model's info text in place of a fixed label.
            case "rest_time": holder.status.setText(reservation.getInfo()); break;
            default: holder.status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Reporting zero rows before any list arrives keeps the binder from reading the null
        // field.
        return reservations == null ? 0 : reservations.size();
    }

    public void updateItems(List<ReservationSpecialist> reservations) {
        this.reservations = reservations;
        // Without this call, the RecyclerView would keep drawing the old rows.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, status;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
        }
    }

    public interface OnReservationListener {
        void onReservationClick(ReservationSpecialist reservation, int position);
    }
}
