/*
 * Adds a WheesurfConfigInfo payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class WheelsurfResp extends BaseResponse {
    public WheesurfConfigInfo data;

    public WheesurfConfigInfo getData() {
        return data;
    }

    public void setData(WheesurfConfigInfo data) {
        this.data = data;
    }
}
