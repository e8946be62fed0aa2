/*
 * Checks the feedback box on submit. Text that is empty after trimming keeps the screen open with
 * a prompt; anything else shows a thank-you toast and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.widget.EditText;
import android.widget.Toast;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Feedback form. Stand-in: there is no feedback server, so a message is thanked for and not sent.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText input = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // trim() makes input of only spaces or newlines count as empty, so "  " is refused
            // just like "".
            if (input.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
