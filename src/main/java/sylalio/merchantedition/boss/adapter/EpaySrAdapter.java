/*
 * Lists e-payment result rows, each bound whole to the item_sr data binding; setList replaces the
 * list and redraws all rows, and there is no click handling.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.boss.bean.EPayBean;
import sylalio.merchantedition.databinding.ItemSrBinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** E-payment rows, bound through ItemSrBinding (layout item_sr). */
public class EpaySrAdapter extends RecyclerView.Adapter<EpaySrAdapter.ViewHolder> {
    /**
     * Starts empty; setList stores the caller's list itself, which must be non-null for
     * getItemCount.
     */
    private List<EPayBean.DataBean.ResBean> list = new ArrayList<>();

    public void setList(List<EPayBean.DataBean.ResBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSrBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setEntity(list.get(position));
        // Binds immediately, so a recycled row shows its new entry in the same frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSrBinding binding;

        ViewHolder(ItemSrBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
