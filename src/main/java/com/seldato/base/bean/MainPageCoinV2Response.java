/*
 * Adds an IndexResponse payload, a coin list plus a time award, to BaseResponse's ret and msg.
 */
package com.seldato.base.bean;

public class MainPageCoinV2Response extends BaseResponse {

    public IndexResponse data;

    public IndexResponse getData() {
        return data;
    }

    public void setData(IndexResponse data) {
        this.data = data;
    }
}
