/*
 * Holds a day number, a coin amount and a state taken from the three constants below.
 */
package com.taltavan.life.bean;

public class WeeklyDayBean {

    public final static int STATE_NO = 0;
    public final static int STATE_GET = 1;
    public final static int STATE_LESS = 2;

    public int state;
    public int coin;
    public int day;

    public int getCoin() {
        return coin;
    }

    public int getDay() {
        return day;
    }

    public int getState() {
        return state;
    }

    /**
     * The parameter is named coins, but the method writes the coin field.
     */
    public void setCoin(int coins) {
        this.coin = coins;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Produces text such as WeeklyDayBean{state=1, coin=20, day=3}.
     */
    @Override
    public String toString() {
        return "WeeklyDayBean{" +
                "state=" + state +
                ", coin=" + coin +
                ", day=" + day +
                '}';
    }
}
