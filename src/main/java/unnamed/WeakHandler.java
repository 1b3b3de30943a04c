/*
 * Handler that forwards each message to a listener held only through a weak reference, so the
 * handler does not keep the listener alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        super();
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the listener has been garbage-collected; from then on, messages are dropped.
        MessageListener listener = listenerRef.get();
        if(listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }


    /**
     * 使用WeakReference<Listener>（弱引用）防止发生内存泄露
     */
    public interface MessageListener {
        void onMessage(Message msg);
    }
}
