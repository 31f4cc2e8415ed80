/*
 * Clears the linked input field whenever the view this listener is attached to is clicked, leaving
 * it as an empty string.
 */
package app.ads;

import android.view.View;
import android.widget.EditText;

import com.video.hpo.player.activity.MainActivity;

public class ClearTextListener implements View.OnClickListener {
    public final EditText linkInput;

    @Override
    public void onClick(View v) {
        linkInput.setText("");
    }

    public ClearTextListener(MainActivity.MainDialogs mainDialogs, EditText linkInput) {
        this.linkInput = linkInput;
    }
}
