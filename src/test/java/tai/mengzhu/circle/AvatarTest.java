/*
 * Robolectric tests of the avatar tab. Each test starts the launcher, switches to the avatar tab
 * and waits until both rows hold five items, then taps rows and follows the screens they open.
 * Expected content is read from the same bundled JSON through AvatarLoader and compared by URL, so
 * the tests check which items appear and in what order. Screens supplies the helpers that tap
 * rows, wait, read titles and fetch the next started activity.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ngefs.wef.ljot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreviewActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MoretxActivity;
import tai.mengzhu.circle.activty.TxActivity;
import tai.mengzhu.circle.entity.AvatarModel;
import tai.mengzhu.circle.fragment.Tab2Frament;
import tai.mengzhu.circle.text.AvatarLoader;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    private MainActivity main;
    private Tab2Frament tab;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_avatar).performClick();
        // Fragment index 1 is the avatar tab, matching the order in which MainActivity adds the
        // fragments.
        tab = (Tab2Frament) main.getSupportFragmentManager().getFragments().get(1);
        // Tests go on only after both adapters are filled, since the rows may fill after the click
        // returns.
        Screens.waitFor(() -> tab.cuteAdapter.getData().size() == 5 && tab.textAdapter.getData().size() == 5);
    }

    /**
     * Parses a style's whole JSON list into its URLs in file order; for example,
     * urls("可爱").get(12) is the thirteenth avatar in that file.
     */
    static List<String> urls(String style) {
        List<AvatarModel> all = new Gson().fromJson(AvatarLoader.readAvatarJson(RuntimeEnvironment.getApplication(), style),
                new TypeToken<ArrayList<AvatarModel>>() {}.getType());
        List<String> urls = new ArrayList<>();
        for (AvatarModel m : all) urls.add(m.getUrl());
        return urls;
    }

    static List<String> urls(RecyclerView list) {
        List<String> urls = new ArrayList<>();
        // Assumes the list's adapter is a BaseQuickAdapter holding AvatarModel items; any other
        // item type fails the cast.
        for (Object m : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) urls.add(((AvatarModel) m).getUrl());
        return urls;
    }

    @Test
    public void cuteRowShowsEveryTwelfthAvatarAndOpensItsPage() {
        List<String> cute = urls("可爱");
        List<String> row = urls((RecyclerView) tab.requireView().findViewById(R.id.rv1));
        // The cute row must hold the first avatar of each block of twelve, which are indices 0,
        // 12, 24, 36 and 48.
        assertEquals(List.of(cute.get(0), cute.get(12), cute.get(24), cute.get(36), cute.get(48)), row);

        // Tapping row 2 opens that row's block, so the page must list indices 24 to 35, which is
        // exactly what subList(24, 36) returns.
        Screens.tapRow(tab.requireView(), R.id.rv1, 2);
        TxActivity page = Screens.next(main, TxActivity.class);
        RecyclerView grid = page.findViewById(R.id.rv);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        assertEquals("头像合集", Screens.title(page, R.id.topBar));
        assertEquals(cute.subList(24, 36), urls(grid));

        // The storage write permission is granted before the grid tap that must open the preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tapRow(page, R.id.rv, 1);
        // Grid row 1 within block 24..35 is index 25, so the preview must receive that URL.
        assertEquals(cute.get(25), Screens.next(page, ImagePreviewActivity.class).getImageUrl());
        page.onBackPressed();
        // Back on this page must finish it rather than being intercepted.
        assertTrue(page.isFinishing());
    }

    @Test
    public void textRowOpensAlbumPageAtOnce() {
        Screens.tapRow(tab.requireView(), R.id.rv3, 1);
        TxActivity page = Screens.next(main, TxActivity.class);
        RecyclerView grid = page.findViewById(R.id.rv);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        assertEquals("头像专辑", Screens.title(page, R.id.topBar));
        // Text row 1 maps to the second block of twelve, indices 12 to 23, and opens the 头像专辑 page
        // straight away.
        assertEquals(urls("文字").subList(12, 24), urls(grid));
    }

    @Test
    public void categoryCardOpensCategoriesAndTypeTapReloads() {
        Screens.tapRow(tab.requireView(), R.id.rv2, 1);
        MoretxActivity categories = Screens.next(main, MoretxActivity.class);
        RecyclerView grid = categories.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Category card 1 opens the 女生 style, titled 女生头像, with that style's whole list instead of
        // a block of twelve.
        assertEquals("女生头像", Screens.title(categories, R.id.topBar));
        assertEquals(urls("女生"), urls(grid));

        // Type 2 in the type strip reloads the same screen with 动漫. The wait polls until the grid
        // matches, because the reload may finish after the tap returns; after that, the title is
        // just the style name.
        Screens.tapRow(categories, R.id.type_circle, 2);
        Screens.waitFor(() -> urls(grid).equals(urls("动漫")));
        assertEquals("动漫", Screens.title(categories, R.id.topBar));
        assertEquals(urls("动漫"), urls(grid));
    }
}
