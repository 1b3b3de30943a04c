package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
public static void initStatusBar(Context context) {
    getStatusBarHeight(context);
}
    /**
     * @param translucent 内容是否延伸到状态栏下方
     * @param lightStyle  StatusBar是否显示Light Style
     */
    public static void setStatusBarStyle(Activity activity, boolean translucent, boolean lightStyle) {
        setStatusBarStyle(activity, translucent, lightStyle, false);
    }

    public static void setStatusBarStyle(Activity activity, boolean immersive, boolean lightStyle, boolean transparent) {
        // Below Lollipop this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // While the translucent-status flag is set, the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //get current window system ui visibility
        int newUiVisibility = window.getDecorView().getWindowSystemUiVisibility();
        // The layout flags are only ORed in, never removed, so one set by an earlier call stays
        // set. The light status bar flag follows lightStyle.
        if (immersive) {
            newUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            newUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (lightStyle) {
            newUiVisibility = newUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newUiVisibility = newUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(newUiVisibility);

        if (transparent) {
            //draw the system bar backgrounds with a transparent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 获取手机状态栏高度
     *
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;//获取status_bar_height资源的ID
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is not found, and
        // the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
