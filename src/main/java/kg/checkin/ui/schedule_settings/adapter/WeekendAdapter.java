/*
 * Lists Weekend entries, each with an editable description and a date picked in a
 * DatePickerDialog, and writes both back into the adapter's list, which getWeekend returns. Each
 * row shows either an add button or a remove icon depending on the entry's id. Taps on these go to
 * the optional listeners set by setOnItemClickListener and setOnItemDeleteClickListener.
 * updateItems replaces the list by reference; removeItem and the remove icon change it and redraw
 * all rows.
 */
package kg.checkin.ui.schedule_settings.adapter;

import android.app.DatePickerDialog;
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
import kg.checkin.data.model.Weekend;

public class WeekendAdapter extends RecyclerView.Adapter<WeekendAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before updateItems is called.
     */
    private ArrayList<Weekend> items = new ArrayList<>();
    private OnItemClickListener mListener;
    private OnItemClickDeleteListener clickDeleteListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_weekend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Weekend weekend = items.get(position);

        holder.text_date.setText(weekend.getDate_time());
        holder.desc.setText(weekend.getInfo());

        // Uses the position bound with this row. The item is removed first, then the delete
        // listener gets the removed Weekend and that index, and then all rows are redrawn.
        holder.imgRemove.setOnClickListener(v -> {
            items.remove(position);
            if (clickDeleteListener != null)
                clickDeleteListener.onItemDeleteClick(weekend, position);
            notifyDataSetChanged();
        });
        holder.btnAdd.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(weekend, position);
            }
        });

        // An id of "0" shows only the add button, and any other id shows only the remove icon;
        // getId must not return null.
        if (weekend.getId().equals("0")){
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.imgRemove.setVisibility(View.GONE);
        }else {
            holder.imgRemove.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
        }
        /*
        ** DATEPICKOR;
         */
        holder.text_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date, not on the date already stored.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(holder.context,
                        (datePicker, year, monthOfYear, dayOfMonth) -> {
                            // monthOfYear is zero-based like Calendar's months, so it is passed on
                            // unchanged; day 5 with month 2 formats as "05.03." plus the
                            // four-digit year.
                            Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                            cal.getTimeInMillis();

                            // The pattern's separators and order are fixed, and the formatter uses
                            // the device's default locale.
                            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                            String date_string = formatter.format(cal.getTime());
                            holder.text_date.setText(date_string);
                            // Writes straight into the bound Weekend, so getWeekend sees the new
                            // date without a call to setItem.
                            weekend.setDate_time(date_string);

                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        EditText desc;
        TextView text_date;
        ImageView imgRemove;
        Button btnAdd;
        Context context;

        ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            text_date = itemView.findViewById(R.id.text_date);
            imgRemove = itemView.findViewById(R.id.imgRemove);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            // Context kept for the DatePickerDialog opened from onBindViewHolder.
            context = itemView.getContext();

            // Added once per holder, so a recycled holder writes into whichever item it currently
            // shows. It also fires when onBindViewHolder sets the text, which writes the same info
            // back.
            desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getAdapterPosition();
                    // Skips edits on a row that is being removed or not yet laid out.
                    if (position == RecyclerView.NO_POSITION) return;
                    items.get(position).setInfo(s.toString());
                    // setInfo has already changed the object, so setItem stores that same object
                    // at the same index.
                    setItem(items.get(position), position);
                }
            });
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the entry at position; the caller must keep position in range.
     */
    void setItem(Weekend weekend, int position) {
        items.set(position, weekend);
    }

    public void updateItems(ArrayList<Weekend> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<Weekend> getWeekend() {
        // items is null only if updateItems was given null.
        if (items != null) {
            return items;
        }
        return null;
    }

    public void addItem(Weekend weekend) {
        if (items != null) {
            items.add(weekend);
        }else {
            items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    //    listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemClickDeleteListener deleteClickListener) {
        this.clickDeleteListener = deleteClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Weekend weekend, int position);
    }

    public interface OnItemClickDeleteListener {
        void onItemDeleteClick(Weekend weekend, int position);
    }

}
