/*
 * Payload carried in GuaGuaResult.data: a list of GuaGuaItem cards plus three integer counters.
 */
package com.taltavan.life.bean;

import java.util.List;

public class GuaGuaResponse {
    /**
     * Null until set; getCards returns this list itself, so a caller's changes to it show up in
     * this object.
     */
    public List<GuaGuaItem> cards;
    /**
     * The int fields read 0 when never set.
     */
    public int less;
    public int winCount;
    public int winType;

    public List<GuaGuaItem> getCards() {
        return cards;
    }

    public int getLess() {
        return less;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getWinType() {
        return winType;
    }

    public void setCards(List<GuaGuaItem> cards) {
        this.cards = cards;
    }

    public void setLess(int less) {
        this.less = less;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }
}
