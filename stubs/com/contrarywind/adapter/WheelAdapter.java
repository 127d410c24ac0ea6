// Stands in for com.contrarywind.adapter.WheelAdapter (contrarywind wheelview library, not served):
// only the members the app's wheel uses.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
