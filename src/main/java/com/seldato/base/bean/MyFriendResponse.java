/*
 * Adds a FriendCountBean payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class MyFriendResponse extends BaseResponse{

    public FriendCountBean data;

    public FriendCountBean getData() {
        return data;
    }

    public void setData(FriendCountBean data) {
        this.data = data;
    }
}
