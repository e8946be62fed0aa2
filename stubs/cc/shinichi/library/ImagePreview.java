/*
 * Replacement for the image preview library (not served by the registries here), with the members
 * this app calls: setContext, setImage, I (show a 下载 button), H (a tap on the picture closes) and start.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean showDownload;
    private boolean closeOnClick;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** Whether the preview offers a button that saves the picture. */
    public ImagePreview I(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    /** Whether a tap on the picture closes the preview. */
    public ImagePreview H(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_URL, image)
                .putExtra(ImagePreviewActivity.EXTRA_DOWNLOAD, showDownload)
                .putExtra(ImagePreviewActivity.EXTRA_CLOSE_ON_CLICK, closeOnClick);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
