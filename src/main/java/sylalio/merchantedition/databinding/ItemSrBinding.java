/*
 * Binds one ResBean to a LinearLayout row with four TextViews: code, table name, price, and a
 * payment label. The label's text and color depend on whether the bean's type equals "0". A type
 * of "0" gives the WeChatText string in green. Any other value, a null type or a null bean gives
 * AliPayText in light blue. setEntity sets dirty bit 0x1 and invalidateAll resets the flags to
 * 0x2. executeBindings takes and clears the flags under the lock, and if either bit of mask 0x3 is
 * set it rewrites all four views. Static inflate and bind build the binding for R.layout.item_sr.
 */
package sylalio.merchantedition.databinding;

import sylalio.merchantedition.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSrBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private sylalio.merchantedition.boss.bean.EPayBean.DataBean.ResBean mEntity;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views are mapped: index 0 is the root LinearLayout and indexes 1 to 4 are the
        // TextViews written in executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned 0x2 outright, so the next pass is a full rewrite. If no
                // entity was set, every string reads null and the label falls back to AliPayText
                // in light blue.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag remains that executeBindings has not consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; other ids return false. An object that is not a ResBean fails
        // the cast.
        if (1 == variableId) {
            setEntity((sylalio.merchantedition.boss.bean.EPayBean.DataBean.ResBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable sylalio.merchantedition.boss.bean.EPayBean.DataBean.ResBean Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 records the entity change, then id 1 is notified and executeBindings is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public sylalio.merchantedition.boss.bean.EPayBean.DataBean.ResBean getEntity() {
        return mEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a concurrent setEntity marks new flags
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityType = null;
        sylalio.merchantedition.boss.bean.EPayBean.DataBean.ResBean entity = mEntity;
        boolean entityTypeEqualsString0 = false;
        int entityTypeMboundView4AndroidColorGreenMboundView4AndroidColorLightBlue = 0;
        java.lang.String entityTableName = null;
        java.lang.String entityTypeAndroidStringWeChatTextMboundView4AndroidStringAliPayText = null;
        java.lang.String entityPrice = null;
        java.lang.String entityCode = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all four strings stay null and entityTypeEqualsString0 stays
                // false.
                if (entity != null) {
                    // read entity.type
                    entityType = entity.getType();
                    // read entity.price
                    entityPrice = entity.getPrice();
                    // read entity.code
                    entityCode = entity.getCode();
                    // read entity.table_name
                    entityTableName = entity.getTable_name();
                }


                // equals is called on the type rather than on "0", so this null check is needed. A
                // null type counts as not "0".
                if (entityType != null) {
                    // read entity.type.equals("0")
                    entityTypeEqualsString0 = entityType.equals("0");
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Type "0" takes the WeChat and green branch. Any other value, for example "1",
                // takes AliPay and light blue.
                if(entityTypeEqualsString0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read entity.type.equals("0") ? @color/green : @color/light_blue
                entityTypeMboundView4AndroidColorGreenMboundView4AndroidColorLightBlue = ((entityTypeEqualsString0) ? (getColorFromResource(mboundView4, R.color.green)) : (getColorFromResource(mboundView4, R.color.light_blue)));
                // read entity.type.equals("0") ? @string/WeChatText : @string/AliPayText
                entityTypeAndroidStringWeChatTextMboundView4AndroidStringAliPayText = ((entityTypeEqualsString0) ? (mboundView4.getResources().getString(R.string.WeChatText)) : (mboundView4.getResources().getString(R.string.AliPayText)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Code, table name and price go to views 1 to 3 as they are; a null string is passed
            // straight to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityTableName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityPrice);
            // Color and text come from the same type test. For example, type "0" gives green
            // WeChatText and type "2" gives light blue AliPayText.
            this.mboundView4.setTextColor(entityTypeMboundView4AndroidColorGreenMboundView4AndroidColorLightBlue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityTypeAndroidStringWeChatTextMboundView4AndroidStringAliPayText);
        }
    }

    @NonNull
    public static ItemSrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil under the given parent and casts the result to this
        // binding type.
        return (ItemSrBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_sr, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSrBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params are not applied before bind checks the
        // tag.
        return bind(inflater.inflate(R.layout.item_sr, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSrBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSrBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the item_sr root is accepted. Any other view throws, and the
        // message names the tag it found.
        if (!"layout/item_sr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSrBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
        flag 2 (0x4L): entity.type.equals("0") ? @color/green : @color/light_blue
        flag 3 (0x8L): entity.type.equals("0") ? @color/green : @color/light_blue
        flag 4 (0x10L): entity.type.equals("0") ? @string/WeChatText : @string/AliPayText
        flag 5 (0x20L): entity.type.equals("0") ? @string/WeChatText : @string/AliPayText
    flag mapping end*/
}
