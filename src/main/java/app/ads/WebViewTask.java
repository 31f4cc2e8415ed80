/*
 * When run, shows the rate dialog for the held WebViewActivity through its static showRateDialog.
 */
package app.ads;

import com.video.hpo.player.activity.WebViewActivity;

public class WebViewTask implements Runnable {

    public final WebViewActivity activity;

    public WebViewTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity.showRateDialog(activity);
    }
}
