/*
 * Adds a list of MainPageCoinBean entries to BaseResponse's ret and msg; data stays null until
 * set.
 */
package com.seldato.base.bean;

import java.util.List;

public class MainPageCoinResponse extends BaseResponse {
    public List<MainPageCoinBean> data;

    public List<MainPageCoinBean> getData() {
        return data;
    }

    public void setData(List<MainPageCoinBean> data) {
        this.data = data;
    }
}
