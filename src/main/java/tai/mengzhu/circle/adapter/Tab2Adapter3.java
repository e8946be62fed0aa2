/*
 * Binds each AvatarModel url with Glide into iv1 using the tab2_item3 layout, with ic_qs on
 * failure. Data arrives after construction.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import tai.mengzhu.circle.entity.AvatarModel;

public class Tab2Adapter3 extends BaseQuickAdapter<AvatarModel, BaseViewHolder> {

    public Tab2Adapter3() {
        super(R.layout.tab2_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvatarModel item) {
        Glide.with(getContext())
                .load(item.getUrl())
                .error(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv1));
    }
}
