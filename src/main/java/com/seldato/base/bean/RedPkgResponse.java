/*
 * Adds a RedPkgInfo payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class RedPkgResponse extends BaseResponse {
    public RedPkgInfo data;

    public RedPkgInfo getData() {
        return data;
    }

    public void setData(RedPkgInfo data) {
        this.data = data;
    }
}
