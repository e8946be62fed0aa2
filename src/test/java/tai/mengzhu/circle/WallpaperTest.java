/*
 * Robolectric tests of the wallpaper home screen. @Before builds MainActivity and takes its first
 * fragment as HomeFragment; the tests tap rows of the category list rv1 and the wallpaper list
 * rv2, then inspect that fragment's tab1 adapter or the activity started. They cover filtering
 * against the app's quexin.db, the one-second loading dialog, the collection screen, and the
 * storage-permission gate in front of ImagePreviewActivity.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ngefs.wef.ljot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.List;

import cc.shinichi.library.ImagePreviewActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.SettingActivity;
import tai.mengzhu.circle.entity.Bizhi;
import tai.mengzhu.circle.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast assumes HomeFragment is the first fragment added; any other first fragment
        // makes it throw ClassCastException.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void categoryTapChecksItAndShowsItsWallpapers() {
        // Category row 1 is 小清新. After the tap, all 20 rows must carry that type2, and the tapped
        // label turns black while row 0 stays white.
        Screens.tapRow(main, R.id.rv1, 1);
        List<Bizhi> rows = home.getTab1Adapter().getData();
        assertEquals(20, rows.size());
        for (Bizhi row : rows) assertEquals("小清新", row.type2);
        RecyclerView categories = main.findViewById(R.id.rv1);
        assertEquals(Color.BLACK, textColor(categories, 1));
        assertEquals(Color.WHITE, textColor(categories, 0));

        // Writes to the app's own database file. The subquery keeps 5 ids of type 动漫 (LIMIT
        // without ORDER BY, so whichever 5 SQLite returns) and deletes the other 动漫 rows. Tapping
        // category row 2 must then show exactly 5, so the adapter is refilled from the table at
        // tap time.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("quexin.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("bizhi", "type2 = ? AND id NOT IN (SELECT id FROM bizhi WHERE type2 = ? LIMIT 5)", new String[]{"动漫", "动漫"});
        db.close();
        Screens.tapRow(main, R.id.rv1, 2);
        assertEquals(5, home.getTab1Adapter().getData().size());
    }

    /**
     * Works only on rows that already have a holder; here that comes from tapRow's layout. A row
     * without a holder throws NullPointerException.
     */
    private static int textColor(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv)).getCurrentTextColor();
    }

    @Test
    public void refreshShowsLoadingForOneSecondAndActionButtonOpensSettings() {
        main.findViewById(R.id.btn_refresh).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog must be showing right after the click and hidden once 1000 ms of
        // main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(loading.isShowing());
        main.findViewById(R.id.btn_reload).performClick();
        Screens.next(main, SettingActivity.class);
    }

    @Test
    public void moreButtonOpensCollectionWithEveryRowOfItsType() {
        main.findViewById(R.id.btn_more2).performClick();
        MoreActivity more = Screens.next(main, MoreActivity.class);
        assertEquals("人气皮肤", Screens.title(more, R.id.topBar));
        RecyclerView rv = more.findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The top bar's right button closes the collection screen.
        more.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void wallpaperTapOpensPreviewOnlyWhenStorageIsGranted() {
        // With storage granted, tapping wallpaper row 3 opens the preview at once. The preview's
        // URL must equal the bigpicture of item 3 in the tab1 adapter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tapRow(main, R.id.rv2, 3);
        ImagePreviewActivity preview = Screens.next(main, ImagePreviewActivity.class);
        assertEquals(home.getTab1Adapter().getItem(3).bigpicture, preview.getImageUrl());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tapRow(main, R.id.rv2, 4);
        // With storage denied, the tap starts only the system permission request. Reading it here
        // also takes it off the queue, so the null check below sees only what happens after the
        // denial is fed back through the recorded request code: no preview is started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
