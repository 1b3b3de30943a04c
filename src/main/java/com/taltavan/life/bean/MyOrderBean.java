/*
 * Holds an amount, coins, a state, a date string, a type and a count.
 */
package com.taltavan.life.bean;

public class MyOrderBean {

    /**
     * The declared states are 0, 4 and 5; no names are given for any other value.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SUCCESS = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Stored as a double, so the amount can hold fractions.
     */
    public double money;
    /**
     * Kept as the string passed in, with no parsing.
     */
    public String date;
    public int state;
    public int coins;
    /**
     * Defaults to 1; the constructor sets neither type nor num, so num starts at 0.
     */
    public int type=1;
    public int num;

    public MyOrderBean(double money, int coins, int state, String date) {
        this.money = money;
        this.coins = coins;
        this.state = state;
        this.date = date;
    }

    public int getCoins() {
        return coins;
    }

    public String getDate() {
        return date;
    }

    public double getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
