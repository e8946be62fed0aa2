/*
 * Robolectric tests of typing practice. The typing tab opens a four-item level chooser, choosing
 * item 1 starts MoregsActivity with 50 poems, and tapping a row starts WriteTypeActivity showing
 * that poem. The second test builds WriteTypeActivity directly from a JIChubModel extra and checks
 * the live counters, the timer, and the score dialog shown on commit. Dialog views are found by
 * their text with findText, since the dialog comes from ShadowDialog rather than from the
 * activity's layout.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ngefs.wef.ljot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MoregsActivity;
import tai.mengzhu.circle.activty.WriteTypeActivity;
import tai.mengzhu.circle.entity.JIChubModel;

@RunWith(RobolectricTestRunner.class)
public class TypingTest {
    /**
     * Depth-first search that returns the first TextView whose full text equals the given string,
     * or null. Buttons are TextViews too, which is how submit finds the 确定 button.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void levelChooserListsFiftyPoemsOfTheBandAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_typing).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, chooser.getListView().getCount());
        // Position 1 is the second entry. The test expects it to open the level titled 进阶, whose
        // poems are each longer than 50 and shorter than 100 characters; both bounds are strict.
        chooser.getListView().performItemClick(null, 1, 1);
        MoregsActivity level = Screens.next(main, MoregsActivity.class);
        assertEquals("进阶", Screens.title(level, R.id.topBar));
        BaseQuickAdapter<?, ?> poems = (BaseQuickAdapter<?, ?>) ((RecyclerView) level.findViewById(R.id.rv)).getAdapter();
        assertEquals(50, poems.getItemCount());
        for (Object poem : poems.getData()) {
            int length = ((JIChubModel) poem).getContent().length();
            assertTrue(length > 50 && length < 100);
        }
        // tapRow lays the list out at 1080×20000, so row 3 has a view holder to click. The typing
        // screen must then show the same adapter item at index 3, with its character count in the
        // form 共N字.
        Screens.tapRow(level, R.id.rv, 3);
        WriteTypeActivity typing = Screens.next(level, WriteTypeActivity.class);
        String content = ((JIChubModel) poems.getData().get(3)).getContent();
        assertEquals(content, ((TextView) typing.findViewById(R.id.content)).getText().toString());
        assertEquals("共" + content.length() + "字", ((TextView) typing.findViewById(R.id.count_word)).getText().toString());
    }

    /**
     * Types the text, commits, and scans the newest dialog for a TextView reading exactly 3, 4 or
     * 5; if several match, the last one wins. It then presses 确定 and returns the score found, or
     * null for any other score.
     */
    private static String submit(WriteTypeActivity typing, String text) {
        ((EditText) typing.findViewById(R.id.edittext)).setText(text);
        typing.findViewById(R.id.commit).performClick();
        Screens.idle();
        Dialog result = ShadowDialog.getLatestDialog();
        View root = result.getWindow().getDecorView();
        TextView ok = findText(root, "确定");
        assertNotNull(ok);
        String message = null;
        for (String candidate : new String[]{"3", "4", "5"}) {
            if (findText(root, candidate) != null) message = candidate;
        }
        ok.performClick();
        Screens.idle();
        return message;
    }

    @Test
    public void commitCountsCharactersTypedRightPositionByPosition() {
        // The poem's first five characters are 床前明月光. Typing them all scores 5, while 床前X月光 scores
        // 4, because only the third position differs; so the score counts matching positions, not
        // a shared prefix.
        JIChubModel poem = new JIChubModel().setTitle("静夜思").setContent("床前明月光，疑是地上霜。").setWriter("李白");
        WriteTypeActivity typing = Robolectric.buildActivity(WriteTypeActivity.class,
                new Intent().putExtra("type", poem)).setup().get();
        TextView time = typing.findViewById(R.id.time);

        ((EditText) typing.findViewById(R.id.edittext)).setText("床前");
        assertEquals("已完成2字", ((TextView) typing.findViewById(R.id.count_finish)).getText().toString());
        // Three seconds of looper time leave the timer reading exactly 00:02; the test pins that
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", time.getText().toString());

        assertEquals("5", submit(typing, "床前明月光"));
        // After a commit closed with 确定, the timer reads 00:00.
        assertEquals("00:00", time.getText().toString());
        assertEquals("4", submit(typing, "床前X月光"));

        ((EditText) typing.findViewById(R.id.edittext)).setText("床前明月光");
        typing.findViewById(R.id.commit).performClick();
        // Here the score dialog is closed with back instead of 确定. The test then checks that the
        // timer still counts to 00:02 and that the next commit still scores 5.
        ShadowDialog.getLatestDialog().onBackPressed();
        Screens.idle();
        ((EditText) typing.findViewById(R.id.edittext)).setText("床前");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", time.getText().toString());
        assertEquals("5", submit(typing, "床前明月光"));
    }
}
