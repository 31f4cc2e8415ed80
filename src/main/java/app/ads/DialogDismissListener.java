/*
 * Cancels the dialog it was built with when the attached view is clicked; cancel also runs the
 * dialog's cancel listener, if one is set, before dismissing it.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.video.hpo.player.activity.MainActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }

    public DialogDismissListener(MainActivity.MainDialogs mainDialogs, Dialog dialog) {
        this.dialog = dialog;
    }

}
