/*
 * Holds an int coin count and a long lastClickTime, both zero until set; the long type stores
 * values beyond the int range without overflow.
 */
package com.seldato.base.bean;

public class RedPkgInfo {
    public int coinNum;
    public long lastClickTime;

    public int getCoinNum() {
        return coinNum;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }
}
