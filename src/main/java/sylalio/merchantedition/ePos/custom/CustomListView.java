/*
 * Lets a list grow to the height of all its rows instead of scrolling inside a fixed window.
 */
package sylalio.merchantedition.ePos.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：在另一个列表或对话框中按全部行的高度展开
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a measure spec keeps its mode in the top two
        // bits, and AT_MOST then lets ListView add up every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
