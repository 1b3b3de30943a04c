/*
 * Adds a StepUploadResponse payload, an enable flag plus a coin array, to the ret and msg
 * inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class StepExchangeModule extends BaseResponse {
    public StepUploadResponse data;

    public StepUploadResponse getData() {
        return data;
    }

    public void setData(StepUploadResponse data) {
        this.data = data;
    }
}
