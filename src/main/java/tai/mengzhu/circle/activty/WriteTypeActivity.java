/*
 * Typing-practice screen that shows a JIChubModel's text, counts the characters typed into an
 * EditText, and times the attempt. On commit it shows how many positions match the text. The timer
 * starts with the first text change, reposts itself every second through timerHandler, and is
 * removed on commit and in onDestroy. The dialog's button, or cancelling the dialog, resets the
 * timer and the count so a new attempt can start.
 */
package tai.mengzhu.circle.activty;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.JIChubModel;

public class WriteTypeActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.content)
    TextView tv_content;
    @BindView(R.id.count_word)
    TextView count_word;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.count_finish)
    TextView count_finish;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.commit)
    TextView commit;


    /**
     * Length of the whole text, spaces included, kept as a string for the label.
     */
    private String wordCount;
    /**
     * True from the first keystroke until the result dialog resets it. It decides whether a text
     * change starts the timer and whether a tick adds a second.
     */
    private boolean timing = false;
    private int seconds = 0;
    private int correctCount = 0;
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the count before adding to it, so the first tick reads 00:00. For example, 125
            // seconds shows 02:05, and because % 3600 drops whole hours, 3725 seconds also shows
            // 02:05.
            int minutes = seconds % 3600 / 60;
            int secs = seconds % 60;

            String time = String.format("%02d:%02d", minutes, secs);
            tv_time.setText(time);
            if (timing) {
                seconds++;
            }
            // Reposts itself every second even while timing is false; only removeCallbacks stops
            // the loop.
            timerHandler.postDelayed(this, 1000);
        }
    };
    /**
     * The text split into one-character strings with spaces removed, so answerChars[i] is the i-th
     * non-space character.
     */
    private String[] answerChars;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writetype;
    }

    @Override
    protected void initView() {
        topBar.setTitle("打字练习");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        JIChubModel type = (JIChubModel) getIntent().getSerializableExtra("type");
        tv_content.setText(type.getContent());
        wordCount = String.valueOf(type.getContent().length());
        count_word.setText("共" + wordCount + "字");
        // For example, content "a b" gives ["a", "b"].
        answerChars = type.getContent().replace(" ", "").split("");
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = edittext.getText().length();

                count_finish.setText("已完成" + i + "字");
                // Only the first change after a reset starts the timer; later changes only update
                // the typed count.
                if (!timing) {
                    timing = true;
                    timerHandler.post(timerRunnable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        commit.setOnClickListener(this::onCommitClick);
    }

    // Counts the positions where the typed character equals the text's character
    private void countCorrect(String[] typedChars) {
        // Compares position by position over the shorter array. For example, typed [a, x, c, d]
        // against [a, b, c] checks three positions and adds 2. It adds to correctCount instead of
        // replacing it, so the result is right only when the count starts at 0.
        if (typedChars.length > this.answerChars.length) {
            for (int i = 0; i < this.answerChars.length; i++) {
                if (typedChars[i].equals(this.answerChars[i])) {
                    correctCount++;
                }
            }
        } else {
            for (int i = 0; i < typedChars.length; i++) {
                if (typedChars[i].equals(this.answerChars[i])) {
                    correctCount++;
                }
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCommitClick(View view) {
        // Stops the tick loop first, so the shown time freezes at the moment of commit.
        timerHandler.removeCallbacks(timerRunnable);

        String answer = edittext.getText().toString();
        countCorrect(answer.split(""));
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("正确的数字");
        // Used by both the 确定 button and the cancel listener. It clears timing, seconds and the
        // count and shows 00:00, so the next keystroke restarts the timer from zero.
        QMUIDialogAction.ActionListener reset = new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                timing = false;
                seconds = 0;
                correctCount = 0;
                tv_time.setText("00:00");
                dialog.dismiss();
            }
        };
        QMUIDialog shown = builder.setMessage(String.valueOf(correctCount)).addAction("确定", reset).show();
        // Closing the dialog by back or an outside tap resets as 确定 does.
        shown.setOnCancelListener(d -> reset.onClick(shown, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick, so the handler stops updating this screen's views once it is
        // destroyed.
        timerHandler.removeCallbacks(timerRunnable);
    }
}
