// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a plain native ad (title, description,
// one image) that the app lays out itself.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {

    private final TTImage image;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(TTImage image) {
        this.image = image;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "A plain ad";
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public TTImage getIcon() {
        return image;
    }

    public int getInteractionType() {
        return TTAdNative.PLAIN_TYPE;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    /** The plain ad is no app ad, so there is no download to start or report. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Taps on clickViews report onAdClicked, taps on creativeViews onAdCreativeClick; the show is
     * reported at once. The dislike view keeps the click handling the app gave it.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        listener.onAdShow(this);
    }
}
