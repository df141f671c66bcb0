/*
 * Shows a strip of date strings in dd.MM.yyyy form, with one cell highlighted. Each cell gives the
 * two-digit day and a short Russian weekday label, or "Сегодня" when the string equals today's.
 * updateItems installs a list and moves the highlight to the first cell. A tap reports the date
 * and index to the listener, moves the highlight there and redraws every cell. onBindViewHolder
 * compares each position with choose to pick colours, and gets the weekday through dayName, which
 * parses the string and formats it in the device locale.
 */
package kg.checkin.ui.reservation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kg.checkin.R;
import kg.checkin.utils.Util;

public class UserScheduleAdapter extends RecyclerView.Adapter<UserScheduleAdapter.ViewHolder> {

    /**
     * Holds the very list passed to updateItems, not a copy; it is null until then, and
     * getItemCount reports that as zero items.
     */
    private List<String> schedules;

    private OnScheduleListener listener;
    /**
     * Index of the highlighted cell; set by a tap and reset to 0 by updateItems.
     */
    int choose = 0;

    public UserScheduleAdapter(OnScheduleListener listener) {
        this.listener = listener;
    }


    /**
     * Removes from the caller's own list; choose is not shifted, so the highlight stays on the
     * same index.
     */
    public void removeItem(int position) {
        schedules.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind time, so the index stays right after
            // insertions or removals; NO_POSITION is skipped when the holder has no current
            // position.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onScheduleClick(schedules.get(position), position);
                choose = position;
                // A full refresh is needed because two cells change colour: the previously
                // highlighted one and the tapped one.
                notifyDataSetChanged();
            }
        });
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String schedule = schedules.get(position);
        // The first two characters of a dd.MM.yyyy string are the day, so a string starting "07."
        // shows 07.
        holder.day.setText(schedule.substring(0, 2));
        // Fallback label, kept when the weekday name matches no case below.
        holder.dayName.setText("ПН");
        String day = dayName(schedule);
        if (schedule.equals(new Util().today())) {
            holder.dayName.setText("Сегодня");
        } else {
            // Weekday names depend on the device locale, so both English and Russian are handled
            switch (day) {
                case "Monday":
                    holder.dayName.setText("ПН");
                    break;
                case "Tuesday":
                    holder.dayName.setText("ВТ");
                    break;
                case "Wednesday":
                    holder.dayName.setText("СР");
                    break;
                case "Thursday":
                    holder.dayName.setText("ЧТ");
                    break;
                case "Friday":
                    holder.dayName.setText("ПТ");
                    break;
                case "Saturday":
                    holder.dayName.setText("СБ");
                    break;
                case "Sunday":
                    holder.dayName.setText("ВС");
                    break;
                case "понедельник":
                    holder.dayName.setText("ПН");
                    break;
                case "вторник":
                    holder.dayName.setText("ВТ");
                    break;
                case "среда":
                    holder.dayName.setText("СР");
                    break;
                case "четверг":
                    holder.dayName.setText("ЧТ");
                    break;
                case "пятница":
                    holder.dayName.setText("ПТ");
                    break;
                case "суббота":
                    holder.dayName.setText("СБ");
                    break;
                case "воскресенье":
                    holder.dayName.setText("ВС");
                    break;

            }
        }
        // The highlighted cell gets a dark fill and white text, the others the lined background
        // and grey text; both branches set every colour because holders are reused.
        if (position == choose) {
            holder.container.setBackgroundColor(Color.parseColor("#333333"));
            holder.dayName.setTextColor(holder.context.getResources().getColor(R.color.white));
            holder.day.setTextColor(holder.context.getResources().getColor(R.color.white));
        } else {
            holder.container.setBackgroundResource(R.drawable.container_bkg_line);
            holder.dayName.setTextColor(holder.context.getResources().getColor(R.color.md_grey_800));
            holder.day.setTextColor(holder.context.getResources().getColor(R.color.md_grey_800));

        }
    }

    /**
     * Parses with dd.MM.yyyy and formats with EEEE, the full weekday name in the default locale,
     * for example Monday under an English locale.
     */
    public String dayName(String stringDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        Date date = null;
        try {
            date = formatter.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

        return dayFormat.format(date);
    }

    @Override
    public int getItemCount() {
        return schedules == null ? 0 : schedules.size();
    }

    public void updateItems(List<String> schedules) {
        choose = 0;
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching view-binding class; context is
     * kept for the colour lookups in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.day_name)
        TextView dayName;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.container)
        ConstraintLayout container;
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnScheduleListener {
        void onScheduleClick(String schedule, int position);
    }
}
