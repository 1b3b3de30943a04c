// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a plain express ad; render() builds its
// view and reports the render and the show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdNative.PLAIN_TYPE;
    }

    /** The plain ad is no app ad, so there is no download to report. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The plain ad holds nothing to free. */
    public void destroy() {
    }

    /** Each render makes a new view (height in dp, as requested; 0 leaves it to the content). */
    public void render() {
        View view = TTAdNative.plainView(context, "AD");
        view.setMinimumHeight((int) (height * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> listener.onAdClicked(v, TTAdNative.PLAIN_TYPE));
        listener.onRenderSuccess(view, width, height);
        listener.onAdShow(view, TTAdNative.PLAIN_TYPE);
    }
}
