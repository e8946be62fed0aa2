/*
 * Shows the PaletteProvider colours as swatches, painting each swatch's background and showing the
 * check mark only on the row at the inherited checkPosition.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import tai.mengzhu.circle.text.PaletteProvider;

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public TxtColorAdapter() {
        super(R.layout.item_txt_color, PaletteProvider.getPaletteColors());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setBackgroundColor(R.id.qiv2_item, item);
        // Hidden marks become invisible rather than gone, so every row keeps the same size.
        holder.setVisible(R.id.iv_item, getItemPosition(item) == checkPosition);
    }
}
