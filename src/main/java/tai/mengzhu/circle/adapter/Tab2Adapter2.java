/*
 * Shows the fixed entries from TouxModel.getlist, each as a Glide-loaded cover image with its name
 * and count, and ic_qs when the image fails.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import tai.mengzhu.circle.entity.TouxModel;

public class Tab2Adapter2 extends BaseQuickAdapter<TouxModel, BaseViewHolder> {

    public Tab2Adapter2() {
        super(R.layout.tab2_item2, TouxModel.getlist());
    }

    @Override
    protected void convert(BaseViewHolder helper, TouxModel item) {
        Glide.with(getContext())
                .load(item.img)
                .error(R.mipmap.ic_qs)
                .into((ImageView) helper.getView(R.id.iv1));
        helper.setText(R.id.tv1, item.name);
        // num is a String, so this overload sets the text itself. An int here would be taken as a
        // string resource id.
        helper.setText(R.id.tv2, item.num);
    }
}
