/*
 * Wraps a success flag and one AppConfig payload; it declares its own ret field instead of
 * extending BaseResponse, so it has no msg, and toString prints null for an unset payload.
 */
package com.seldato.base.bean;

public class ConfigResponse {
    public boolean ret;
    public AppConfig data;

    public AppConfig getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(AppConfig data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
