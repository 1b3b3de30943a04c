/*
 * Holds an id, a token string, an amount and a state that is one of the two constants below.
 */
package com.taltavan.life.bean;

public class GoldsBean {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_GIVED = 1;

    public int id;
    public String goldToken;
    public int goldNum;
    public int state;//0正常 1已送

    /**
     * The only constructor, so each instance made with new gets all four values at once.
     */
    public GoldsBean(int id, String goldToken, int goldNum, int state) {
        this.id = id;
        this.goldToken = goldToken;
        this.goldNum = goldNum;
        this.state = state;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getGoldToken() {
        return goldToken;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setGoldToken(String goldToken) {
        this.goldToken = goldToken;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
