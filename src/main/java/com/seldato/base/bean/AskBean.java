/*
 * Pairs an int coin count with a double money amount; both are zero until set and can also be
 * written through the public fields.
 */
package com.seldato.base.bean;

public class AskBean {
    public int coins;
    public double money;

    public int getCoins() {
        return coins;
    }

    public double getMoney() {
        return money;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
