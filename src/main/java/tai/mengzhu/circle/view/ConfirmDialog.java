/*
 * A dialog whose two buttons each pass the tap and the dialog itself to the current listener.
 * Neither button dismisses the dialog, so it stays open unless the listener closes it.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ngefs.wef.ljot.R;

/**
 * A message with 取消 and 确定; the listener hears which one was tapped.
 */
public class ConfirmDialog extends Dialog {
    public interface Listener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private Listener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // With no listener set, taps on either button do nothing and the dialog stays showing.
            if (listener != null) listener.onConfirm(this);
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel(this);
        });
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }

    /**
     * The listener can be set or replaced at any time after construction, because each click reads
     * the field when it happens.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
