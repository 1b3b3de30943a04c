/*
 * Modal loading dialog with a spinning icon, an optional title and subtitle, and a close button
 * that dismisses it. createView inflates the layout only once, keeps it in rootView and starts the
 * rotation. bindData sets only the non-empty texts on the views createView found, so an empty
 * title or message keeps the layout's own text. onCreate makes the window full screen with a
 * strong dim, the back key is ignored, and touches outside do not cancel. onStop stops the
 * rotation and clears the shared handler.
 */
package unnamed;

import android.text.TextUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog2 extends BaseDialog {

    public TextView titleText;
    public TextView subtitleText;
    public TextView closeButton;
    public ImageView loadingIcon;
    public String title;
    public String message;
    public View rootView;

    /**
     * Static, so all instances share one handler. Handler() binds to the looper of the thread that
     * initializes the class.
     */
    public static Handler handler = new Handler();

    public LoadingDialog2(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;

    }


    public void setCloseListener(View.OnClickListener listener) {
    }


    @Override
    public View createView() {
        // Inflating only on the first call keeps the same views and the running rotation when
        // createView is called again. The outside-touch setting below is still applied on every
        // call.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_layout_2,
                    null);
            loadingIcon = rootView.findViewById(R.id.loadingIcon);
            titleText = rootView.findViewById(R.id.titleText);
            subtitleText = rootView.findViewById(R.id.subtitleText);
            closeButton = rootView.findViewById(R.id.closeButton);
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_animation);
            // A linear interpolator keeps the spin at a constant speed rather than easing in and
            // out on each turn.
            rotateAnimation.setInterpolator(new LinearInterpolator());
            loadingIcon.startAnimation(rotateAnimation);


            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void bindData() {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            subtitleText.setText(message);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during window setup is only printed, so onCreate still completes.
        try {
            setFullScreen(true);
            WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值

            // At 0.8 the content behind shows at about a fifth of its brightness. FLAG_DIM_BEHIND
            // is what makes the dim apply.
            params.dimAmount = 0.8f;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Empty, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message on the shared static handler,
        // including ones posted by other instances.
        handler.removeCallbacksAndMessages(null);
        loadingIcon.clearAnimation();
    }
}
