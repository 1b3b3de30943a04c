/*
 * Adds a MyCoins payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class MyCoinsResponse extends BaseResponse {
    public MyCoins data;

    public MyCoins getData() {
        return data;
    }

    public void setData(MyCoins data) {
        this.data = data;
    }
}
