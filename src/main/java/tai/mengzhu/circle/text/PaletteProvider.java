/*
 * Supplies fixed lists of colors and sticker images. getPaletteColors builds a new list of
 * fourteen opaque colors on each call, with white and black first. getStickers fills a static list
 * with twenty mipmap resource ids once and then returns that same list on later calls.
 */
package tai.mengzhu.circle.text;

import android.graphics.Color;

import com.ngefs.wef.ljot.R;

import java.util.ArrayList;
import java.util.List;

public class PaletteProvider {

    /**
     * Filled lazily by getStickers and shared, so any change a caller makes to the returned list
     * is seen by every later caller.
     */
    private static final ArrayList<Integer> stickerCache = new ArrayList<>();

    public PaletteProvider() {
    }

    public static List<Integer> getPaletteColors() {
        // A fresh list on each call, so a caller may reorder or edit it without affecting anyone
        // else.
        List<Integer> paletteColors = new ArrayList<>();
        paletteColors.add(Color.WHITE);
        paletteColors.add(Color.BLACK);
        // parseColor reads a six-digit hex string as an opaque ARGB int with alpha 0xFF.
        paletteColors.add(Color.parseColor("#D84528"));
        paletteColors.add(Color.parseColor("#EBB75B"));
        paletteColors.add(Color.parseColor("#F5E64D"));
        paletteColors.add(Color.parseColor("#C5F158"));
        paletteColors.add(Color.parseColor("#4CA732"));
        paletteColors.add(Color.parseColor("#5FC4EE"));
        paletteColors.add(Color.parseColor("#3773EB"));
        paletteColors.add(Color.parseColor("#1334B6"));
        paletteColors.add(Color.parseColor("#8559E8"));
        paletteColors.add(Color.parseColor("#E697EF"));
        paletteColors.add(Color.parseColor("#E16E8B"));
        paletteColors.add(Color.parseColor("#D93BAE"));
        return paletteColors;
    }

    public static ArrayList<Integer> getStickers() {
        // The list is filled only while it is empty: a caller that clears it causes a refill on
        // the next call, but one that removes a single id does not.
        if (stickerCache.isEmpty()) {
            stickerCache.add(R.mipmap.ic_sticker01);
            stickerCache.add(R.mipmap.ic_sticker02);
            stickerCache.add(R.mipmap.ic_sticker03);
            stickerCache.add(R.mipmap.ic_sticker04);
            stickerCache.add(R.mipmap.ic_sticker05);
            stickerCache.add(R.mipmap.ic_sticker06);
            stickerCache.add(R.mipmap.ic_sticker07);
            stickerCache.add(R.mipmap.ic_sticker08);
            stickerCache.add(R.mipmap.ic_sticker09);
            stickerCache.add(R.mipmap.ic_sticker10);
            stickerCache.add(R.mipmap.ic_sticker11);
            stickerCache.add(R.mipmap.ic_sticker12);
            stickerCache.add(R.mipmap.ic_sticker13);
            stickerCache.add(R.mipmap.ic_sticker14);
            stickerCache.add(R.mipmap.ic_sticker15);
            stickerCache.add(R.mipmap.ic_sticker16);
            stickerCache.add(R.mipmap.ic_sticker17);
            stickerCache.add(R.mipmap.ic_sticker18);
            stickerCache.add(R.mipmap.ic_sticker19);
            stickerCache.add(R.mipmap.ic_sticker20);
        }
        return stickerCache;
    }
}
