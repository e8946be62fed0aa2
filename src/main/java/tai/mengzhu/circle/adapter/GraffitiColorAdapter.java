/*
 * Lists colour ints as swatches, tinting each swatch image with its colour and showing the
 * selection marker only on the row whose index equals the inherited checkPosition.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter(List<Integer> datas) {
        super(R.layout.item_graffiti_color, datas);
        // The first colour starts selected.
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer s) {
        // Gone rather than invisible, so unselected rows drop the marker from layout.
        holder.setGone(R.id.riv_item1, getItemPosition(s) != checkPosition);
        QMUIRadiusImageView qi = holder.getView(R.id.riv_item2);
        qi.setColorFilter(s.intValue());
    }

}
