/*
 * Shows a master's working days as day-number and weekday rows, highlights one of them, and
 * forwards taps to an OnScheduleListener. choose holds the highlighted index. A tap reports the
 * day, moves choose there and redraws all rows, and updateItems resets choose to the first day.
 * Weekday names come from parsing each dd.MM.yyyy day string and formatting it with the Russian
 * locale.
 */
package kg.checkin.ui.schedule.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kg.checkin.R;
import kg.checkin.data.model.Schedule;

/**
 * Strip of a master's days ("dd.MM.yyyy"); the day at index choose is highlighted.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
    private List<Schedule> schedules;
    private OnScheduleListener listener;
    /**
     * This is the index of the highlighted row, starting at 0. It is package-visible and is not
     * checked against the list size.
     */
    int choose = 0;

    public ScheduleAdapter(OnScheduleListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The listener runs before choose moves, so during the callback the field still
                // holds the old index.
                listener.onScheduleClick(schedules.get(position), position);
                choose = position;
                // A full redraw is needed so the previous row loses its highlight as the new row
                // gains it.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String day = schedules.get(position).getDay();
        // The first two characters are the dd part, so a day string starting 07. shows 07.
        holder.day.setText(day.substring(0, 2));
        try {
            // Pattern EE with the ru locale yields the short weekday name, which is then
            // upper-cased for display.
            holder.dayName.setText(new SimpleDateFormat("EE", new Locale("ru")).format(
                    new SimpleDateFormat("dd.MM.yyyy").parse(day)).toUpperCase());
        } catch (ParseException e) {
            // If the day cannot be parsed, the weekday name is left blank while the day number
            // still shows.
            holder.dayName.setText("");
        }
        if (position == choose) {
            holder.itemView.setBackgroundColor(Color.parseColor("#333333"));
            holder.day.setTextColor(Color.WHITE);
            holder.dayName.setTextColor(Color.WHITE);
        } else {
            // Unselected rows must reset both background and text colors, because a recycled
            // holder may still carry the highlight.
            holder.itemView.setBackgroundResource(R.drawable.container_bkg_line);
            int grey = holder.itemView.getResources().getColor(R.color.md_grey_800);
            holder.day.setTextColor(grey);
            holder.dayName.setTextColor(grey);
        }
    }

    @Override
    public int getItemCount() {
        return schedules == null ? 0 : schedules.size();
    }

    public void updateItems(List<Schedule> schedules) {
        // New data always highlights the first day. With an empty list, index 0 matches no row.
        choose = 0;
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView day, dayName;

        ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            dayName = itemView.findViewById(R.id.day_name);
        }
    }

    public interface OnScheduleListener {
        void onScheduleClick(Schedule schedule, int position);
    }
}
