/*
 * RecyclerView adapter that shows and edits a list of Exception entries, each with a date,
 * description, start time and end time. Edits are written straight into the list objects: the
 * description on every text change, the times through a 24-hour time picker, and the date through
 * a date picker as dd.MM.yyyy. A row with id "0" shows an add button that reports to
 * OnItemClickListener. Other rows show a remove icon that drops the row and reports to
 * OnItemClickDeleteListener. Callers read the edited list back with getException and replace it
 * with updateItems.
 */
package kg.checkin.ui.schedule_settings.adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kg.checkin.R;
import kg.checkin.data.model.Exception;

public class ExceptionAdapter extends RecyclerView.Adapter<ExceptionAdapter.ViewHolder> {
    /**
     * Both listeners are optional; each is null-checked before use.
     */
    private OnItemClickListener mListener;
    private OnItemClickDeleteListener clickDeleteListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        EditText desc;
        TextView text_date, timeStart, timeEnd;
        ImageView imgRemove;
        Button btnAdd;
        /**
         * The row's context, used to create the time and date dialogs.
         */
        Context context;

        ViewHolder(View v) {
            super(v);
            desc = v.findViewById(R.id.desc);
            text_date = v.findViewById(R.id.text_date);
            imgRemove = v.findViewById(R.id.imgRemove);
            btnAdd = v.findViewById(R.id.btnAdd);
            timeStart = v.findViewById(R.id.timeStart);
            timeEnd = v.findViewById(R.id.timeEnd);

            this.context = v.getContext();

            desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // getAdapterPosition returns NO_POSITION while the holder is detached, or
                    // after notifyDataSetChanged until the next layout pass; skipping then avoids
                    // get(-1).
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    ExceptionAdapter.this.items.get(position).setInfo(s.toString());
                    ExceptionAdapter.this.setItem(ExceptionAdapter.this.items.get(position), position);
                }
            });

            timeStart.setOnClickListener(clicked -> {
                // The position is read at click time and handed to getTime, whose dialog callback
                // writes into that index when the user confirms.
                getTime(getAdapterPosition(), timeStart, "timeStart");
            });

            timeEnd.setOnClickListener(clicked -> {
                getTime(getAdapterPosition(), timeEnd, "timeEnd");
            });
        }

        private void getTime(int position, TextView view, String typeKey) {
            // The picker opens at the current hour and minute; the final true argument selects the
            // 24-hour view.
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog;
            timePickerDialog = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {
                // Format as zero-padded HH:mm
                String strTime;
                // Each part is zero-padded: hour 9 with minute 5 gives "09:05", while 14 and 30
                // give "14:30".
                if (selectedHour < 10)
                    strTime = "0" + selectedHour;
                else strTime = selectedHour + "";
                strTime += ":";
                if (selectedMinute < 10)
                    strTime += "0" + selectedMinute;
                else strTime += selectedMinute;
                view.setText(strTime);

                // typeKey selects the field to update; any other key changes only the shown text.
                switch (typeKey) {
                    case "timeStart":
                        ExceptionAdapter.this.items.get(position).setStart_time(strTime);
                        break;
                    case "timeEnd":
                        ExceptionAdapter.this.items.get(position).setEnd_time(strTime);
                        break;
                }
            }, hour, minute, true);
            timePickerDialog.show();
        }
    }

    /**
     * Backing list shared with callers; updateItems replaces it with the caller's own list object.
     */
    private ArrayList<Exception> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_exception, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Exception item = items.get(position);

        holder.text_date.setText(item.getDate_time());
        holder.desc.setText(item.getInfo());
        holder.timeStart.setText(item.getStart_time());
        holder.timeEnd.setText(item.getEnd_time());
        // The listener captures the position from bind time, removes that index, then reports the
        // removed item with its old index.
        holder.imgRemove.setOnClickListener(v -> {
            items.remove(position);
            if (clickDeleteListener != null)
                clickDeleteListener.onItemDeleteClick(item, position);
            // A full refresh rebinds every row, so the positions captured by the other rows'
            // listeners are updated after the removal.
            notifyDataSetChanged();
        });

        holder.btnAdd.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item, position);
            }
        });

        // An id of "0" marks an entry that has not been saved yet
        if (item.getId().equals("0")) {
            // An unsaved row can only be added, and a saved row can only be removed.
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.imgRemove.setVisibility(View.GONE);
        } else {
            holder.imgRemove.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
        }

        holder.text_date.setOnClickListener(v -> {
            // The date picker opens on today's date in a Holo light dialog.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(holder.context,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // DatePickerDialog and GregorianCalendar both count months from zero, so
                        // monthOfYear passes through unchanged; day 5 with monthOfYear 2 formats
                        // as "05.03." followed by the year.
                        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        calendar.getTimeInMillis();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                        String value = simpleDateFormat.format(calendar.getTime());
                        holder.text_date.setText(value);
                        // The date is written into the bound item object itself, which is the same
                        // object as the one in the list.
                        item.setDate_time(value);
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });
    }

    /**
     * Unlike the remove icon, this path does not notify the delete listener.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void setItem(Exception exception, int pos) {
        // Replaces the entry at pos; an index outside the list throws IndexOutOfBoundsException.
        items.set(pos, exception);
    }

    public void updateItems(ArrayList<Exception> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see, and can change, the same objects the rows edit.
     */
    public ArrayList<Exception> getException() {
        if (items != null) return items;
        return null;
    }

    /**
     * Appends at the end and redraws all rows; a new entry with id "0" shows the add button.
     */
    public void addItem(Exception exception) {
        if (items != null) {
            items.add(exception);
        } else items = new ArrayList<Exception>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Exception item, int position);
    }

    public void setOnItemDeleteClickListener(OnItemClickDeleteListener listener) {
        clickDeleteListener = listener;
    }

    public interface OnItemClickDeleteListener {
        void onItemDeleteClick(Exception item, int position);
    }
}
