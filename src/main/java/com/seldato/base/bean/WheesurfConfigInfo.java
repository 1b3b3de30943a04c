/*
 * Holds a golds amount and a win flag, together with lessCount and maxCount counters, all zero or
 * false until set.
 */
package com.seldato.base.bean;

public class WheesurfConfigInfo {
    public int golds;
    public boolean win;
    /**
     * lessCount and maxCount are stored as given; nothing here requires lessCount to stay between
     * zero and maxCount.
     */
    public int lessCount;
    public int maxCount;

    public int getGolds() {
        return golds;
    }

    public int getLessCount() {
        return lessCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isWin() {
        return win;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setLessCount(int lessCount) {
        this.lessCount = lessCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setWin(boolean win) {
        this.win = win;
    }
}
