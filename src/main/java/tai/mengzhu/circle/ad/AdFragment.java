package tai.mengzhu.circle.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import tai.mengzhu.circle.activty.SettingActivity;

/**
 * Base of the tabs: inflates getLayoutId(), then calls initViews().
 * Ads are a service that is not rebuilt here: showBanner leaves its container empty, and showAd()
 * goes on to onLazyInit() at once, as when an interstitial closes.
 */
public abstract class AdFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected Context mContext;
    private final LoadingTip loading = new LoadingTip();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initViews so subclasses can use them there; both are null until
        // onViewCreated.
        mActivity = requireActivity();
        mContext = requireContext();
        initViews();
    }

    protected void showLoading(String message) {
        loading.show(mActivity, message);
    }

    protected void hideLoading() {
        loading.hide();
    }

    /**
     * Ad stand-in: no banner is loaded, the container stays empty.
     */
    protected void showBanner(ViewGroup container) {
    }

    /**
     * Ad stand-in: the interstitial "closes" at once.
     */
    protected void showAd() {
        // onLazyInit runs at once, on the caller's thread, before showAd returns.
        onLazyInit();
    }

    /**
     * Empty hook; subclasses override it.
     */
    protected void onLazyInit() {
    }

    /**
     * Opens SettingActivity from the host activity.
     */
    protected void handleAction() {
        startActivity(new Intent(mActivity, SettingActivity.class));
    }
}
