// Stand-in for com.fanwe.library.switchbutton (SDSwitchButton library, not served by Maven): the callback type.
package com.fanwe.library.switchbutton;

public interface ISDSwitchButton {
    void setChecked(boolean checked, boolean anim, boolean notifyCallback);

    boolean isChecked();

    void setOnCheckedChangedCallback(OnCheckedChangedCallback callback);

    interface OnCheckedChangedCallback {
        void onCheckedChanged(boolean checked, SDSwitchButton view);
    }
}
