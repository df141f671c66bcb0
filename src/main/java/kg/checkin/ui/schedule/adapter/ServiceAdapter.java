/*
 * Lists a master's services with name, duration and price, and passes a tapped service and its
 * position to OnListener. updateItems replaces the whole list and redraws it, and before that call
 * there are no rows. Click handlers are attached once per holder and resolve the position only
 * when tapped.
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
import kg.checkin.data.model.Service;

/**
 * A master's services (name, duration, price); a tap reports the service to the listener.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    private List<Service> services;
    private OnListener listener;

    public ServiceAdapter(OnListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Taps without an adapter position, such as on a row being removed, are ignored.
            if (position != RecyclerView.NO_POSITION)
                listener.onClick(services.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Service service = services.get(position);
        // Name, duration and price are shown as the model returns them, with no formatting.
        holder.name.setText(service.getName());
        holder.duration.setText(service.getDuration());
        holder.price.setText(service.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list before the first updateItems counts as zero rows.
        return services == null ? 0 : services.size();
    }

    public void updateItems(List<Service> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, duration, price;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.service_name);
            duration = itemView.findViewById(R.id.duration);
            price = itemView.findViewById(R.id.price);
        }
    }

    public interface OnListener {
        void onClick(Service service, int position);
    }
}
