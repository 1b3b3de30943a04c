/*
 * Combines a list of MainPageCoinBean entries with one TimeAwardConfig, and serves as the payload
 * of MainPageCoinV2Response. Both fields stay null until set, and the list is stored and returned
 * as the same reference.
 */
package com.seldato.base.bean;

import java.util.List;

public class IndexResponse {
    public List<MainPageCoinBean> mainLuckCoins;
    public TimeAwardConfig timeAward;

    public List<MainPageCoinBean> getMainLuckCoins() {
        return mainLuckCoins;
    }

    public TimeAwardConfig getTimeAward() {
        return timeAward;
    }

    public void setMainLuckCoins(List<MainPageCoinBean> mainLuckCoins) {
        this.mainLuckCoins = mainLuckCoins;
    }

    public void setTimeAward(TimeAwardConfig timeAward) {
        this.timeAward = timeAward;
    }
}
