/*
 * Adds a TimeAwardConfig payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class TimeAwardResponse  extends BaseResponse{
    public TimeAwardConfig data;

    public TimeAwardConfig getData() {
        return data;
    }

    public void setData(TimeAwardConfig data) {
        this.data = data;
    }
}
