package unnamed;

/**
 * Outcome of one RewardVideoLoader video: load error, close (with whether the video was watched to
 * its end) and the SDK's reward verification.
 */
public interface AdRewardCallback {
    void onError(int code, String msg);

    void onClose(boolean videoCompleted);

    void onVerify(boolean verified);

    void onRewardError(int code, String msg);
}
