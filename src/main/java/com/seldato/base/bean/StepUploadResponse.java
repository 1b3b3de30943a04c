/*
 * Holds an enable flag and an int array of coins.
 */
package com.seldato.base.bean;

public class StepUploadResponse {
    public boolean enable;
    public int[] coins;

    /**
     * getCoins and setCoins hand over the same array reference, so an edit made through either
     * side is shared.
     */
    public int[] getCoins() {
        return coins;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCoins(int[] coins) {
        this.coins = coins;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
