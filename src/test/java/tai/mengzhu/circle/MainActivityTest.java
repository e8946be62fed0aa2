/*
 * Checks the launcher's starting state and one tab switch. At start the wallpaper tab is visible
 * with 20 items and the avatar tab is hidden, and a tap on the avatar button in the bottom bar
 * swaps which tab is visible.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ngefs.wef.ljot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Frament;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnWallpaperTabAndBottomBarShowsAvatarTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs any posted work, so the home list has loaded before its size
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        Fragment avatars = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        assertFalse(avatars.isVisible());
        assertEquals(20, ((HomeFragment) home).getTab1Adapter().getData().size());

        // The click runs showTab, whose commitNow is synchronous, so visibility can be asserted
        // with no further idling.
        main.findViewById(R.id.tab_avatar).performClick();
        assertTrue(avatars instanceof Tab2Frament);
        assertTrue(avatars.isVisible());
        assertFalse(home.isVisible());
    }
}
