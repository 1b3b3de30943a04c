package backend;

/** Test access to the local backend's day: lets past days' withdrawals be made today. */
public class BackendDays {

    /** Every user may withdraw again, as on the next day. */
    public static void nextDay(LocalBackend backend) {
        for (LocalBackend.User u : backend.users.values()) u.withdrawDay = null;
    }
}
