/*
 * Stand-in for the photo-filter library's GL rendering view (a renderer, not rebuilt here): a plain
 * view that holds the scale type; MagicImageView draws its bitmap with the canvas.
 */
package com.zero.magicshow.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class MagicBaseView extends View {
    public enum d_2 {
        FIT_XY, CENTER_CROP, CENTER_INSIDE
    }

    protected d_2 scaleType = d_2.FIT_XY;

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGLScaleType(d_2 scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    /** The GL surface's z-order; a plain view has none. */
    public void setZOrderOnTop(boolean onTop) {
    }
}
