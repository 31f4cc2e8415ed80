/*
 * Dialog button handler that, whichever button it is attached to, calls MainActivity.rateApp with
 * the activity held by the owning MainDialogs.
 */
package app.ads;

import android.content.DialogInterface;

import com.video.hpo.player.activity.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity.MainDialogs owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.rateApp(owner.activity);
    }

    public ExitDialogListener(MainActivity.MainDialogs mainDialogs) {
        this.owner = mainDialogs;
    }

}
