/*
 * Shows a title-less confirmation dialog for leaving MainActivity. Both buttons share one click
 * handler: it closes the dialog first and then finishes the activity only when Yes was pressed.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ilovehh.blocker.R;

/**
 * Asks whether to leave the app: Yes finishes mainActivity, No only closes this dialog.
 */
public class ExitConfirmDialog extends Dialog implements View.OnClickListener {
    final MainActivity mainActivity;

    public ExitConfirmDialog(Context context, MainActivity mainActivity) {
        super(context);
        this.mainActivity = mainActivity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        // Back also cancels the dialog, and that leaves the activity running.
        setCancelable(true);
        ((TextView) findViewById(R.id.title)).setText("Do you want to exit?");
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the id check covers both buttons, so No needs no branch of its own.
        dismiss();
        if (view.getId() == R.id.btn_yes) {
            mainActivity.finish();
        }
    }
}
