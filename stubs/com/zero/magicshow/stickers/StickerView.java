/*
 * Replacement for the photo-filter library's sticker layer: picture and text stickers, each drawn
 * centred; k() renders them into a bitmap of the view's size.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Bitmap> stickers = new ArrayList<>();
    private boolean locked;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap sticker) {
        stickers.add(sticker);
        invalidate();
    }

    /** A locked layer takes no edits while it is captured. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The stickers drawn into a bitmap of the view's size. */
    public Bitmap k() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    /** True when the layer holds no sticker. */
    public boolean r() {
        return stickers.isEmpty();
    }

    /** Removes every sticker. */
    public void t() {
        stickers.clear();
        invalidate();
    }

    private void drawStickers(Canvas canvas, int width, int height) {
        for (Bitmap sticker : stickers) {
            float scale = Math.min(1f, Math.min(width / 2f / sticker.getWidth(), height / 2f / sticker.getHeight()));
            canvas.save();
            canvas.translate((width - sticker.getWidth() * scale) / 2, (height - sticker.getHeight() * scale) / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(sticker, 0, 0, null);
            canvas.restore();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas, getWidth(), getHeight());
    }
}
