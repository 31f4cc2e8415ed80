/*
 * Feeds a RecyclerView with videos and puts a Facebook native ad row before each run of up to four
 * videos. One piece of arithmetic ties the methods together. getItemViewType marks every fifth
 * position as an ad, and onCreateViewHolder inflates the matching layout. onBindViewHolder maps a
 * video row back to its index in items, and the click handler repeats that mapping to find the
 * video in MainActivity.videos. Ads come from the NativeAdsManager and are cached in nativeAds.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.video.hpo.player.R;
import com.video.hpo.player.activity.MainActivity;
import com.video.hpo.player.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public ItemClickListener itemClickListener;
    /**
     * Videos stored as Objects; each bound element is cast to VideoItem, so anything else in the
     * list fails when it is bound.
     */
    public ArrayList<Object> items;
    public NativeAdsManager adsManager;

    /**
     * Ads already fetched, indexed by ad row number (position / 5) and filled lazily as ad rows
     * are bound.
     */
    public List<NativeAd> nativeAds;

    public interface ItemClickListener{

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.size() > 0) {
            // A video row's index skips the ad rows before it: position - position / 5 - 1. So
            // position 1 maps to 0 and 4 to 3, while 6 maps to 4 because ad rows 0 and 5 come
            // first.
            if (holder.getItemViewType() == 0) {
                // Normal Item
                VideoItem item = (VideoItem) items.get(position - position / 5 - 1);

                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.titleView.setText(item.title);
                videoViewHolder.durationView.setText(item.duration);

            } else {
                // Add an Ad Item
                NativeAd nativeAd;
                // An ad row reuses its cached ad when one exists at index position / 5. Otherwise
                // it takes the manager's next ad and caches it only if it is non-null and not
                // invalidated, so an uncached row asks the manager again on its next bind.
                if (nativeAds.size() > position / 5) {
                    nativeAd = nativeAds.get(position / 5);
                } else {
                    nativeAd = adsManager.nextNativeAd();
                    if (nativeAd != null && ! nativeAd.isAdInvalidated()) {
                        nativeAds.add(nativeAd);
                    }
                }

                // Clear the ad choices container.
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                // The options view is added on every bind, so the container is emptied first to
                // keep a recycled holder from showing two. When no ad is available, the container
                // stays empty while the text views keep whatever they showed last.
                nativeAdViewHolder.choicesContainer.removeAllViews();

                if (nativeAd != null) {
                    // Set the Text.
                    nativeAdViewHolder.titleView.setText(nativeAd.getAdvertiserName());
                    nativeAdViewHolder.bodyView.setText(nativeAd.getAdBodyText());
                    nativeAdViewHolder.socialView.setText(nativeAd.getAdSocialContext());
                    nativeAdViewHolder.sponsoredLabel.setText("Sponsored");
                    nativeAdViewHolder.ctaButton.setText(nativeAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    nativeAdViewHolder.ctaButton.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    // Create a AdOptionsView
                    AdOptionsView adOptionsView = new AdOptionsView(holder.itemView.getContext(), nativeAd, nativeAdViewHolder.adLayout);
                    nativeAdViewHolder.choicesContainer.addView(adOptionsView, 0);

                    // Register the icon, media and call-to-action views to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdViewHolder.iconView);
                    clickableViews.add(nativeAdViewHolder.adMedia);
                    clickableViews.add(nativeAdViewHolder.ctaButton);
                    // Only the icon, media and call-to-action views are registered as clickable,
                    // so taps on the title or body text do not open the ad.
                    nativeAd.registerViewForInteraction(
                            nativeAdViewHolder.adLayout,
                            nativeAdViewHolder.adMedia,
                            nativeAdViewHolder.iconView,
                            clickableViews);
                }
            }
        }
    }

    public VideoListAdapter(Context context, ArrayList<Object> items, NativeAdsManager adsManager){
        this.items = items;
        this.adsManager = adsManager;
        nativeAds = new ArrayList<>();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView durationView;

        public VideoViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            durationView = view.findViewById(R.id.duration);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), VideoPlayActivity.class);
                    // The tapped video's index in MainActivity.videos, also from a filtered list.
                    int position = getAdapterPosition();
                    // indexOf compares with equals, and VideoItem defines none, so this matches
                    // the same object only and gives -1 if it is absent. For example, position 7
                    // maps to items index 5.
                    intent.putExtra("pos", MainActivity.videos.indexOf(items.get(position - position / 5 - 1)));
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 1 is the ad row from getItemViewType. Its root is cast to NativeAdLayout,
        // which the ad options view and the interaction registration receive.
        if (viewType == 1) {
            // Create an Ad Item
            NativeAdLayout inflatedView = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout, parent, false);
            return new NativeAdViewHolder(inflatedView);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 5 == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * For example, 5 videos give 5 + (5 + 3) / 4 = 7 rows, with ads at 0 and 5 and videos at 1 to
     * 4 and 6. An empty list gives 0 rows, so no lone ad appears.
     */
    @Override
    public int getItemCount() {
        // Every video has its row, with an ad row before each run of four (positions 0, 5, 10 ...).
        return items.size() + (items.size() + 3) / 4;
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdLayout adLayout;
        public MediaView adMedia;
        public TextView titleView;
        public TextView bodyView;
        public TextView socialView;
        public TextView sponsoredLabel;
        public Button ctaButton;
        public LinearLayout choicesContainer;
        public MediaView iconView;

        public NativeAdViewHolder(NativeAdLayout adLayout) {
            super(adLayout);
            this.adLayout = adLayout;

            // Look up the ad views.
            adMedia = adLayout.findViewById(R.id.native_ad_media);
            titleView = adLayout.findViewById(R.id.native_ad_title);
            bodyView = adLayout.findViewById(R.id.native_ad_body);
            socialView = adLayout.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
            ctaButton = adLayout.findViewById(R.id.native_ad_call_to_action);
            iconView = adLayout.findViewById(R.id.native_ad_icon);
            choicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        }
    }

}
