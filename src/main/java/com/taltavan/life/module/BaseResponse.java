/*
 * Generic result wrapper holding a success flag, a typed payload and a message, with plain getters
 * and setters for each.
 */
package com.taltavan.life.module;

public class BaseResponse<T> {
    public boolean ret;
    public T data;
    public String msg;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The message is left out of this text.
        return "BaseResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
