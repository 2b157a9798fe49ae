/*
 * ImageView that always measures itself as a square, using its normally measured width as its
 * height.
 */
package module.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first so that getMeasuredWidth has a value; that width is then
        // used for both sides, e.g. 300 wide becomes 300 by 300, whatever the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MUST CALL THIS
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }

}
