/*
 * Resolves the data bindings of the two bound list-item layouts. getLayoutId turns a view's layout
 * tag into a layout id, and getDataBinder turns that id plus the root view into its binding class.
 * convertBrIdToString names a BR variable id. An unknown tag gives 0 and an unknown layout gives
 * null, so callers must treat both as "no binding".
 */
package android.databinding;

import sylalio.merchantedition.R;
import sylalio.merchantedition.databinding.ItemCategoryBinding;
import sylalio.merchantedition.databinding.ItemSrBinding;

import android.view.View;

/**
 * The app's data-binding mapper, in the plain form the data-binding compiler generates for the
 * library 1.3.1 (DataBindingUtil creates it and asks it for the binding of each tagged layout).
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_sr) {
            return ItemSrBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.item_category) {
            return ItemCategoryBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Always returns null, so a layout inflated with several root views gets no binding from this
     * mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/item_sr_0".equals(tag)) {
            return R.layout.item_sr;
        }
        if ("layout/item_category_0".equals(tag)) {
            return R.layout.item_category;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Index 0 gives "_all" and 1 gives "entity"; any id that is negative or past the end gives
        // null rather than throwing.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{"_all", "entity"};
    }
}
