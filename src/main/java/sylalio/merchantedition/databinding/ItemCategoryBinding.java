/*
 * Binds one TableInfo to a layout whose root RelativeLayout holds a TextView showing the entity's
 * number. setEntity, or setVariable with id 1, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes and resets the flags under the lock. If bit 0x1 or 0x2 is set, it
 * writes the number into the TextView. The static inflate and bind methods build the binding from
 * R.layout.item_category or from an already inflated view.
 */
package sylalio.merchantedition.databinding;

import sylalio.merchantedition.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCategoryBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private sylalio.merchantedition.ePos.entity.TableInfo mEntity;

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: index 0 is the root and index 1 is the TextView written in
        // executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The view tags were cleared above, and the root now carries this binding so it can be
        // found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. 0x2 alone still passes the 0x3 mask, so the
                // next pass rewrites the text even when no entity was set.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing. An
        // object that is not a TableInfo fails the cast with ClassCastException.
        if (1 == variableId) {
            setEntity((sylalio.merchantedition.ePos.entity.TableInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable sylalio.merchantedition.ePos.entity.TableInfo Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 records the entity change, then observers of id 1 are notified and a rebind
            // is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public sylalio.merchantedition.ePos.entity.TableInfo getEntity() {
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
            // Copying and resetting in one locked step means a setEntity that arrives during this
            // pass sets fresh flags for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sylalio.merchantedition.ePos.entity.TableInfo entity = mEntity;
        java.lang.String entityNumber = null;

        // The 0x3 mask covers both the entity bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity, entityNumber stays null and the TextView receives null text.
                if (entity != null) {
                    // read entity.number
                    entityNumber = entity.getNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNumber);
        }
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil under the given parent and casts the result to this
        // binding type.
        return (ItemCategoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params are not applied before bind checks the
        // tag.
        return bind(inflater.inflate(R.layout.item_category, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the item_category root marker, such as a row from another
        // layout, is rejected with a RuntimeException that names the tag it found.
        if (!"layout/item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
