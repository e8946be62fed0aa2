/*
 * Binds JIChubModel records into rows: Glide fetches the image from getImg into the icon, and the
 * title and writer are shown as text.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import java.util.List;

import tai.mengzhu.circle.entity.JIChubModel;

public class MoreAdapter extends BaseQuickAdapter<JIChubModel, BaseViewHolder> {

    public MoreAdapter(@Nullable List<JIChubModel> data) {
        super(R.layout.item_jichu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JIChubModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .into((ImageView) helper.findView(R.id.iv));
        helper.setText(R.id.tv, item.getTitle());
        // The prefix means "author". A null writer would appear as the word null after it, because
        // of string concatenation.
        helper.setText(R.id.tv1, "作者" + item.getWriter());
    }
}
