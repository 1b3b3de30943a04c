/*
 * Shows toasts through one shared static Toast. While that toast is on screen, a new message is
 * dropped; otherwise its text is replaced and it is shown again. When there is no toast yet, or
 * getView throws, the catch block creates a fresh one with the requested length.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    public static void showLong(Context context, CharSequence message){
        try {
            // A reused toast keeps the duration it was created with, so showLong can show for the
            // short duration and showShort for the long one.
            if(!toast.getView().isShown()) {
                toast.setText(message);
                toast.show();
            }
        }catch (Exception ex){
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void showShort(Context context, CharSequence message){
        try {
            if(!toast.getView().isShown()) {
                toast.setText(message);
                toast.show();
            }
        }catch (Exception ex){
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
