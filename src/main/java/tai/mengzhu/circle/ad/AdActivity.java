package tai.mengzhu.circle.ad;

import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Base of the screens that show a loading tip and a banner.
 * Ads are a service that is not rebuilt here: the banner methods leave their containers empty.
 */
public abstract class AdActivity extends BaseActivity {
    private final LoadingTip loading = new LoadingTip();

    public void showLoading(String message) {
        loading.show(this, message);
    }

    public void hideLoading() {
        loading.hide();
    }

    /**
     * Shows a short tip over the screen; the anchor view times its dismissal.
     */
    public void showTip(View anchor, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(message).create();
        tip.show();
        // Dismissal is posted on the anchor view's queue and runs 1500 ms later.
        anchor.postDelayed(tip::dismiss, 1500);
    }

    /**
     * Ad stand-in: no banner is loaded, both containers stay empty.
     */
    public void showBannerAd(ViewGroup bannerContainer, ViewGroup extraContainer) {
    }

    /**
     * Empty hook; subclasses override it.
     */
    protected void onSave() {
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading tip still showing, so it does not outlive the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
