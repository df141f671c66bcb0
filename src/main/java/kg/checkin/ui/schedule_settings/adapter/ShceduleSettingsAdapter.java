/*
 * Shows one expandable row per weekday schedule (Times) and writes edits straight into the list
 * given to updateItems, which getList returns. onBindViewHolder fills in missing lunch and live
 * blocks and syncs the three checkboxes. The ViewHolder's checkbox listeners then set the is_day,
 * is_lunch and is_live flags. Tapping a time label opens a 24-hour TimePickerDialog whose result
 * is stored as "HH:mm" in the matching Time field; lunch and live times open the picker only while
 * their box is checked. A click on the row itself goes to OnReservationListener with the item and
 * its adapter position.
 */
package kg.checkin.ui.schedule_settings.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.Time;
import kg.checkin.data.model.Times;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ShceduleSettingsAdapter extends RecyclerView.Adapter<ShceduleSettingsAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passes to updateItems. It is null until then, and
     * getItemCount reports that as zero rows.
     */
    private List<Times> shcedules;
    private OnReservationListener listener;

    /**
     * Labels indexed 0 to 6, matching the monday to sunday cases in onBindViewHolder.
     */
    List<String> days = Arrays.asList("Понедельник:","Вторник","Среда","Четверг","Пятница","Суббота","Воскресенье");
    int choose = 0;

    /**
     * The list must be non-null and position in range; only this row is animated out and later
     * rows shift up.
     */
    public void removeItem(int position) {
        shcedules.remove(position);
        notifyItemRemoved(position);
    }

    public ShceduleSettingsAdapter(OnReservationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_shcedule_settings, parent, false);

        ViewHolder holder = new ViewHolder(view);

        // The position is read at click time rather than captured at creation, so it stays correct
        // after inserts or removals. NO_POSITION, for a row being removed or not yet laid out, is
        // ignored.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onCreateShceduleClick(shcedules.get(position), position);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Times times = shcedules.get(position);

        // Matches lowercase English day names from the model; a value outside these seven cases
        // sets no label.
        switch (times.getWeek_day()) {
            case "monday":
                holder.textDay.setText(days.get(0));
                break;
            case "tuesday":
                holder.textDay.setText(days.get(1));
                break;
            case "wednesday":
                holder.textDay.setText(days.get(2));
                break;
            case "thursday":
                holder.textDay.setText(days.get(3));
                break;
            case "friday":
                holder.textDay.setText(days.get(4));
                break;
            case "saturday":
                holder.textDay.setText(days.get(5));
                break;
            case "sunday":
                holder.textDay.setText(days.get(6));
                break;
        }

        // getTime() is read without a null check, so each Times must carry a Time for its working
        // hours.
        holder.timeStart.setText(times.getTime().getStart_time());
        holder.timeEnd.setText(times.getTime().getEnd_time());

        // Binding changes the model. A null lunch, or one with an empty start, is replaced by an
        // empty Time, so later reads and setStart_time calls in getTime never hit null. The
        // is_lunch flag is left as the server or the user set it, so a rebind keeps an uncheck.
        if (times.getLunch_settings() == null || times.getLunch_settings().getStart_time().isEmpty()){
            times.setLunch_settings(newTime());
        }

        // Same normalisation for the live block: it never stays null, and is_live is left alone.
        if (times.getLive() == null || times.getLive().getStart_time().isEmpty()){
            times.setLive(newTime());
        }

        // Set after the normalisation above so the boxes reflect the stored flags. setChecked
        // fires the constructor's change listeners when the state flips, so these calls also write
        // back to the model.
        holder.checkboxDay.setChecked(times.isIs_day());
        holder.checkBoxLunch.setChecked(times.isIs_lunch());
        holder.checkBoxLive.setChecked(times.isIs_live());

        // Lunch times show only while the box is checked. An unchecked box blanks the labels but
        // leaves the stored times in the model.
        if (holder.checkBoxLunch.isChecked()){
            holder.lunchStart.setText(times.getLunch_settings().getStart_time());
            holder.lunchEnd.setText(times.getLunch_settings().getEnd_time());
        }else {
            holder.lunchStart.setText("");
            holder.lunchEnd.setText("");
        }

        if (holder.checkBoxLive.isChecked()){
            holder.liveStart.setText(times.getLive().getStart_time());
            holder.liveEnd.setText(times.getLive().getEnd_time());
        }else {
            holder.liveStart.setText("");
            holder.liveEnd.setText("");
        }

        // Expansion follows the model flag, not the holder's selectedItem.
        if (times.isIs_day()){
            holder.expandableLayout.expand();
        }else {
            holder.expandableLayout.collapse();
        }
    }

    /**
     * Uses empty strings rather than null, so the isEmpty checks in onBindViewHolder and the label
     * texts never see null.
     */
    private Time newTime(){
        Time time = new Time();
        time.setStart_time("");
        time.setEnd_time("");
        return time;
    }

    @Override
    public int getItemCount() {
        return shcedules == null ? 0 : shcedules.size();
    }

    /**
     * The list is kept by reference, so edits made in the rows land in the caller's list.
     */
    public void updateItems(List<Times> shcedules) {
        choose = 0;
        this.shcedules = shcedules;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Sentinel for selectedItem. Since it can never equal an adapter position, the first
         * change of checkboxDay on a new holder takes the expand path.
         */
        private static final int UNSELECTED = -1;

        @BindView(R.id.expandable_layout)
        ExpandableLayout expandableLayout;
        @BindView(R.id.checkboxDay)
        CheckBox checkboxDay;
        @BindView(R.id.checkBoxLunch)
        CheckBox checkBoxLunch;
        @BindView(R.id.checkBoxLive)
        CheckBox checkBoxLive;
        @BindView(R.id.timeStart)
        TextView timeStart;
        @BindView(R.id.timeEnd)
        TextView timeEnd;
        @BindView(R.id.lunchStart)
        TextView lunchStart;
        @BindView(R.id.lunchEnd)
        TextView lunchEnd;
        @BindView(R.id.liveStart)
        TextView liveStart;
        @BindView(R.id.liveEnd)
        TextView liveEnd;
        @BindView(R.id.text_date)
        TextView textDay;

        /**
         * Toggle state for checkboxDay. While it is UNSELECTED, the next change expands the row;
         * after that, a change clears it.
         */
        private int selectedItem = UNSELECTED;
        /**
         * Compared with selectedItem in the day listener to choose between the clear and expand
         * paths.
         */
        int position;
        /**
         * Parent context for the TimePickerDialog opened by getTime.
         */
        Context context;

        public ViewHolder(View itemview) {
            super(itemview);
            context = itemview.getContext();
            // Must run before the listeners below are attached, because it fills the view fields
            // they use.
            ButterKnife.bind(this, itemview);

            // The listener does not read isChecked; it toggles on selectedItem instead. A matching
            // position clears the row, and any other value expands it and turns the day on.
            checkboxDay.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                getAdapterPosition();
                if (this.position == selectedItem) {
                    this.selectedItem = UNSELECTED;
                    expandableLayout.collapse();

                    // The clearing path blanks every label, turns is_day off and replaces the
                    // time, lunch and live blocks with empty Time objects.
                    timeStart.setText("");
                    timeEnd.setText("");

                    lunchStart.setText("");
                    lunchEnd.setText("");

                    liveStart.setText("");
                    liveEnd.setText("");

                    shcedules.get(getAdapterPosition()).setIs_day(false);
                    shcedules.get(getAdapterPosition()).setTime(
                            newTime()
                    );

                    // If the box was checked, unchecking it here also fires the lunch listener,
                    // which writes is_lunch false before the explicit set below.
                    checkBoxLunch.setChecked(false);
                    shcedules.get(getAdapterPosition()).setIs_lunch(false);
                    shcedules.get(getAdapterPosition()).setLunch_settings(
                            newTime()
                    );

                    checkBoxLive.setChecked(false);
                    shcedules.get(getAdapterPosition()).setIs_live(false);
                    shcedules.get(getAdapterPosition()).setLive(
                            newTime()
                    );

                } else {
                    expandableLayout.collapse(true);
                    expandableLayout.expand();
                    // Records this row as expanded, so the next change of the box takes the
                    // clearing path.
                    this.selectedItem = this.position;
                    shcedules.get(getAdapterPosition()).setIs_day(true);
                }
            });

            // The lunch and live boxes only store their flag; the times themselves stay in the
            // model.
            checkBoxLunch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                shcedules.get(getAdapterPosition()).setIs_lunch(isChecked);
            });

            checkBoxLive.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                shcedules.get(getAdapterPosition()).setIs_live(isChecked);
            });

            // Start and end of the working day can always be picked; the lunch and live pickers
            // below open only while their box is checked.
            timeStart.setOnClickListener(v -> {
                getTime(getAdapterPosition(), timeStart, "timeStart");
            });

            timeEnd.setOnClickListener(v -> {
                getTime(getAdapterPosition(), timeEnd, "timeEnd");
            });

            lunchStart.setOnClickListener(v -> {
                if (checkBoxLunch.isChecked()){
                    getTime(getAdapterPosition(), lunchStart, "lunchStart");
                }
            });

            lunchEnd.setOnClickListener(v -> {
                if (checkBoxLunch.isChecked()){
                    getTime(getAdapterPosition(), lunchEnd, "lunchEnd");
                }
            });

            liveStart.setOnClickListener(v -> {
                if (checkBoxLive.isChecked()){
                    getTime(getAdapterPosition(), liveStart, "liveStart");
                }
            });

            liveEnd.setOnClickListener(v -> {
                if (checkBoxLive.isChecked()){
                    getTime(getAdapterPosition(), liveEnd, "liveEnd");
                }
            });
        }

        /**
         * position is taken when the label is clicked and is used in the callback to pick the
         * Times. type chooses which of the six Time fields receives the result.
         */
        private void getTime(int position, TextView view, String type){
            Calendar.getInstance();

            int hour = 0;
            int minute = 0;

            // Preselect the time already shown as "HH:mm"
            if (!view.getText().toString().isEmpty()){
                // Only text of five or more characters is parsed. For example, "09:30" gives hour
                // 9 and minute 30, while shorter or empty text opens the picker at 00:00.
                // Non-digits at indexes 0–1 or 3–4 make parseInt throw NumberFormatException.
                if (view.getText().length() > 4){
                    hour = Integer.parseInt(view.getText().toString().substring(0,2));
                    minute = Integer.parseInt(view.getText().toString().substring(3,5));
                }
            }

            // The final true selects 24-hour mode, so selectedHour runs from 0 to 23.
            TimePickerDialog timePickerDialog =
                    new TimePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                            (timePicker, selectedHour, selectedMinute) -> {
                        String time = "";

                        // Both parts are padded to two digits, so hour 7 and minute 5 become
                        // "07:05", the same shape the parser above reads back.
                        if (selectedHour < 10){
                            time += "0" + selectedHour;
                        }else {
                            time += selectedHour + "";
                        }
                        time += ":";

                        time += selectedMinute < 10 ? "0" + selectedMinute : selectedMinute + "";


                        view.setText(time);

                        // The lunch and live cases rely on onBindViewHolder having replaced null
                        // blocks with empty Time objects.
                        switch (type){
                            case "timeStart":
                                shcedules.get(position).getTime().setStart_time(time);
                                break;
                            case "timeEnd":
                                shcedules.get(position).getTime().setEnd_time(time);
                                break;
                            case "lunchStart":
                                shcedules.get(position).getLunch_settings().setStart_time(time);
                                break;
                            case "lunchEnd":
                                shcedules.get(position).getLunch_settings().setEnd_time(time);
                                break;
                            case "liveStart":
                                shcedules.get(position).getLive().setStart_time(time);
                                break;
                            case "liveEnd":
                                shcedules.get(position).getLive().setEnd_time(time);
                                break;
                        }

                    }, hour, minute, true);
            timePickerDialog.show();
        }
    }

    /**
     * Receives the tapped row's Times and its adapter position from the item click set up in
     * onCreateViewHolder.
     */
    public interface OnReservationListener {
        void onCreateShceduleClick(Times schedule, int position);
    }

    /**
     * Returns the list including edits made through the rows, or null before updateItems.
     */
    public List<Times> getList() {
        return shcedules;
    }
}
