package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Connects the activity's fields to views in the layout.
 */
public class MoreActivity_ViewBinding implements Unbinder {
    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        // This uses the id topbar, lower case, while the other screens' bindings use topBar.
        target.topBar = Utils.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.bannerView = Utils.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }
}
