/*
 * Fills the four self-reference fields before the layout is set. It also routes the system back
 * press through doOnBackPressed(), which by default performs the normal back action, so a subclass
 * can override that hook to intercept back.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId(), binds the ButterKnife fields and then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    protected BaseActivity mActivity;
    protected Context context;
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mActivity = this;
        context = mContext = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views exist only after inflation, and
        // has to precede initView, which may use the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
