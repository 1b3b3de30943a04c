/*
 * Configures and holds one Android CountDownTimer whose tick and finish events go to optional
 * listeners. Setters only store values; build cancels any current timer and makes a new one from
 * them, and start builds only when no timer exists yet. Settings changed after the first start
 * therefore take effect only after another build.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * 这个工具类每支持暂停功能
 * <p>
 * <p>
 * <p>
 * <p>
 * 所以，不适合有暂停功能的倒计时需求
 */
public class CountdownTimerBuilder {
    public CountdownTimerImpl timer;
    /**
     * With the default of 0, start calls onFinish at once without any tick.
     */
    public long totalMillis = 0L;
    public long intervalMillis;

    public TickListener tickListener;
    public FinishListener finishListener;

    public static CountdownTimerBuilder create() {
        return new CountdownTimerBuilder();
    }

    public CountdownTimerBuilder setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
        return this;
    }

    public CountdownTimerBuilder setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public CountdownTimerBuilder setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public CountdownTimerBuilder setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    public void build() {
        if (timer != null) {
            // Cancelling first keeps an earlier timer from still ticking and finishing after it is
            // replaced.
            timer.cancel();
            timer = null;
        }

        // Without an interval it is made longer than the whole countdown, so it does not tick
        // repeatedly. For example, a total of 5000 gives 6000. The field stays unset, so a later
        // build with a larger total gets a longer interval too.
        long interval = intervalMillis;
        if (interval <= 0) {
            interval = totalMillis + 1000L;
        }

        timer = new CountdownTimerImpl(totalMillis, interval);
        // Listeners are copied at build time, so setting a listener later does not reach this
        // timer until build runs again.
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }


    public void start() {
        if (timer == null) {
            build();
        }
        timer.start();
    }


    /**
     * The timer is kept after cancel, so a later start runs it again from the full total without a
     * rebuild.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }


    public interface TickListener{
        void onTick(long millisUntilFinished);
    }

    public interface FinishListener{
        void onFinish();
    }

    public static class CountdownTimerImpl extends CountDownTimer {

        /**
         * Either listener may be null, and its callbacks are then dropped.
         */
        public TickListener tickListener;

        public FinishListener finishListener;

        public CountdownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }

        public void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }
}
