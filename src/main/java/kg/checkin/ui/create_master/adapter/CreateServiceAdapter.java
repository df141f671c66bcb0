/*
 * Edits a list of Service entries. Each row has name and price fields and a duration chosen in a
 * 24-hour TimePickerDialog. Edits are written into the Service at the holder's current adapter
 * position: the text watchers write on every change, and the dialog writes when a time is set.
 * addItem appends a Service, getService returns the list the rows draw from, the remove icon drops
 * a row and redraws all rows, and row taps go to the listener.
 */
package kg.checkin.ui.create_master.adapter;

import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import kg.checkin.R;
import kg.checkin.data.model.Service;

public class CreateServiceAdapter extends RecyclerView.Adapter<CreateServiceAdapter.ViewHolder> {

    private ArrayList<Service> items = new ArrayList<>();
    private OnItemClickListener mListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_create_service, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int position) {
        final Service item = items.get(position);

        // The name and price setText calls also run the watchers attached in ViewHolder, which
        // copy the text back into the item; duration has no watcher.
        viewHolder.serviceName.setText(item.getName());
        viewHolder.price.setText(item.getPrice());
        viewHolder.duration.setText(item.getDuration());

        viewHolder.imgRemove.setOnClickListener(view -> {
            // position comes from bind time, so every row is redrawn to give each listener its new
            // index.
            items.remove(position);
            notifyDataSetChanged();
        });

        viewHolder.itemView.setOnClickListener(view -> {
            if(mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the service without notifying, so an edit does not redraw the row being typed into.
     */
    void setItem(Service service, int position){
        items.set(position, service);
    }

    public ArrayList<Service> getService (){
        if (items != null){
            return items;
        }
        return null;
    }

    /**
     * A non-null list gets the item appended; a null list is replaced by an empty one. Both paths
     * redraw all rows.
     */
    public void addItem(Service item){

        if (items != null) {
          items.add(item);
        }else{
            items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        EditText serviceName;
        TextView duration;
        EditText price;
        ImageView imgRemove;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            serviceName = itemView.findViewById(R.id.service_name);
            duration = itemView.findViewById(R.id.duration);
            price = itemView.findViewById(R.id.price);

            imgRemove = itemView.findViewById(R.id.imgRemove);

            // Watchers are attached once per holder, so a recycled holder writes to whatever
            // position it currently shows.
            serviceName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.length() > 0){
                        Log.e("BEFORE", s.toString());
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty name is written back too, so a cleared field keeps no earlier name.
                    if (s.length() > 0){
                        Log.e("AFTER", s.toString());
                    }
                    // The Service is changed in place; setItem then puts the same object back at
                    // the same index.
                    items.get(getAdapterPosition()).setName(s.toString());
                    setItem(items.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                // Like the name, the price is written back even when it is empty.
                @Override
                public void afterTextChanged(Editable s) {
                        Log.e("AFTER", s.toString());
                        items.get(getAdapterPosition()).setPrice(s.toString());
                        setItem(items.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            // Presets the picker from the shown text, so reopening it starts at the last chosen
            // time.
            duration.setOnClickListener(view -> {
                int hour = 0, minute = 0;
                Calendar calendar = Calendar.getInstance();

                if (!duration.getText().toString().isEmpty()){
                    // Only text longer than four characters is parsed, and it must be HH:mm:
                    // "01:30" gives hour 1 and minute 30. Shorter or empty text starts the picker
                    // at 00:00.
                    if (duration.getText().length() > 4){
                        hour = Integer.parseInt(duration.getText().toString().substring(0, 2));
                        minute = Integer.parseInt(duration.getText().toString().substring(3,5));
                    }
                }

                // The last argument, true, selects 24-hour mode, so hourOfDay runs from 0 to 23.
                TimePickerDialog dialog = new TimePickerDialog(view.getContext(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar, (timePicker, hourOfDay, minuteOfHour) -> {
                    String h = "", m = "";

                    // Each part is padded to two digits: hour 9 and minute 5 give "09:05", and
                    // hour 14 and minute 30 give "14:30".
                    if (hourOfDay < 10){
                        h = "0"+hourOfDay;
                    }else{
                        h = hourOfDay+"";
                    }
                    h += ":";

                    if (minuteOfHour < 10){
                        m = "0"+minuteOfHour;
                    }else{
                        m = minuteOfHour+"";
                    }

                    h += m;

                    // The time is both shown and stored in the row's Service, because the duration
                    // TextView has no watcher to copy it.
                    duration.setText(h);
                    items.get(getAdapterPosition()).setDuration(h);
                    setItem(items.get(getAdapterPosition()), getAdapterPosition());
                },hour,minute,true);
                dialog.show();
            });

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
}
