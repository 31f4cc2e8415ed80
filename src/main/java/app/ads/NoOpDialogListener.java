/*
 * Dialog button handler whose click does nothing, so any effect of the button comes from the
 * dialog itself.
 */
package app.ads;

import android.content.DialogInterface;

import com.video.hpo.player.activity.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public NoOpDialogListener(MainActivity.MainDialogs mainDialogs) {
    }
}
