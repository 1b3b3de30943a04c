/*
 * Wraps the server's update reply; data holds the offered build.
 */
package com.seldato.base.bean;

public class UpdateInfoResponse extends BaseResponse {
    public UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }
}
