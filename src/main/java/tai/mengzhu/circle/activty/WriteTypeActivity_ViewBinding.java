/*
 * Binds WriteTypeActivity's seven view fields (top bar, text, word count, input box, typed count,
 * time and commit button) by id from the source view, and nulls them all on unbind. A missing id
 * or a view of the wrong type makes the constructor throw, so the layout must contain all seven.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WriteTypeActivity_ViewBinding implements Unbinder {
    private WriteTypeActivity target;

    @UiThread
    public WriteTypeActivity_ViewBinding(WriteTypeActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
        target.count_word = Utils.findRequiredViewAsType(source, R.id.count_word, "field 'count_word'", TextView.class);
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
        target.count_finish = Utils.findRequiredViewAsType(source, R.id.count_finish, "field 'count_finish'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteTypeActivity target = this.target;
        // A repeated unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tv_content = null;
        target.count_word = null;
        target.edittext = null;
        target.count_finish = null;
        target.tv_time = null;
        target.commit = null;
    }
}
