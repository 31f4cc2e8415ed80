/*
 * Plain record for one listed video; VideoListAdapter shows its title and duration text as given.
 */
package app.ads;

import android.net.Uri;

public class VideoItem {
    public String title;
    public String duration;
    public Uri uri;
}
