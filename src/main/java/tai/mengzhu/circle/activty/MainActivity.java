/*
 * Hosts the two tab fragments in one container and switches between them by showing one and hiding
 * the other. It also wires the bottom bar's other two buttons: one opens a dialog of four typing
 * levels, and the other launches the media picker and then opens the picture editor with the path
 * the picker returns. The picker launcher is registered in initView, which runs inside onCreate,
 * because AndroidX activity-result launchers must be registered before the activity is started.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ngefs.wef.ljot.R;
import com.quexin.pickmedialib.b.c;
import com.quexin.pickmedialib.c.a;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Frament;

/**
 * The launcher: the wallpaper and avatar tabs, the typing levels and the avatar maker.
 */
public class MainActivity extends BaseActivity {
    /**
     * Both tabs are created with the activity and kept for its lifetime; 0 and 1 are the only
     * indices showTab uses.
     */
    private final Fragment[] tabs = {new HomeFragment(), new Tab2Frament()};
    private ActivityResultLauncher<c> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // commitNow adds both fragments synchronously, so tabs[1] is already hidden when the
        // screen first shows and both are attached before any showTab call.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, tabs[0]).add(R.id.fl_container, tabs[1]).hide(tabs[1]).commitNow();
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_avatar).setOnClickListener(v -> showTab(1));
        String[] levels = {"基础", "进阶", "高级", "噩梦"};
        findViewById(R.id.tab_typing).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("打字练习")
                .setItems(levels, (dialog, which) -> MoregsActivity.start(this, which)).show());
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), (a result) -> {
            if (result.d() && result.c() == 1) {
                startActivity(new Intent(this, PictureEditorActivity.class).putExtra("paramsPath", result.b()));
            }
        });
        findViewById(R.id.tab_maker).setOnClickListener(v -> {
            c params = new c();
            params.G();
            params.I(1);
            params.J(1);
            pickerLauncher.launch(params);
        });
    }

    private void showTab(int index) {
        // 1 - index picks the other tab, so this works only for the indices 0 and 1; showTab(0)
        // shows tabs[0] and hides tabs[1].
        getSupportFragmentManager().beginTransaction().show(tabs[index]).hide(tabs[1 - index]).commitNow();
    }
}
