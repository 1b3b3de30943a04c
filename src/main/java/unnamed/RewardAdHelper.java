/*
 * Serves the lucky wheel screen with a native express ad and prize dialogs. loadAd requests one ad
 * sized to the screen width and swaps the rendered view into the given container. showRewardDialog
 * and showGoldDialog each build their dialog and hand it to payThenShow. payThenShow books a
 * positive prize to place PLACE_WHEEL through CoinApi and shows the dialog only after the server
 * confirms.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.seldato.base.bean.BaseResponse;

import java.util.List;

/**
 * The lucky wheel's ads and prizes: the express ad under the wheel, and the dialogs that pay a
 * prize (booked to place 6, the wheel's) with an ad (showRewardDialog) or without (showGoldDialog).
 */
public class RewardAdHelper {

    /**
     * Code id of the express ad under the wheel, and the key every tracking call in loadAd reports
     * under.
     */
    public static final String BANNER_CODE_ID = "YOUR_WHEEL_BANNER_AD_ID";
    /**
     * Given to the ad dialog as its position id.
     */
    public static final String DIALOG_CODE_ID = "YOUR_WHEEL_DIALOG_AD_ID";
    /**
     * Place the wheel's prizes are booked to in addPlaceGolds.
     */
    public static final int PLACE_WHEEL = 6;

    public Activity activity;
    public ActionListener listener;

    public RewardAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each call requests a new ad, which replaces what the container holds once rendered.
     */
    public void loadAd(Activity activity, final FrameLayout container) {
        // The accepted width is the screen width in dp, e.g. 1080 px at density 3 gives 360; the
        // height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BANNER_CODE_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity)), 0f)
                .build();
        // Tracked before the request goes out; each later callback reports under the same code id
        // with its own number.
        AdTracker.track(BANNER_CODE_ID, 1);
        AdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdTracker.track(BANNER_CODE_ID, 2);
                // A failed load empties the container, so an ad from an earlier call does not stay
                // on screen.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is only tracked, and the container keeps whatever it holds.
                if (ads == null || ads.isEmpty()) {
                    AdTracker.track(BANNER_CODE_ID, 3);
                    return;
                }
                AdTracker.track(BANNER_CODE_ID, 4);
                // Only the first ad is used, matching the count of 1 asked for in the slot.
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdTracker.track(BANNER_CODE_ID, 6);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdTracker.track(BANNER_CODE_ID, 5);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Cleared first so that the container holds just the newest ad view.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // Rendering is what leads to onRenderSuccess; after onRenderFail the container is
                // left as it was.
                ads.get(0).render();
            }
        });
    }

    /**
     * Pays the prize, then shows it in the dialog with an ad.
     */
    public void showRewardDialog(final Activity activity, int gold, int drawCount) {
        // The ad dialog gets the dialog code id and the prize; payThenShow decides whether it
        // appears.
        final RewardAdDialog3 dialog = new RewardAdDialog3(activity);
        dialog.setPosId(DIALOG_CODE_ID).setCoinCount(gold);
        payThenShow(activity, gold, dialog);
    }

    /**
     * Pays the prize, then shows it in a dialog without ads.
     */
    public void showGoldDialog(final Activity activity, int gold) {
        CoinRewardDialog dialog = new CoinRewardDialog(activity);
        dialog.setCoinCount(gold);
        payThenShow(activity, gold, dialog);
    }

    /**
     * No prize (0 coins) books nothing; a failed booking shows a toast instead of the dialog.
     */
    public final void payThenShow(final Activity activity, int gold, final BaseDialog dialog) {
        // For gold of 0 or less the dialog appears at once, with no server call.
        if (gold <= 0) {
            dialog.show();
            return;
        }
        new CoinApi().addPlaceGolds(gold, PLACE_WHEEL, new LoadCallback<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                // The dialog and the toast are posted to the UI thread, where Android views must
                // be touched; a finishing activity gets neither.
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // A null response, or one whose ret flag is false, counts as a failed booking.
                    if (response != null && response.isRet()) {
                        dialog.show();
                    } else {
                        ToastUtils.showShort(activity, "金币奖励领取失败");
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Network or server errors also show the toast, and the dialog is never shown.
                activity.runOnUiThread(() -> ToastUtils.showShort(activity, "金币奖励领取失败"));
            }
        });
    }
}
