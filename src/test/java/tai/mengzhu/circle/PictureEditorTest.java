/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, that reach the picture
 * editor the way a user does. The launcher's maker button starts a content picker, the test
 * answers with a solid-colour PNG written to the cache, and the editor is launched from the intent
 * the launcher then starts. Each test presses editor buttons and checks pixels of the shown
 * bitmap, the sticker layer, the graffiti canvas or the saved JPEG, along with the dialogs and
 * toasts that appear.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ngefs.wef.ljot.R;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.graffiti.GraffitiView;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PictureEditorActivity;
import tai.mengzhu.circle.text.PaletteProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditorTest {
    /**
     * Pure blue and pure green differ by 510 in assertClose's sum, far above its limit of 60, so
     * one colour can never pass for the other.
     */
    private static final int BLUE = Color.rgb(0, 0, 255);
    private static final int GREEN = Color.rgb(0, 255, 0);

    /**
     * Writes a size-by-size square of one colour as a lossless PNG in the app cache and returns
     * its absolute path; reusing a name overwrites the earlier file.
     */
    static String png(String name, int color, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Opens the editor from the launcher's 头像制作, the picker answering with a blue picture. */
    private static PictureEditorActivity openEditor() throws IOException {
        return launchEditor().get();
    }

    private static ActivityController<PictureEditorActivity> launchEditor() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_maker).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker must be a plain ACTION_GET_CONTENT request; it is answered with a file URI
        // for a 120-pixel blue square, as a gallery would answer.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png("blue.png", BLUE, 120)))));
        ActivityController<PictureEditorActivity> controller = Screens.launch(main, PictureEditorActivity.class);
        PictureEditorActivity editor = controller.get();
        // The editor counts as ready only once the image bitmap exists and the background list has
        // its adapter, which the tests that tap that list depend on.
        Screens.waitFor(() -> image(editor) != null && editor.findViewById(R.id.recycler_background) != null
                && ((androidx.recyclerview.widget.RecyclerView) editor.findViewById(R.id.recycler_background)).getAdapter() != null);
        return controller;
    }

    static Bitmap image(Activity editor) {
        return ((MagicImageView) editor.findViewById(R.id.magic_image)).getBitmap();
    }

    /**
     * Samples the middle pixel; for the 120-pixel test square that is the pixel at (60, 60).
     */
    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Asserts that the latest dialog is showing and contains the message, then returns its 确定
     * button for the test to press.
     */
    private static TextView confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TypingTest.findText(dialog.getWindow().getDecorView(), message));
        return dialog.findViewById(R.id.btn_confirm);
    }

    @Test
    public void opensTheReadablePictureAndRefusesAMissingOne() throws IOException {
        assertEquals(BLUE, centre(image(openEditor())));

        // A path that does not exist must produce the error toast and finish the editor instead of
        // showing an empty image.
        PictureEditorActivity missing = Robolectric.buildActivity(PictureEditorActivity.class,
                new Intent().putExtra("paramsPath", "/no/such.png")).setup().get();
        assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }

    @Test
    public void reopenedPictureIsShownAtItsSize() throws IOException {
        ActivityController<PictureEditorActivity> first = launchEditor();
        // Leaves through the top bar's back button and runs the full teardown, so the second
        // editor opens after one complete editor lifecycle.
        first.get().findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        PictureEditorActivity again = openEditor();
        View container = again.findViewById(R.id.fl_picture_editor);
        View shown = again.findViewById(R.id.magic_image);
        Bitmap canvas = ((GraffitiView) again.findViewById(R.id.graffiti_view)).getPaintBit();
        // A square source must be shown square and larger than one pixel, and the graffiti canvas
        // must match the container's size exactly.
        assertTrue(shown.getWidth() > 1);
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(container.getWidth(), canvas.getWidth());
        assertEquals(container.getHeight(), canvas.getHeight());
    }

    @Test
    public void backgroundTileBecomesTheImage() throws IOException {
        PictureEditorActivity editor = openEditor();
        editor.findViewById(R.id.ib_background).performClick();
        Screens.tapRow(editor, R.id.recycler_background, 2);
        // Background row 2 is compared with entry 2 of the sticker list, so the two lists must
        // stay in the same order; choosing the tile also closes the background panel.
        Bitmap tile = BitmapFactory.decodeResource(editor.getResources(), PaletteProvider.getStickers().get(2));
        assertEquals(centre(tile), centre(image(editor)));
        assertEquals(View.GONE, editor.findViewById(R.id.rl_background).getVisibility());
    }

    @Test
    public void textIsAddedToStickerLayerInTheChosenColour() throws IOException {
        PictureEditorActivity editor = openEditor();
        editor.findViewById(R.id.ib_txt).performClick();
        // Confirming before any text is typed must show the 请输入文字 prompt.
        editor.findViewById(R.id.ib_txt_confirm).performClick();
        assertNotNull(TypingTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入文字"));
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        assertTrue(stickers.r());

        Screens.tapRow(editor, R.id.recycler_txt_color, 2);
        ((EditText) editor.findViewById(R.id.et_content)).setText("hi");
        editor.findViewById(R.id.ib_txt_confirm).performClick();
        assertFalse(stickers.r());
        // Colour row 2 corresponds to palette entry 2, so that exact colour must appear at some
        // pixel of layer; the nested loops stop at the first match.
        int red = PaletteProvider.getPaletteColors().get(2);
        Bitmap layer = stickers.k();
        boolean found = false;
        for (int x = 0; x < layer.getWidth() && !found; x++) {
            for (int y = 0; y < layer.getHeight() && !found; y++) found = layer.getPixel(x, y) == red;
        }
        assertTrue(found);

        Screens.idle();
        RecyclerView fonts = editor.findViewById(R.id.recycler_txt_typeface);
        // A single holder is rebound from row 1 to row 0. Once the looper has work pending, row 0
        // must still show Typeface.DEFAULT, so nothing left over from the row 1 binding may change
        // the reused view.
        RecyclerView.ViewHolder row = fonts.getAdapter().createViewHolder(fonts, 0);
        fonts.getAdapter().bindViewHolder(row, 1);
        fonts.getAdapter().bindViewHolder(row, 0);
        Screens.waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(Typeface.DEFAULT, ((TextView) row.itemView.findViewById(R.id.tv_item)).getTypeface());
    }

    @Test
    public void pickedPictureBecomesStickerAndIsMergedWhenGraffitiOpens() throws IOException {
        PictureEditorActivity editor = openEditor();
        editor.findViewById(R.id.ib_picker).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The picker answer is a 40-pixel green square, smaller than the 120-pixel blue base, so
        // green must reach the centre only through the sticker.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png("green.png", GREEN, 40)))));
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        assertFalse(stickers.r());

        editor.findViewById(R.id.ib_graffiti).performClick();
        // Opening graffiti with a pending sticker must ask 是否应用贴纸?; confirming it must turn the
        // image centre green.
        confirm("是否应用贴纸?").performClick();
        Screens.idle();
        assertTrue(stickers.r());
        assertEquals(GREEN, centre(image(editor)));
    }

    /**
     * Draws one horizontal swipe at height y, from 2 px inside the left edge to 2 px short of the
     * right edge, as down, move and up events 10 ms apart with the move at the midpoint.
     */
    private static void stroke(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth() - 2, y, 0));
    }

    @Test
    public void strokesAskToBeAppliedAndWidthBarShowsItsLabel() throws IOException {
        PictureEditorActivity editor = openEditor();
        editor.findViewById(R.id.ib_graffiti).performClick();
        Screens.idle();
        GraffitiView graffiti = editor.findViewById(R.id.graffiti_view);
        stroke(graffiti, graffiti.getHeight() / 4f);
        assertTrue(graffiti.d());

        SeekBar width = editor.findViewById(R.id.seek_bar_graffiti);
        width.setProgress(15);
        // At progress 15 the label must read 粗细：20, so it does not show the raw progress.
        assertEquals("粗细：20", ((TextView) editor.findViewById(R.id.tv_graffiti_size)).getText().toString());

        editor.findViewById(R.id.ib_txt).performClick();
        // Switching from graffiti to the text tool after a stroke must ask 是否应用涂鸦?, and confirming
        // must turn false the graffiti check that was true after the stroke.
        confirm("是否应用涂鸦?").performClick();
        assertFalse(graffiti.d());
    }

    @Test
    public void saveWritesImageStickerAndStrokeIntoOneJpeg() throws IOException {
        PictureEditorActivity editor = openEditor();
        // The folder is resolved before saving, and it must hold exactly one file afterwards, so
        // it has to start empty.
        File folder = new File(App.getInstance().getImgPath());
        editor.findViewById(R.id.ib_picker).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png("green.png", GREEN, 40)))));
        GraffitiView graffiti = editor.findViewById(R.id.graffiti_view);
        // The graffiti view is made visible directly and the looper idled, so the view is laid out
        // with a real height before the stroke at a quarter of that height.
        graffiti.setVisibility(View.VISIBLE);
        Screens.idle();
        graffiti.setColor(Color.RED);
        graffiti.setGraffitiWidth(12f);
        stroke(graffiti, graffiti.getHeight() / 4f);

        editor.findViewById(R.id.topbar_right_btn).performClick();
        // Saving finishes the editor; waitFor allows the save to complete after the tap returns.
        Screens.waitFor(editor::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // All three layers must be in one JPEG: the lower-left area is still the blue base, the
        // centre is the green sticker, and the quarter-height row of the stroke is red.
        assertClose(BLUE, result.getPixel(result.getWidth() / 8, result.getHeight() * 7 / 8));
        assertClose(GREEN, centre(result));
        assertClose(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 4));

        // A second editor checks that back closes an open text panel instead of leaving the
        // screen.
        PictureEditorActivity another = openEditor();
        another.findViewById(R.id.ib_txt).performClick();
        Screens.idle();
        another.onBackPressed();
        Screens.idle();
        assertEquals(View.GONE, another.findViewById(R.id.rl_txt).getVisibility());
        assertFalse(another.isFinishing());
    }

    /**
     * JPEG is lossy, so colours match when the summed per-channel difference is under 60; for
     * example, (250, 5, 0) against pure red differs by 5+5+0 = 10 and passes.
     */
    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 60);
    }
}
