package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds by the id topBar. A layout without that id fails at bind time.
 */
public class MoregsActivity_ViewBinding implements Unbinder {
    @UiThread
    public MoregsActivity_ViewBinding(MoregsActivity target, View source) {
        target.topBar = Utils.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }
}
