/*
 * Three choices of when to show something: at app start, once daily, or at a set interval.
 */
package unnamed;

public enum ShowPolicy {
    APP_START,
    ONCE_A_DAY,
    SET_TIME_INTERVAL
}
