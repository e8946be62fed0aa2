package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter with one checked row.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * The first row starts checked, even while the list is empty.
     */
    protected int checkPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Checks the row at position and redraws the old and the new one; false when it was checked already.
     */
    public boolean selectPosition(int position) {
        // position is not range-checked; both the old and the new row are redrawn.
        if (position == checkPosition) {
            return false;
        }
        int old = checkPosition;
        checkPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }
}
