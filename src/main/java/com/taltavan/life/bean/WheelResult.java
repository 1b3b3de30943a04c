/*
 * Holds an index, a win state, a coin amount and a display type, plus an id that is set
 * separately.
 */
package com.taltavan.life.bean;

public class WheelResult {
    public int id;
    public int index;
    public int winState;
    public int coins;
    public int showType;

    /**
     * Sets every field except id, which stays 0 until setId is called.
     */
    public WheelResult(int index, int winState, int coins, int showType) {
        this.index = index;
        this.winState = winState;
        this.coins = coins;
        this.showType = showType;
    }

    public int getCoins() {
        return coins;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getShowType() {
        return showType;
    }

    public int getWinState() {
        return winState;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setWinState(int winState) {
        this.winState = winState;
    }
}
