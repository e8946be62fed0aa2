/*
 * Shows a three-column grid of Bizhi records from the LitePal database, filtered by one category
 * chosen through the "type" intent extra, and opens an image preview of a tapped item. start()
 * puts the extra. initView reads it, sets up the adapter and the click handler, and only then
 * calls loadByType, so the adapter exists before a list is set on it. Viewing a picture first asks
 * for write-storage permission, and the preview opens only once that permission is granted.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.permission.PermissionRequester;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab1Adapter;
import tai.mengzhu.circle.entity.Bizhi;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    Tab1Adapter adapter;
    /**
     * Category index; it is -1 until initView overwrites it from the intent, where a missing extra
     * yields 0.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        // The right-hand top bar button closes the screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new Tab1Adapter();
        rv.setAdapter(adapter);
        type = getIntent().getIntExtra("type", 0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // onDenied does nothing, so the preview opens only after the permission is
                // granted.
                PermissionRequester.request(activity, "用于保存下载图片", new PermissionRequester.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        ImagePreview viewer = ImagePreview.getInstance();
                        viewer.setContext(activity);
                        // Reads the tapped row's bigpicture through the outer field, because the
                        // listener's own parameter is also named adapter.
                        viewer.setImage(MoreActivity.this.adapter.getData().get(position).bigpicture);
                        viewer.I(true);
                        viewer.H(true);
                        viewer.start();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        loadByType();
    }

    /**
     * Maps type 0 to 3 onto a title and a type2 value to query; any other value sets neither the
     * title nor the list.
     */
    private void loadByType() {
        switch (type) {
            case 0:
                topBar.setTitle("元气皮肤");
                adapter.setList(LitePal.where("type2 = ?", "元气").find(Bizhi.class));

                break;
            case 1:
                topBar.setTitle("经典皮肤");
                adapter.setList(LitePal.where("type2 = ?", "经典").find(Bizhi.class));
                break;
            case 2:
                topBar.setTitle("人气皮肤");
                adapter.setList(LitePal.where("type2 = ?", "人气").find(Bizhi.class));
                break;
            case 3:
                topBar.setTitle("更多皮肤");
                adapter.setList(LitePal.where("type2 = ?", "其他").find(Bizhi.class));
                break;
        }
    }

    /**
     * Opens this screen for one category; for example, type 2 shows records whose type2 is 人气.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
