/*
 * Wraps a success flag and a UserInfo payload without extending BaseResponse, so it carries no
 * msg.
 */
package com.seldato.base.bean;

public class PhoneLoginResponse {
    public boolean ret;

    public UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    /**
     * Embeds UserInfo's own field-by-field toString output, or the text null when data is unset.
     */
    @Override
    public String toString() {
        return "PhoneLoginResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
