/*
 * A plain ListView subclass that adds no behavior; it only gives layouts a named type to inflate.
 */
package sylalio.merchantedition.ePos.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 菜品选项对话框中的列表（带头部与尾部）
 */
public class MyListview extends ListView {

    public MyListview(Context context) {
        super(context);
    }

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
