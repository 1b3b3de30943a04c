/*
 * One coin entry made of an int coin amount, an int index and a coinUniq string. Lists of it are
 * held by IndexResponse, MainPageCoinResponse and StepRandomGold.
 */
package com.seldato.base.bean;

public class MainPageCoinBean {
    public int coins;

    public int index;

    public String coinUniq;

    public String getCoinUniq() {
        return coinUniq;
    }

    public int getCoins() {
        return coins;
    }

    public int getIndex() {
        return index;
    }

    public void setCoinUniq(String coinUniq) {
        this.coinUniq = coinUniq;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
