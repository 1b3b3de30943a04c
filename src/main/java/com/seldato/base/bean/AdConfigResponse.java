/*
 * Wraps a boolean success flag and one AdConfig payload; toString joins both, printing null when
 * data is unset.
 */
package com.seldato.base.bean;

public class AdConfigResponse {
    public boolean ret;
    public AdConfig data;

    public AdConfig getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(AdConfig data) {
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
