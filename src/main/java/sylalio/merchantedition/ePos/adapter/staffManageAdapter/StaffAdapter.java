/*
 * Fills a staff list with one row per Staff entry: work number, role name, mobile number, and a
 * name chosen by the app language. setStaffList stores the list and triggers a redraw. getView
 * then reuses or inflates a row and binds it through a ViewHolder kept in the view's tag.
 */
package sylalio.merchantedition.ePos.adapter.staffManageAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.staffManager.Staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StaffAdapter extends BaseAdapter{

    private Context context;
    private List<Staff> staffList;

    public StaffAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list directly; passing null empties the view because getCount then
     * returns 0.
     */
    public void setStaffList(List<Staff> staffList) {
        this.staffList = staffList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (staffList != null) {
            return staffList.size();
        }else return 0;
    }

    @Override
    public Object getItem(int position) {
        return staffList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Lookups run only for a newly inflated row; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.staff_adapter_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_workNum_staffItem = (TextView) convertView.findViewById(R.id.tv_workNum_staffItem);
            viewHolder.tv_Name_staffItem = (TextView) convertView.findViewById(R.id.tv_Name_staffItem);
            viewHolder.tv_Jobs_staffItem = (TextView) convertView.findViewById(R.id.tv_Jobs_staffItem);
            viewHolder.tv_phone_staffItem = (TextView) convertView.findViewById(R.id.tv_phone_staffItem);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Staff staff = staffList.get(position);
        // A null entry leaves every field as it was, so a recycled row keeps the previous staff
        // member's text.
        if (staff != null){
            viewHolder.tv_workNum_staffItem.setText(staff.getWorknumber());
            viewHolder.tv_Jobs_staffItem.setText(staff.getRolename());
            viewHolder.tv_phone_staffItem.setText(staff.getMobile());
            // "zh" selects getPername and "en" selects getEnpername; any other language value
            // selects getFrpername.
            if (Text.language.equals("zh")){
                viewHolder.tv_Name_staffItem.setText(staff.getPername());
            }else if (Text.language.equals("en")){
                viewHolder.tv_Name_staffItem.setText(staff.getEnpername());
            }else {
                viewHolder.tv_Name_staffItem.setText(staff.getFrpername());
            }
        }
        return convertView;
    }

    /**
     * Holds the four text fields of one row so they are looked up only when it is inflated.
     */
    class ViewHolder{
        TextView tv_workNum_staffItem;
        TextView tv_Name_staffItem;
        TextView tv_Jobs_staffItem;
        TextView tv_phone_staffItem;
    }


}
