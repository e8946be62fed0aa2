/*
 * Settings screen that links to the about, privacy, policy and feedback screens and toggles
 * personalised recommendations through RecommendSettings. initView sets the switch icon from the
 * stored flag. Every click lands in viewClick, which the generated binding wires to five views.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.RecommendSettings;
import tai.mengzhu.circle.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice; //个性化推荐开关

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon follows the stored flag, so the screen opens showing the current state.
        if (RecommendSettings.isEnabled()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }




    @OnClick
    public void viewClick(View view) {
        // Stays null in the branches that return early; only the about and feedback branches reach
        // startActivity, each with an intent set.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layoutAbout:
                intent = new Intent(activity, AboutActivity.class);
                break;
            case R.id.layoutPrivacy:
                // Privacy and policy both open PrivacyActivity and are told apart by the argument
                // 0 or 1.
                PrivacyActivity.start(activity, 0);
                return;
            case R.id.feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.policy:
                PrivacyActivity.start(activity, 1);
                return;
            case R.id.qib_user_notice:
                // Flips the stored flag and the icon together, then returns so startActivity is
                // never reached from this branch.
                if (RecommendSettings.isEnabled()){
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    RecommendSettings.setEnabled(false);
                    Toast.makeText(activity,"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                }else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    RecommendSettings.setEnabled(true);
                    Toast.makeText(activity,"个性化推荐已开启",Toast.LENGTH_SHORT).show();

                }
                return;
            default:
                return;
        }
        startActivity(intent);
    }

}
