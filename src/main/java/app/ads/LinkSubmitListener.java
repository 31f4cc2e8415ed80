/*
 * Handles the submit button of the link dialog by checking the trimmed text of linkInput with
 * MainActivity.isValidUrl. A failed check shows a separate error dialog and leaves the link dialog
 * open. A passing link closes the link dialog and is sent as plain text to either PlayerActivity
 * or WebViewActivity.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.video.hpo.player.R;
import com.video.hpo.player.activity.MainActivity;
import com.video.hpo.player.activity.PlayerActivity;
import com.video.hpo.player.activity.WebViewActivity;

public class LinkSubmitListener implements View.OnClickListener{
    public final MainActivity.MainDialogs owner;
    public final EditText linkInput;
    public final Dialog dialog;


    @Override
    public void onClick(View view) {
        if (!MainActivity.isValidUrl(linkInput.getText().toString().trim())) {
            // The error dialog can only be closed with its cancel button, because outside touches
            // are disabled, and its window background is made transparent so only the layout
            // itself draws.
            Dialog errorDialog = new Dialog(owner.activity);
            errorDialog.setContentView(R.layout.custom_dialog_error_link);
            Button button = errorDialog.findViewById(R.id.buttonCancel);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            errorDialog.show();
            button.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    errorDialog.cancel();
                }
            });
        } else {
            dialog.cancel();
            // The choice is a plain substring test on the trimmed text. Any link containing ".mp4"
            // anywhere, even inside a query, goes to PlayerActivity; everything else goes to
            // WebViewActivity with ACTION_SEND added.
            Intent intent = ! linkInput.getText().toString().trim().contains(".mp4") ?
                    new Intent(owner.activity, WebViewActivity.class) :
                    new Intent(owner.activity, PlayerActivity.class);
            if (! linkInput.getText().toString().trim().contains(".mp4")) {
                intent.setAction(Intent.ACTION_SEND);
            }
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, linkInput.getText().toString().trim());
            owner.activity.startActivity(intent);
        }
    }

    public LinkSubmitListener(MainActivity.MainDialogs mainDialogs, EditText linkInput, Dialog dialog) {
        this.owner = mainDialogs;
        this.linkInput = linkInput;
        this.dialog = dialog;
    }
}
