package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts steps from accelerometer events: a step is a swing of the acceleration magnitude more
 * than PEAK above gravity, after it has dropped back below gravity, at least MIN_STEP_NANOS after
 * the previous step. Holding still stays near gravity and counts nothing.
 */
public class StepDetector implements SensorEventListener {

    public static final float PEAK = 2.0f;
    public static final long MIN_STEP_NANOS = 250_000_000L;

    public StepCallback callback;
    public boolean armed = true;
    public long lastStepTime;

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double aboveGravity = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (armed && aboveGravity > PEAK && event.timestamp - lastStepTime >= MIN_STEP_NANOS) {
            armed = false;
            lastStepTime = event.timestamp;
            if (callback != null) {
                callback.onStep();
            }
        } else if (aboveGravity < 0) {
            armed = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
