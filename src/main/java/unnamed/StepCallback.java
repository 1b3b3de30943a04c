package unnamed;

/**
 * Told by StepDetector once per detected step.
 */
public interface StepCallback {
    void onStep();
}
