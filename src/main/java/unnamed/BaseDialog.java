/*
 * Subclasses supply the content through createContentView or createView and fill it in initData;
 * show() runs these in that order on every call, then shows the dialog and plays the animator. A
 * dismiss listener set in the constructor routes closing to onDismiss and then onDismissed. The
 * window helpers change layout, dimming and background, and false is a no-op for the layout and
 * background ones.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. show() builds the content from createView()/createContentView(), fills
 * it with bindData()/initData() and plays the animator; onDismiss()/onDismissed() run once it closes.
 */
public abstract class BaseDialog extends Dialog {

    public Context context;
    /** The context when it is an Activity, else null. */
    public Activity activity;
    /**
     * Optional; when it is null the dialog shows without animation.
     */
    public AnimatorBuilder animator;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Must come before any content, since Android rejects window features requested after
        // content is set; show() sets the content later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent, so only the content's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replacing this listener through setOnDismissListener elsewhere would skip both onDismiss
        // and onDismissed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseDialog.this.onDismiss();
            }
        });
    }

    public View createView() {
        return createContentView();
    }

    public View createContentView() {
        return null;
    }

    public void bindData() {
        initData();
    }

    public void initData() {
    }

    public void onDismiss() {
        onDismissed();
    }

    public void onDismissed() {
    }

    public void setAnimator(AnimatorBuilder animator) {
        this.animator = animator;
    }

    public void showAnim(AnimatorBuilder animator) {
        setAnimator(animator);
    }

    @Override
    public void show() {
        // The content is built anew on each show, so state held only in the old views is lost when
        // the dialog is shown again.
        View view = createView();
        setContentView(view);
        bindData();
        super.show();
        if (animator != null) {
            // Started after super.show(), once the view is attached to the window.
            animator.startAnimation(view);
        }
    }

    public void setFullScreen(boolean full) {
        if (full) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void setFullWindow(boolean full) {
        setFullScreen(full);
    }

    public void setFullWidth(boolean full) {
        if (full) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dimEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setWindowBackground(boolean transparent) {
        if (transparent) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
