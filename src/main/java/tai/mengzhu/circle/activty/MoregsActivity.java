/*
 * Lists poems from PoetryRepository for one difficulty level in a spaced three-column grid and, on
 * tap, opens WriteTypeActivity with the tapped item. The level comes from the "pos" extra that
 * start() sets. initView fills the adapter and sets the title before attaching the adapter to the
 * RecyclerView.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.text.PoetryRepository;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.MoreAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.JIChubModel;

public class MoregsActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MoreAdapter adapter;
    /**
     * Level index from the intent; a missing extra gives 0.
     */
    private int position = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.item_moer_activity;
    }

    @Override
    protected void initView() {
        position = getIntent().getIntExtra("pos", 0);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // Both spacing arguments are 10 dp converted to pixels for the current display.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));

        adapter = new MoreAdapter(null);
        switch (position) {
            case 0:
                // Levels 0 to 2 show only the first 50 poems, so the repository must return at
                // least 50 for them or subList throws IndexOutOfBoundsException. Level 3 shows its
                // full list, and any other level sets neither the list nor the title.
                adapter.setList(PoetryRepository.queryPoemsByLength(0).subList(0, 50));
                topBar.setTitle("基础");
                break;
            case 1:
                adapter.setList(PoetryRepository.queryPoemsByLength(1).subList(0, 50));

                topBar.setTitle("进阶");
                break;
            case 2:
                adapter.setList(PoetryRepository.queryPoemsByLength(2).subList(0, 50));

                topBar.setTitle("高级");
                break;
            case 3:
                adapter.setList(PoetryRepository.queryPoemsByLength(3));

                topBar.setTitle("噩梦");
                break;

        }
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }


    private void onBackClick(View view1) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
        // Reads the item from the adapter field, not the lambda parameter. The item is sent under
        // the key "type", which WriteTypeActivity reads back as a JIChubModel.
        JIChubModel item = this.adapter.getItem(position);
        Intent intent = new Intent(activity, WriteTypeActivity.class);

        intent.putExtra("type", item);
        startActivity(intent);
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MoregsActivity.class);
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }
}
