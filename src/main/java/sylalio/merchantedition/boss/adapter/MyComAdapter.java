/*
 * Renders dish cards for the goods-management screen from a list of Cmshop.DataBean: a rounded
 * image, the name in the current language, the price with a stored currency prefix, and hot and
 * recommend marks. The hot and like icons send an action code for the dish to a CmPersenterImp
 * built on the host context. Tapping the card body opens MenuEditingActivity with the dish fields
 * and closes the host. The host context must therefore be a CommoditManagementActivity that also
 * implements CmView, because the click handlers cast it to both.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.CommoditManagementActivity;
import sylalio.merchantedition.boss.activity.MenuEditingActivity;
import sylalio.merchantedition.boss.bean.Cmshop;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.presenter.CmPersenterImp;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.presenter.CmPresenter;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.view.CmView;
import sylalio.merchantedition.ePos.custom.GlideRoundTransform;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class MyComAdapter extends RecyclerView.Adapter<MyComAdapter.ViewHolder> {
    private List<Cmshop.DataBean> list;
    private Context context;
    private DisplayImageOptions options;
    /**
     * The list is kept by reference, so the caller's later edits show up only after a notify call;
     * a null list fails in getItemCount.
     */
    public MyComAdapter(Context context, List<Cmshop.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_buju, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String image = list.get(position).getImage();
        if (image!=null && !"".equals(image) && !image.contains("null") && !image.contains("没有文件被上传" )) {
            Glide.with(context).load("https://" + HttpContants.IMAGEURL + "/" + image).placeholder(R.drawable.background4).error(R.drawable.background4)
                    .transform(new GlideRoundTransform(context, 10)).into(holder.ivImgShop);
        }else {
            // The fallback loads a fixed drawable URI string; its placeholder and error are both
            // background4, so that image shows if the URI does not resolve.
            Glide.with(context).load("drawable://2131230855").placeholder(R.drawable.background4).error(R.drawable.background4)
                    .transform(new GlideRoundTransform(context, 10)).into(holder.ivImgShop);
        }
        // Only "zh" selects getName; every other language gets getEnname. Text.language must not
        // be null.
        if(Text.language.equals("zh")){
            holder.tvShopName.setText(list.get(position).getName());
        }else {
            holder.tvShopName.setText(list.get(position).getEnname());
        }
        // Currency is read on every bind; with no stored value the default "" gives a leading
        // space, e.g. " 12.5" rather than "USD 12.5".
        SharedPreferences loginApp = context.getSharedPreferences("currency", Context.MODE_PRIVATE);
        String currency = loginApp.getString("currency", "");
        holder.tvShopMoney.setText(currency+" "+list.get(position).getPrice());


        // Only "1" marks a dish as hot; any other value counts as not hot, and a null field
        // throws.
        if (list.get(position).getHot().equals("1")) {
            holder.ivShopHot.setImageResource(R.drawable.hot_slected_manager);
        }else{
            holder.ivShopHot.setImageResource(R.drawable.hot_manager);
        }
        // The recommend flag uses "2" for selected, not the "1" that the hot flag uses.
        if (list.get(position).getRecommand().equals("2")) {
            holder.ivShopLike.setImageResource(R.drawable.like_selected_manager);
        }else{
            holder.ivShopLike.setImageResource(R.drawable.like_normal_manager);
        }


        // Listeners are set again on each bind, so a recycled holder reports the dish from its
        // latest bind, not from an earlier one.
        holder.ivShopHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //热门接口
                CmPresenter cmPresenter = new CmPersenterImp((CmView) context);
                // Sends "1" for the hot action; the screen restarts once the answer is in
                // (selectSuccess), so the list shows the new mark.
                cmPresenter.selectItemData(list.get(position).getDish_id(),"1");

            }
        });
        holder.ivShopLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //推荐接口

                CmPresenter cmPresenter = new CmPersenterImp((CmView) context);
                // Sends "2" for the recommend action; the screen restarts the same way.
                cmPresenter.selectItemData(list.get(position).getDish_id(),"2");
            }
        });

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MenuEditingActivity.class);
                // Always sends the fixed value 1 under "caipin", together with the dish fields
                // that follow.
                intent.putExtra("caipin",1);
                intent.putExtra("dish_id",list.get(position).getDish_id());
                intent.putExtra("category_id",list.get(position).getCategory_id());
                intent.putExtra("catename",list.get(position).getCatename());
                // The name extra follows the same language rule as the displayed name, so the
                // editor gets the text the user saw.
                if(Text.language.equals("zh")){
                    intent.putExtra("name",list.get(position).getName());
                }else {
                    intent.putExtra("name",list.get(position).getEnname());
                }
                intent.putExtra("image",list.get(position).getImage());
                intent.putExtra("price",list.get(position).getPrice());
                intent.putExtra("disprice",list.get(position).getDisprice());
                intent.putExtra("discountname",list.get(position).getDiscountname());
                intent.putExtra("content",list.get(position).getContent());
                intent.putExtra("danwei",list.get(position).getDanwei());
                // The cast happens before startActivity, so a host of another type fails before
                // the editor opens; finishing after the start lets the editor replace the list.
                final CommoditManagementActivity activity = (CommoditManagementActivity) context;
                context.startActivity(intent);
                activity.finish();
            }
        });

    }

    /**
     * Reloads the list by starting a new CommoditManagementActivity, applying the miaokai/stay
     * transition, and finishing the current instance. overridePendingTransition has to come right
     * after startActivity to take effect.
     */
    private void net() {
        //重新打开页面刷新数据

        final CommoditManagementActivity activity = (CommoditManagementActivity) context;
        context.startActivity(new Intent((CommoditManagementActivity) context,CommoditManagementActivity.class));
        activity.overridePendingTransition(R.anim.miaokai,R.anim.stay);
        activity.finish();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout. Each id must exist in shop_buju;
     * otherwise the field stays null and the first bind that uses it fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImgShop,ivShopHot,ivShopLike;
        TextView tvShopName,tvShopMoney;
        LinearLayout llItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ivImgShop = (ImageView) itemView.findViewById(R.id.iv_img_shop);
            tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvShopMoney = (TextView) itemView.findViewById(R.id.tv_shop_money);
            ivShopHot = (ImageView) itemView.findViewById(R.id.iv_shop_hot);
            ivShopLike = (ImageView) itemView.findViewById(R.id.iv_shop_like);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);

        }

    }
}
