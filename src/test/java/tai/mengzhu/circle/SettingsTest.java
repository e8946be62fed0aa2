/*
 * Robolectric tests of the settings screen, reached by tapping btn_reload on a fully set-up
 * MainActivity. Each test clicks a view, then either checks toasts and drawables directly or
 * follows the started intent with Screens.next. Screens.next asserts the target class and returns
 * the new activity. The recommendation test then builds a fresh SettingActivity to check that the
 * switch state outlives the instance that changed it.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.ngefs.wef.ljot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.AboutActivity;
import tai.mengzhu.circle.activty.FeedbackActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PrivacyActivity;
import tai.mengzhu.circle.activty.SettingActivity;
import tai.mengzhu.circle.ad.RecommendSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Screens.next fails the test if the click started no activity or started a class other than
     * SettingActivity, so this helper also checks the main screen's navigation.
     */
    private static SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_reload).performClick();
        return Screens.next(main, SettingActivity.class);
    }

    @Test
    public void recommendationSwitchIsStoredAndSurvivesARestart() {
        SettingActivity settings = openSettings();
        assertEquals("我的", Screens.title(settings, R.id.topbar));
        ImageView toggle = settings.findViewById(R.id.qib_user_notice);
        // The test expects the switch to start enabled, because one click must turn it off. The
        // click is checked three ways: the stored flag, the resource the icon was created from,
        // and the toast text.
        toggle.performClick();
        assertFalse(RecommendSettings.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // A second instance, built without going through MainActivity, can only show the closed
        // icon if the state was stored outside the first activity.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView shown = again.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linksOpenTheirScreens() {
        SettingActivity settings = openSettings();
        // Each click is followed by Screens.next before the next click, because
        // getNextStartedActivity hands back started intents one at a time in order; skipping one
        // would make the next assertion read the wrong intent.
        settings.findViewById(R.id.layoutAbout).performClick();
        Screens.next(settings, AboutActivity.class);
        settings.findViewById(R.id.layoutPrivacy).performClick();
        // The default of -1 separates a missing extra from the value 0 that marks the privacy
        // page; the policy link must send 1 instead.
        assertEquals(0, Screens.next(settings, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
        settings.findViewById(R.id.policy).performClick();
        PrivacyActivity policy = Screens.next(settings, PrivacyActivity.class);
        assertEquals(1, policy.getIntent().getIntExtra("type", -1));
        assertEquals("用户协议", Screens.title(policy, R.id.topBar));
        settings.findViewById(R.id.feedback).performClick();
        Screens.next(settings, FeedbackActivity.class);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With the text field empty, submitting only shows a toast and leaves the screen open.
        // After text is entered, the same click finishes the activity.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(true, feedback.isFinishing());
    }
}
