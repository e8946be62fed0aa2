package tai.mengzhu.circle.ad;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The loading tip that AdActivity and AdFragment show: one at a time.
 */
final class LoadingTip {
    private QMUITipDialog dialog;

    void show(Context context, String message) {
        // Any tip still showing is dismissed first, so at most one is shown.
        hide();
        dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message).create();
        dialog.show();
    }

    void hide() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so a second hide does nothing.
            dialog = null;
        }
    }
}
