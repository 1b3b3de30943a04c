package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldato.base.bean.BoxInfo;
import com.taltavan.life.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Drops the boxes of a red rain over the activity's content, one every BOX_INTERVAL_MILLIS, each
 * falling for FALL_MILLIS. A tapped box opens and is told to the callback once; when the last box
 * has fallen the callback hears that the rain is over.
 */
public class RainBoxManager {
    public static final int BOX_SIZE = 150;
    public static final long BOX_INTERVAL_MILLIS = 250;
    public static final long FALL_MILLIS = 2500;

    public final FrameLayout container;
    public final List<View> boxViews = new ArrayList<>();
    public final List<ObjectAnimator> animators = new ArrayList<>();
    public final Random random = new Random();
    public Runnable endTask;

    public RainBoxManager(Activity activity) {
        container = activity.findViewById(android.R.id.content);
    }

    /** Starts the rain after delayMillis. */
    public void start(long delayMillis, List<BoxInfo> boxes, final RainAwardCallback callback) {
        final int total = boxes.size();
        for (int i = 0; i < total; i++) {
            final BoxInfo box = boxes.get(i);
            final ImageView view = new ImageView(container.getContext());
            view.setImageResource(R.mipmap.ic_rain_box);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BOX_SIZE, BOX_SIZE);
            params.leftMargin = random.nextInt(Math.max(1, container.getWidth() - BOX_SIZE));
            view.setTranslationY(-BOX_SIZE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setOnClickListener(null);
                    view.setImageResource(R.mipmap.ic_rain_box_open);
                    callback.onBoxOpen(box, total);
                }
            });
            container.addView(view, params);
            boxViews.add(view);

            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -BOX_SIZE, container.getHeight());
            animator.setDuration(FALL_MILLIS);
            animator.setStartDelay(delayMillis + i * BOX_INTERVAL_MILLIS);
            animator.start();
            animators.add(animator);
        }
        endTask = new Runnable() {
            @Override
            public void run() {
                reset();
                callback.onRainEnd();
            }
        };
        container.postDelayed(endTask, delayMillis + Math.max(0, total - 1) * BOX_INTERVAL_MILLIS + FALL_MILLIS);
    }

    /** Stops a rain under way and takes its boxes away; the callback hears nothing more. */
    public void reset() {
        if (endTask != null) {
            container.removeCallbacks(endTask);
            endTask = null;
        }
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        for (View view : boxViews) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        boxViews.clear();
    }
}
