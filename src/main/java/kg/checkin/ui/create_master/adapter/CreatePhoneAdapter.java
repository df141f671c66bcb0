/*
 * Edits a list of phone number strings, one EditText row per entry, and keeps the list in step
 * with what is typed. addItem appends an empty string so a blank row appears. Each row's
 * TextWatcher stores the field's text at the holder's current adapter position after every change.
 * The remove icon drops its row and redraws all rows, and row taps go to the listener given to
 * setOnItemClickListener.
 */
package kg.checkin.ui.create_master.adapter;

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

import java.util.ArrayList;
import java.util.List;

import kg.checkin.R;

public class CreatePhoneAdapter extends RecyclerView.Adapter<CreatePhoneAdapter.ViewHolder> {

    private List<String> items = new ArrayList<>();
    private OnItemClickListener mListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_create_phone, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int position) {
        final String item = items.get(position);

        // Setting the text also runs the TextWatcher attached to this holder when it was created.
        viewHolder.phone.setText(item);

        viewHolder.imgRemove.setOnClickListener(view -> {
            // position is captured at bind time; redrawing every row lets each listener capture
            // its new index after the removal.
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
     * Does not notify, so typing into a row does not redraw the list.
     */
    void setItem(String phone, int position){

        items.set(position, phone);

    }

    /**
     * The blank entry appears as an empty field, and the row's watcher fills it as the user types.
     */
    public void addItem(){

        if (items != null) {
            items.add("");
        }else{
            items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        EditText phone;
        ImageView imgRemove;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            phone = itemView.findViewById(R.id.phone);

            imgRemove = itemView.findViewById(R.id.imgRemove);

            // The watcher is attached once per holder, not per bind, so a recycled holder keeps a
            // single watcher that follows whatever position it now shows.
            phone.addTextChangedListener(new TextWatcher() {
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
                    // Empty text is written back too, so a cleared field leaves no earlier number.
                    if (s.length() > 0){
                        Log.e("AFTER", s.toString());
                    }
                    // getAdapterPosition is read at edit time, so the text goes to the row's
                    // current index rather than the index it had when the holder was created.
                    setItem(s.toString(), getAdapterPosition());
                }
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
