/*
 * Adds an AskBean payload to the ret and msg fields inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class AskResponse extends BaseResponse {
    public AskBean data;

    public AskBean getData() {
        return data;
    }

    public void setData(AskBean data) {
        this.data = data;
    }
}
