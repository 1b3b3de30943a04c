package unnamed;

/**
 * The invite text a user shares: the app's name, the user's invite code and the money a new
 * friend can take out.
 */
public class ShareTextBuilder {

    public static String buildText(String appName, String inviteCode, String money) {
        return "我在「" + appName + "」走路赚钱，提现秒到微信！下载「" + appName + "」，填写我的邀请码 "
                + inviteCode + "，新人最高可领" + money + "元现金红包。";
    }
}
