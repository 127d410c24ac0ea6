/*
 * Lists staff members from Staff.DataBean entries, one staff_item row each. The name and role come
 * from the Chinese or English fields depending on the app-wide Text.language setting. The work
 * number and mobile number are shown the same in both cases. Text.language is read on every bind,
 * so rows bound after a language change use the new fields.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.Staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyStaffAdapter extends RecyclerView.Adapter<MyStaffAdapter.ViewHolder> {

    private Context context;

    private List<Staff.DataBean> list;

    public MyStaffAdapter(Context context, List<Staff.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyStaffAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Without a parent, the staff_item root's layout_ attributes are not applied and the row
        // gets default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.staff_item, null);
        MyStaffAdapter.ViewHolder holder = new MyStaffAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the exact value "zh" picks the Chinese fields; any other value, such as "en", uses
        // the English ones. A null Text.language throws NullPointerException here.
        if (Text.language.equals("zh")) {//判断当前是否是中文
            holder.tvStaffName.setText(list.get(position).getPername());
            holder.tvStaffPosition.setText(list.get(position).getRolename());
        } else {
            holder.tvStaffName.setText(list.get(position).getEnpername());
            holder.tvStaffPosition.setText(list.get(position).getEnrolename());
        }
        // These two fields are language independent and are set in both branches.
        holder.tvStaffNum.setText(list.get(position).getWorknumber());
        holder.tvStaffMobile.setText(list.get(position).getMobile());


    }


    @Override
    public int getItemCount() {
        // list must be non-null; its size is read without a check.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName;
        TextView tvStaffPosition;
        TextView tvStaffNum;
        TextView tvStaffMobile;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStaffName = (TextView) itemView.findViewById(R.id.tv_staff_name);
            tvStaffPosition = (TextView) itemView.findViewById(R.id.tv_staff_position);
            tvStaffNum = (TextView) itemView.findViewById(R.id.tv_staff_num);
            tvStaffMobile = (TextView) itemView.findViewById(R.id.tv_staff_mobile);
        }
    }
}
