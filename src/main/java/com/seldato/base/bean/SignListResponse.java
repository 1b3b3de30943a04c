/*
 * Wraps a success flag and a list of SignBean entries, declaring its own ret field instead of
 * extending BaseResponse.
 */
package com.seldato.base.bean;

import java.util.List;

public class SignListResponse {
    public boolean ret;

    public List<SignBean> data;

    public List<SignBean> getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(List<SignBean> data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    /**
     * The list prints through its own toString, which calls each entry's toString; SignBean has no
     * override, so entries print as class name and hash, and an unset list prints as null.
     */
    @Override
    public String toString() {
        return "SignListResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
