/*
 * Cancels the held dialog when the bound view is clicked. The activity argument is accepted but
 * not stored.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.video.hpo.player.activity.WebViewActivity;

public class DialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCancelListener(WebViewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
