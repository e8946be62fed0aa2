/*
 * Shows the app's name and its installed version name on the shared text layout, under a 关于 top
 * bar whose back button closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("关于");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is left empty, so the text ends with "版本 "
            // and nothing after it.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_text)).setText(getString(R.string.app_name) + "\n版本 " + version);
    }
}
