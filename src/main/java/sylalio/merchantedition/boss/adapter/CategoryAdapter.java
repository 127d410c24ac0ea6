/*
 * Shows a list of TableInfo entries as rows filled through data binding, and reports a tapped
 * row's position to one optional listener. setList replaces the whole list and redraws every row.
 * onBindViewHolder hands each TableInfo to the binding and wires the row tap, and the listener
 * maps that position back into the list the caller passed.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.databinding.ItemCategoryBinding;
import sylalio.merchantedition.ePos.entity.TableInfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Tables to filter the e-payment report by, bound through ItemCategoryBinding (layout item_category). */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Starts empty, so the adapter draws zero rows before setList is called; setList keeps the
     * caller's list object itself, so that list must not be null.
     */
    private List<TableInfo> list = new ArrayList<>();
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public void setList(List<TableInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.setEntity(list.get(position));
        // Applies the binding at once rather than on the next frame, so a recycled row does not
        // briefly show the previous entity while scrolling.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it follows
                    // inserts or removals made since binding; during a pending layout it can be
                    // RecyclerView.NO_POSITION (-1), and the listener receives that value
                    // unchanged.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCategoryBinding binding;

        ViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
