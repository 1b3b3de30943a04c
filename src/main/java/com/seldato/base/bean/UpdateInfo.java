package com.seldato.base.bean;

/**
 * The newest build the server offers: version, download url and what changed.
 */
public class UpdateInfo {
    public int versionCode;
    public String versionName;
    public String url;
    public String content;
    public boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isForce() {
        return force;
    }
}
