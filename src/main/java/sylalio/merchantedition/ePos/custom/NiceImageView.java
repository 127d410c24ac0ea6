/*
 * Adds nothing to ImageView; it only gives layouts a named type, so any rounding must come with
 * the loaded image.
 */
package sylalio.merchantedition.ePos.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 菜品图片（圆角由 Glide 的 GlideRoundTransform 完成）
 */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
