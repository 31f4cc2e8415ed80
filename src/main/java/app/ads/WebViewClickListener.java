/*
 * On click, opens the store through WebViewActivity.openStore with the held activity; this
 * listener keeps no other state.
 */
package app.ads;

import android.view.View;

import com.video.hpo.player.activity.WebViewActivity;

public class WebViewClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.openStore(activity);
    }
}
