/*
 * Home screen that shows a grid of categories and a two-column grid of wallpapers read from the
 * local LitePal database. Clicks are routed through shared pending state. A click on a more button
 * stores the clicked view, and a granted storage permission on a wallpaper stores its
 * large-picture URL; both paths then call showAd. The runnable posted from onLazyInit reads that
 * state, opens the matching MoreActivity page or an image preview, and then clears both fields.
 * Views are looked up through an id-keyed cache that onDestroyView empties.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.permission.PermissionRequester;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab1Adapter;
import tai.mengzhu.circle.adapter.Tab1typeAdapter;
import tai.mengzhu.circle.entity.Bizhi;

public final class HomeFragment extends AdFragment {
    /**
     * Created in initViews; getTab1Adapter and loadBizhiByType throw if they read it before then.
     */
    public Tab1Adapter tab1Adapter;
    /**
     * Large-picture URL of a wallpaper whose permission request was granted; it is previewed only
     * if clickedView is null when the posted runnable runs.
     */
    private String pendingImageUrl;
    /**
     * Last clicked more button or image; it takes precedence over pendingImageUrl and is reset to
     * null after use.
     */
    private View clickedView;
    // Views looked up by id, cached until the view is destroyed
    private HashMap viewCache;

    /**
     * The static bridges below let the anonymous listeners reach private members; this one only
     * calls showAd, so any follow-up action depends on the pending state read in onLazyInit.
     */
    public static final void requestRefresh(HomeFragment fragment) {
        fragment.showAd();
    }

    // Shows the first 20 wallpapers (or all, if fewer) of the category picked by the tab index
    private final void loadBizhiByType(int tab) {
        Tab1Adapter adapter = null;
        FluentQuery query;
        // Tabs 0 to 2 each pick one type2 value; any other index returns before querying, so the
        // list keeps its current items.
        switch (tab) {
            case 0:
                adapter = tab1Adapter;
                if (adapter == null) {
                    // Reachable only if this runs before initViews has assigned tab1Adapter.
                    Intrinsics.throwUninitializedPropertyAccessException("tab1Adapter");
                    throw null;
                }
                query = LitePal.where("type2 = ?", "其他");
                break;
            case 1:
                adapter = tab1Adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tab1Adapter");
                    throw null;
                }
                query = LitePal.where("type2 = ?", "小清新");
                break;
            case 2:
                adapter = tab1Adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tab1Adapter");
                    throw null;
                }
                query = LitePal.where("type2 = ?", "动漫");
                break;
            default:
                return;
        }
        List<Bizhi> found = query.find(Bizhi.class);
        // The adapter gets at most the first 20 rows in query order: 35 matches show 20, 7 matches
        // show all 7, and no match shows an empty list.
        adapter.setList(found.subList(0, Math.min(20, found.size())));
    }

    private final void showLoadingAndRefresh() {
        showLoading("加载中");
        QMUIAlphaImageButton loadingIcon = (QMUIAlphaImageButton) findViewCached(R.id.btn_reload);
        // The indicator is hidden by onLoadDelayed 1000 ms later; the task is posted on the reload
        // button, so the fragment's view must exist when this runs.
        loadingIcon.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeFragment.onLoadDelayed(HomeFragment.this);
            }
        }, 1000);
    }

    public static final FragmentActivity getHostActivity(HomeFragment fragment) {
        return fragment.mActivity;
    }

    public static final String getPendingImageUrl(HomeFragment fragment) {
        return fragment.pendingImageUrl;
    }

    public static final View getClickedView(HomeFragment fragment) {
        return fragment.clickedView;
    }

    public static final void loadByType(HomeFragment fragment, int tab) {
        fragment.loadBizhiByType(tab);
    }

    public static final void onLoadDelayed(HomeFragment fragment) {
        fragment.hideLoading();
    }

    public static final void showLoading(HomeFragment fragment) {
        fragment.showLoadingAndRefresh();
    }

    public static final void setPendingImageUrl(HomeFragment fragment, String value) {
        fragment.pendingImageUrl = value;
    }

    public static final void setClickedView(HomeFragment fragment, View view) {
        fragment.clickedView = view;
    }

    /**
     * Throws instead of returning null when initViews has not yet created the adapter.
     */
    public final Tab1Adapter getTab1Adapter() {
        Tab1Adapter adapter = tab1Adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tab1Adapter");
        throw null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        // The same ad_container later carries the runnable posted in onLazyInit.
        showBanner((FrameLayout) findViewCached(R.id.ad_container));
        ((QMUIAlphaImageButton) findViewCached(R.id.btn_reload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                HomeFragment.this.handleAction();
            }
        });
        ((QMUIAlphaImageButton) findViewCached(R.id.btn_refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HomeFragment.showLoading(HomeFragment.this);
            }
        });
        // The remaining buttons remember the clicked view and open its page after the refresh
        ((QMUIAlphaImageButton) findViewCached(R.id.btn_more0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeFragment.setClickedView(HomeFragment.this, view);
                HomeFragment.requestRefresh(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(R.id.btn_more1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeFragment.setClickedView(HomeFragment.this, view);
                HomeFragment.requestRefresh(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(R.id.btn_more2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeFragment.setClickedView(HomeFragment.this, view);
                HomeFragment.requestRefresh(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(R.id.btn_more3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeFragment.setClickedView(HomeFragment.this, view);
                HomeFragment.requestRefresh(HomeFragment.this);
            }
        });
        ((ImageView) findViewCached(R.id.iv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeFragment.setClickedView(HomeFragment.this, view);
                HomeFragment.requestRefresh(HomeFragment.this);
            }
        });
        RecyclerView rv1 = (RecyclerView) findViewCached(R.id.rv1);
        // rv1 holds the category tabs in three columns, and rv2 holds the wallpapers in two.
        rv1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        RecyclerView rv2 = (RecyclerView) findViewCached(R.id.rv2);
        rv2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        final Tab1typeAdapter typeAdapter = new Tab1typeAdapter();
        rv1.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The tapped position is used directly as the tab index, so positions past 2 go
                // through selectPosition but leave the wallpaper list unchanged.
                typeAdapter.selectPosition(position);
                HomeFragment.loadByType(HomeFragment.this, position);
            }
        });
        tab1Adapter = new Tab1Adapter();
        rv2.setAdapter(tab1Adapter);
        tab1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, final int position) {
                FragmentActivity activity = HomeFragment.getHostActivity(HomeFragment.this);
                // Storage permission is requested on every wallpaper tap; only onGranted records a
                // URL, and onDenied keeps the interface's default behavior.
                PermissionRequester.request(activity, "用于保存下载图片", new PermissionRequester.Callback() {
                    @Override
                    public void onDenied() {
                        PermissionRequester.Callback.super.onDenied();
                    }

                    @Override
                    public void onGranted() {
                        HomeFragment fragment = HomeFragment.this;
                        // position was captured at click time, so the item is read from the
                        // adapter's list as it stands when the permission is granted.
                        HomeFragment.setPendingImageUrl(fragment, HomeFragment.this.getTab1Adapter().getItem(position).bigpicture);
                        HomeFragment.requestRefresh(HomeFragment.this);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
        // Fills the wallpaper grid for tab 0 before any category is tapped.
        loadBizhiByType(0);
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        FrameLayout adContainer = (FrameLayout) findViewCached(R.id.ad_container);
        // Opens whatever was requested before the refresh, then clears the request
        adContainer.post(new Runnable() {
            @Override
            public final void run() {
                // Buttons are matched by identity against the cached views; btn_more3 and iv_more
                // both open page 3, and a view that matches none opens nothing.
                if (HomeFragment.getClickedView(HomeFragment.this) != null) {
                    View clicked = HomeFragment.getClickedView(HomeFragment.this);
                    if (clicked == HomeFragment.this.findViewCached(R.id.btn_more0)) {
                        MoreActivity.start(HomeFragment.getHostActivity(HomeFragment.this), 0);
                    } else if (clicked == HomeFragment.this.findViewCached(R.id.btn_more1)) {
                        MoreActivity.start(HomeFragment.getHostActivity(HomeFragment.this), 1);
                    } else if (clicked == HomeFragment.this.findViewCached(R.id.btn_more2)) {
                        MoreActivity.start(HomeFragment.getHostActivity(HomeFragment.this), 2);
                    } else if (clicked == HomeFragment.this.findViewCached(R.id.btn_more3) || clicked == HomeFragment.this.findViewCached(R.id.iv_more)) {
                        MoreActivity.start(HomeFragment.getHostActivity(HomeFragment.this), 3);
                    }
                } else if (HomeFragment.getPendingImageUrl(HomeFragment.this) != null) {
                    ImagePreview imagePreview = ImagePreview.getInstance();
                    imagePreview.setContext(HomeFragment.getHostActivity(HomeFragment.this));
                    String pendingImageUrl = HomeFragment.getPendingImageUrl(HomeFragment.this);
                    imagePreview.setImage(pendingImageUrl);
                    imagePreview.I(true);
                    imagePreview.H(true);
                    imagePreview.start();
                }
                // Both fields are cleared whichever branch ran, so each stored request is acted on
                // at most once.
                HomeFragment.setClickedView(HomeFragment.this, null);
                HomeFragment.setPendingImageUrl(HomeFragment.this, null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops later lookups from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the map first and calls findViewById only on a miss; with no fragment view it returns
     * null without caching anything. A null lookup result is stored as well, so the next call for
     * that id searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View cachedView = (View) hashMap.get(Integer.valueOf(id));
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            // id is boxed to Integer here, matching the key type used by get above.
            hashMap.put(id, cachedView);
        }
        return cachedView;
    }
}
