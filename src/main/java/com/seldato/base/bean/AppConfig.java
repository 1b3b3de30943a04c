/*
 * Holds one app configuration record: id, varsionCode, state, channelId and config text, each a
 * public field with a getter and setter. The Integer fields stay null until set.
 */
package com.seldato.base.bean;

public class AppConfig {
    public Integer id;

    public Integer varsionCode;

    public String channelId;

    public String config;

    public Integer state;

    public String getChannelId() {
        return channelId;
    }

    public String getConfig() {
        return config;
    }

    public Integer getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public Integer getVarsionCode() {
        return varsionCode;
    }

    /**
     * channelId and config are trimmed on the way in, and null is passed through unchanged;
     * assigning the public fields directly bypasses this trimming.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId == null ? null : channelId.trim();
    }

    public void setConfig(String config) {
        this.config = config == null ? null : config.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setVarsionCode(Integer varsionCode) {
        this.varsionCode = varsionCode;
    }
}
