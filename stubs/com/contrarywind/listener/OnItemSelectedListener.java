// Stands in for com.contrarywind.listener.OnItemSelectedListener (contrarywind wheelview library, not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
