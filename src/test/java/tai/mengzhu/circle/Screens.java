package tai.mengzhu.circle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper, wait for background loads, tap list rows, follow started activities. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        // Runs every main-looper task already due. Clicks and activity starts post work there that
        // a test only sees after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (coroutines and Glide load on other threads). */
    static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms, about 10 s. If the condition never holds, the loop ends
        // without failing and the caller's own assertion reports it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of looping on.
                throw new AssertionError(e);
            }
        }
        // One more run, so that UI work posted by the load the condition waited for is applied.
        idle();
    }

    static void tapRow(Activity activity, int listId, int position) {
        tapRow(activity.getWindow().getDecorView(), listId, position);
    }

    static void tapRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // RecyclerView binds rows only once it is measured and laid out. 1080 by 20000 px is tall
        // enough for the wanted row to be bound; otherwise the holder below is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        holder.itemView.performClick();
        idle();
    }

    static String title(Activity activity, int topBarId) {
        return String.valueOf(((QMUITopBarLayout) activity.findViewById(topBarId)).getTopBar().getTitle());
    }

    /** The next activity that from started, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(from, type).get();
    }

    /** As next, but its controller, so that a test can take the activity through its lifecycle. */
    static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> type) {
        idle();
        // The started intent is taken from the queue, so each start can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the started intent, so
        // its extras are seen.
        return Robolectric.buildActivity(type, intent).setup();
    }
}
