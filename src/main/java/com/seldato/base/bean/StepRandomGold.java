/*
 * Pairs a list of MainPageCoinBean entries with a long second value and serves as the payload of
 * MainPageCoinV3Response; the fields start as null and 0.
 */
package com.seldato.base.bean;

import java.util.List;

public class StepRandomGold {
    public List<MainPageCoinBean> golds;
    public long second;

    public List<MainPageCoinBean> getGolds() {
        return golds;
    }

    public long getSecond() {
        return second;
    }

    public void setGolds(List<MainPageCoinBean> golds) {
        this.golds = golds;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
