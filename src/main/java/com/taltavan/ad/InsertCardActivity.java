/*
 * Shows one native picture ad inside the container. onCreate creates the loader, asks for
 * permissions and calls loadAd, and after 3000 ms reveals a close button that finishes the
 * activity. loadAd requests one ad and, when it loads, inflates item_ad_pic into the container and
 * passes the first ad to renderAdView. renderAdView fills the text and image, binds the dislike
 * dialog, sets the CTA from the interaction type and registers the views for SDK callbacks. For
 * download ads, the shared downloadListener rewrites the ctaButton text as progress events arrive,
 * and each step reports to AdTracker with codeId and a fixed number.
 */
package com.taltavan.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdTracker;
import unnamed.IconHolder;
import com.bumptech.glide.Glide;
import unnamed.AdManagerHolder;
import unnamed.ToastUtils;

/**
 * 插屏卡片广告
 */

public class InsertCardActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate before loadAd runs; loadAd uses it without a null check, so the order in
	 * onCreate matters.
	 */
	public TTAdNative adNative;

	// 广告内容容器
	public FrameLayout container;

	// 广告位Id
	public String codeId = "YOUR_AD_CODE_ID";

	// cta按钮
	public TextView ctaButton;

	// 关闭按钮
	public ImageView closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);
		container = findViewById(R.id.container);

		// 创建广告
		adNative = AdManagerHolder.get().createAdNative(this);

		// 请求权限
		AdManagerHolder.get().requestPermissionIfNecessary(this);

		// 加载广告
		loadAd(codeId);

		// 关闭按钮，3秒后显示
		closeButton = findViewById(R.id.close_button);
		// setVisibility(VISIBLE) runs 3000 ms after onCreate; until then the button keeps whatever
		// visibility the layout gives it.
		closeButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				closeButton.setVisibility(View.VISIBLE);
			}
		}, 3000);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	// 加载广告
	public final void loadAd(String codeId) {
		// Reports number 1 before the request; the callbacks below report 2, 3 or 4 depending on
		// how loading ends.
		AdTracker.track(codeId, 1);
		// 创建广告加载请求
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				// 支持深链
				.setSupportDeepLink(true)
				.setImageAcceptedSize(600, 350)
				// 广告类型
				.setNativeAdType(5)
				.setAdCount(1).build();

		// Only ads.get(0) is used, even if the list holds more; setAdCount(1) asks for a single
		// ad.
		adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

			@Override
			public void onError(int code, String message) {
				AdTracker.track(codeId, 2);
				// A failed load clears any earlier card, so no old ad stays on screen.
				container.removeAllViews();
			}

			@Override
			public void onNativeAdLoad(List<TTNativeAd> ads) {
				// A null or empty list, or a null first element, is tracked and the load ends with nothing
				// shown.
				if (ads == null || ads.isEmpty() || ads.get(0) == null) {
					AdTracker.track(codeId, 3);
					return;
				}

				// Inflated with attachToRoot false, so the view takes the container's layout
				// params but is added only after the old views are removed.
				View convertView = LayoutInflater.from(InsertCardActivity.this)
						.inflate(R.layout.item_ad_pic, container, false);
				if (convertView == null) {
					return;
				}

				AdTracker.track(codeId, 4);
				container.removeAllViews();
				container.addView(convertView);
				// Rendering runs after addView, so the card is already in the hierarchy when its
				// views are registered for interaction.
				renderAdView(convertView, ads.get(0));
			}
		});
	}

	// 填充广告视图
	public final void renderAdView(View convertView, TTNativeAd ad) {
		// 属性设置
		TextView tvTitle = convertView.findViewById(R.id.title);
		tvTitle.setText(ad.getTitle());

		TextView tvDescription = convertView.findViewById(R.id.description);
		tvDescription.setText(ad.getDescription());

		// 不喜欢按钮
		ImageView dislikeButton = convertView.findViewById(R.id.dislike_button);
		bindDislike(ad, dislikeButton);

		// 素材获取
		List<TTImage> imageList = ad.getImageList();
		// Only the first image is loaded, and only when it is non-null and valid; otherwise the
		// picture view keeps its layout content.
		if (imageList != null && !imageList.isEmpty()) {
			TTImage image = imageList.get(0);
			if (image != null && image.isValid()) {
				ImageView pic = convertView.findViewById(R.id.picture);
				// 设置图片
				Glide.with(this).load(image.getImageUrl()).into(pic);
			}
		}

		// 图标
		TTImage icon = ad.getIcon();
		if (icon != null && icon.isValid()) {
			new IconHolder();
		}

		// cta按钮
		ctaButton = convertView.findViewById(R.id.cta_button);

		// 交互类型
		int interactionType = ad.getInteractionType();
		// Download ads get this activity and downloadListener so progress shows on ctaButton;
		// dial, browser and landing-page ads get fixed labels; any other type hides the button and
		// shows a toast.
		switch (interactionType) {
			case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
				ad.setActivityForDownloadApp(this);
				ctaButton.setVisibility(View.VISIBLE);
				ad.setDownloadListener(downloadListener);
				break;
			case TTAdConstant.INTERACTION_TYPE_DIAL:
				ctaButton.setVisibility(View.VISIBLE);
				ctaButton.setText("立即拨打");
				break;
			case TTAdConstant.INTERACTION_TYPE_BROWSER:
			case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
				ctaButton.setVisibility(View.VISIBLE);
				ctaButton.setText("查看详情");
				break;
			default:
				ctaButton.setVisibility(View.GONE);
				ToastUtils.showShort(this, "交互类型异常");
		}

		// 可点击视图
		List<View> clickViews = new ArrayList<>();
		// The whole card is the click area and ctaButton the creative view; their clicks arrive in
		// the two callbacks below, which report 6 and 7, while a show reports 5.
		clickViews.add(convertView);

		// 创意点击视图
		List<View> creativeViews = new ArrayList<>();
		creativeViews.add(ctaButton);

		// 视图注册
		ad.registerViewForInteraction((ViewGroup) convertView, clickViews, creativeViews, dislikeButton, new TTNativeAd.AdInteractionListener() {

			@Override
			public void onAdClicked(View view, TTNativeAd ad) {
				AdTracker.track(codeId, 6);
			}

			@Override
			public void onAdCreativeClick(View view, TTNativeAd ad) {
				AdTracker.track(codeId, 7);
			}

			@Override
			public void onAdShow(TTNativeAd ad) {
				AdTracker.track(codeId, 5);
			}
		});
	}

	// 设置不喜欢按钮
	public final void bindDislike(TTNativeAd ad, View dislikeView) {
		// Fetched once per rendered ad; if the SDK returns null, the dislike button stays
		// clickable but does nothing.
		TTAdDislike dislikeDialog = ad.getDislikeDialog(InsertCardActivity.this);
		if (dislikeDialog != null) {
			dislikeDialog.setDislikeInteractionCallback(
					new TTAdDislike.DislikeInteractionCallback() {
						@Override
						public void onSelected(
								int position,
								String value,
								boolean enforce
						) {
							// Choosing any dislike reason removes the whole ad card from the
							// container.
							container.removeAllViews();
						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onShow() {
						}
					}
			);
		}

		dislikeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dislikeDialog != null) {
					dislikeDialog.showDislikeDialog();
				}
			}
		});
	}

	/**
	 * The empty body means the back key does not finish the activity; the close button's finish()
	 * is the way out.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Shared by every render; it writes to the ctaButton field, which renderAdView reassigns, so
	 * progress goes to the most recently rendered button.
	 */
	public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
		@Override
		@SuppressLint("SetTextI18n")
		public void onDownloadActive(
				long totalBytes,
				long currBytes,
				String fileName,
				String appName
		) {
			if (ctaButton != null) {
				// Guards the percent division: 250 of 1000 bytes shows 下载 25 %, and a total of 0
				// or less shows 0 % instead of dividing.
				if (totalBytes <= 0L) {
					ctaButton.setText("下载 0 %");
				} else {
					ctaButton.setText("下载 " + currBytes * 100 / totalBytes + " %");
				}
			}
		}

		@Override
		public void onDownloadFailed(
				long totalBytes,
				long currBytes,
				String fileName,
				String appName
		) {
			AdTracker.track(codeId, 10);
			if (ctaButton != null) ctaButton.setText("重新下载");
		}

		@Override
		public void onDownloadFinished(
				long totalBytes,
				String fileName,
				String appName
		) {
			AdTracker.track(codeId, 8);
			if (ctaButton != null) ctaButton.setText("点击安装");
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void onDownloadPaused(
				long totalBytes,
				long currBytes,
				String fileName,
				String appName
		) {
			// No total check here: with totalBytes 0 the long division throws ArithmeticException,
			// which the empty catch absorbs, leaving the previous text.
			try {
				if (ctaButton != null)
					ctaButton.setText("下载暂停 : " + currBytes * 100 / totalBytes);
			} catch (Exception e) {
			}
		}

		@Override
		public void onIdle() {
			AdTracker.track(codeId, 11);
			if (ctaButton != null) ctaButton.setText("立即体验");
		}

		@Override
		public void onInstalled(String fileName, String appName) {
			AdTracker.track(codeId, 9);
			if (ctaButton != null) ctaButton.setText("点击打开");
		}
	};
}
