package unnamed;

/**
 * Told by a reward video loader when the video has played to its end and when the ad closes, with
 * whether the reward was earned.
 */
public interface AdCallback {
    void onAdClose(boolean rewarded);

    void onVideoComplete();
}
