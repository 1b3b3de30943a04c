/*
 * Adds a LessCountBean payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class LessResponse extends BaseResponse{
    public LessCountBean data;

    public LessCountBean getData() {
        return data;
    }

    public void setData(LessCountBean data) {
        this.data = data;
    }
}
