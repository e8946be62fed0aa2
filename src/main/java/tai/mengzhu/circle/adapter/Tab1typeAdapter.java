/*
 * Renders the category names from SkinTypeProvider as tabs. The row at the inherited checkPosition
 * gets black text on the selected background, and the others get white text on the normal one.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import tai.mengzhu.circle.text.SkinTypeProvider;

public class Tab1typeAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public Tab1typeAdapter() {
        super(R.layout.item_tab1type, SkinTypeProvider.getSkinTypes());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
        // Both branches set colour and background, since a recycled view would otherwise keep the
        // styling of the row it last showed.
        if (checkPosition == getItemPosition(item)) {
            holder.setTextColor(R.id.tv, Color.parseColor("#000000"));
            holder.setBackgroundResource(R.id.tv, R.mipmap.tab1_typesel);
        } else {
            holder.setTextColor(R.id.tv, Color.parseColor("#ffffff"));
            holder.setBackgroundResource(R.id.tv, R.mipmap.tab1_typenor);
        }
    }
}
