/*
 * Draws one bitmap over another and saves bitmaps as image files. overlayBitmaps stretches the
 * overlay to the base bitmap's size and draws both onto a new ARGB_8888 bitmap.
 * saveBitmapToDefaultDir passes the app's image path to saveBitmapToDir, which names the file and
 * calls saveBitmap as JPEG at quality 100. saveBitmap writes the file, asks the media scanner to
 * index it, and returns the absolute path.
 */
package tai.mengzhu.circle.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.util.MediaScanUtils;

import java.io.File;
import java.io.FileOutputStream;

import tai.mengzhu.circle.App;

public class BitmapUtils {
    public static Bitmap overlayBitmaps(Bitmap bitmap, Bitmap overlayBitmap) {
        if (bitmap == null) {
            return null;
        }
        // A null base gives null, and a null overlay returns the base object itself rather than a
        // new bitmap.
        if (overlayBitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 100x50 overlay on a
        // 400x400 base is scaled by 4 across and 8 down.
        float scaleWidth = (float) width / overlayWidth;
        float scaleHeight = (float) height / overlayHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedOverlayBitmap = Bitmap.createBitmap(overlayBitmap, 0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight(), matrix, true);
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        canvas.drawBitmap(resizedOverlayBitmap, 0f, 0f, null);
        canvas.save();
        canvas.restore();
        return outputBitmap;
    }

    /**
     * Uniqueness rests only on MediaUtils.getNameSuffix; a repeated suffix makes FileOutputStream
     * overwrite the earlier file.
     */
    public static String createImageFileName() {
        return "IMG_" + MediaUtils.getNameSuffix() + ".jpg";
    }

    /**
     * Quality goes to compress unchanged, and a lossless format such as PNG ignores it.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String path, String imageFileName, int quality) {
        File file = new File(path, imageFileName);
        try {
            // A failed write is logged and gives null; only a written file is scanned and returned.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String absolutePath = file.getAbsolutePath();
        MediaScanUtils.scanFile(context, absolutePath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): "+absolutePath);
        return absolutePath;
    }


    public static String saveBitmapToDefaultDir(Context context, Bitmap bitmap) {
        return saveBitmapToDir(context, bitmap, App.getInstance().getImgPath());
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String path) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, path, createImageFileName(), 100);
    }
}
