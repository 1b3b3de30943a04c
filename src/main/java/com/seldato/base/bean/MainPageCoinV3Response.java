/*
 * Adds a StepRandomGold payload, a coin list plus a second count, to BaseResponse's ret and msg.
 */
package com.seldato.base.bean;

public class MainPageCoinV3Response extends BaseResponse {
    public StepRandomGold data;

    public StepRandomGold getData() {
        return data;
    }

    public void setData(StepRandomGold data) {
        this.data = data;
    }
}
