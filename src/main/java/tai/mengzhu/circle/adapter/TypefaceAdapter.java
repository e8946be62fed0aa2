/*
 * Lists font asset paths as sample-text rows. Row 0 stands for the system font, while every other
 * row loads its typeface from the app assets on a worker thread and applies it on the main thread.
 * Selection styling follows the inherited checkPosition.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ngefs.wef.ljot.R;

import java.util.List;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(List<String> items) {
        super(R.layout.item_typeface, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final TextView tv = holder.getView(R.id.tv_item);
        int index = getItemPosition(item);
        // The tag names the font this row wants now, so a font thread started for an earlier
        // binding of this recycled view leaves it alone.
        tv.setTag(item);
        switch (index) {
            case 0:
                // The label reads "system font", and the first entry's path is never loaded.
                tv.setText("系统字体");
                tv.setTypeface(Typeface.DEFAULT);
                break;
            default:
                tv.setText("示例文字");
                // Reading the font asset happens off the main thread, so the row shows the current
                // font until the new one arrives.
                new Thread(() -> loadTypefaceFromAsset(item, tv)).start();
                break;
        }
        tv.setBackgroundResource(index == checkPosition ? R.mipmap.ic_txt_style_c : R.mipmap.ic_txt_style);
        tv.setTextColor(index == checkPosition ? Color.WHITE : Color.BLACK);
    }

    private void loadTypefaceFromAsset(String path, final TextView tv) {
        final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        // A Handler on the main looper delivers the message on the UI thread, where the TextView
        // may be changed.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // equals returns false for a null tag too, so that view is left unchanged.
                if (path.equals(tv.getTag())) {
                    tv.setTypeface(typeface);
                }
            }
        }.sendEmptyMessage(0);
    }

}
