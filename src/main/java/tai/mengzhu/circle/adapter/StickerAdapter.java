/*
 * Shows sticker images, each item being a drawable resource id set directly on the row's image
 * view.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public StickerAdapter(List<Integer> datas) {
        super(R.layout.item_sticker, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer s) {
        holder.setImageResource(R.id.iv_item, s);
    }

}
