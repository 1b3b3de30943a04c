/*
 * Holds three int coin figures, coinsLess, coinsTotal and todayAdd, all zero until set. Nothing
 * here keeps them consistent with one another, and each setter stores its value as given.
 */
package com.seldato.base.bean;

public class MyCoins {
    public int coinsLess;

    public int coinsTotal;

    public int todayAdd;

    public int getCoinsLess() {
        return coinsLess;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public int getTodayAdd() {
        return todayAdd;
    }

    public void setCoinsLess(int coinsLess) {
        this.coinsLess = coinsLess;
    }

    public void setCoinsTotal(int coinsTotal) {
        this.coinsTotal = coinsTotal;
    }

    public void setTodayAdd(int todayAdd) {
        this.todayAdd = todayAdd;
    }
}
