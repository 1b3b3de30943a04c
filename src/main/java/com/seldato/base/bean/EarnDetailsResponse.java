/*
 * Adds a list of EarnDetailBean entries to BaseResponse's ret and msg; the list is null until set
 * and is kept by reference.
 */
package com.seldato.base.bean;

import java.util.List;

public class EarnDetailsResponse extends BaseResponse{
    public List<EarnDetailBean> data;

    public List<EarnDetailBean> getData() {
        return data;
    }

    public void setData(List<EarnDetailBean> data) {
        this.data = data;
    }
}
