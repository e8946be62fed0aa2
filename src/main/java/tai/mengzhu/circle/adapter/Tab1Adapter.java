/*
 * Binds Bizhi records by loading the smallpicture address with Glide into the row image, falling
 * back to ic_qs when loading fails.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import tai.mengzhu.circle.entity.Bizhi;

public class Tab1Adapter extends BaseQuickAdapter<Bizhi, BaseViewHolder> {

    public Tab1Adapter() {
        // No list is passed here, so rows appear only once data is given to the adapter later.
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bizhi item) {
        Glide.with(getContext())
                .load(item.smallpicture)
                .error(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv1));
    }
}
