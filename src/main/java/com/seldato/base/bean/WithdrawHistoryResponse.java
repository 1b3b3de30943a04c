/*
 * Adds a list of WithDrawHistory records to BaseResponse's ret and msg; the list stays null until
 * set.
 */
package com.seldato.base.bean;

import java.util.List;

public class WithdrawHistoryResponse extends BaseResponse {
    public List<WithDrawHistory> data;

    public List<WithDrawHistory> getData() {
        return data;
    }

    public void setData(List<WithDrawHistory> data) {
        this.data = data;
    }
}
