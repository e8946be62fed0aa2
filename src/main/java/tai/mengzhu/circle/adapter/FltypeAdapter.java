/*
 * Shows a list of strings as selectable labels, with the checked background on the one row whose
 * index matches the selection held here.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import java.util.List;

public class FltypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the highlighted row, starting at the first. A value outside the list leaves every
     * row unchecked.
     */
    private int checkedPosition = 0;

    public FltypeAdapter(List<String> datas) {
        super(R.layout.item_fltype, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.qib_item, s);
        holder.setBackgroundResource(R.id.qib_item, getItemPosition(s) == checkedPosition ? R.mipmap.check : R.mipmap.uncheck);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // A full refresh rebinds both the previously checked row and the new one.
        notifyDataSetChanged();
    }

}
