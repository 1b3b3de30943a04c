/*
 * Holds one ad configuration record: an integer id and version code plus channel and config
 * strings, each a public field with a getter and setter.
 */
package com.seldato.base.bean;

public class AdConfig {
    public Integer id;

    public Integer versionCode;

    public String channel;

    public String config;

    public String getChannel() {
        return channel;
    }

    public String getConfig() {
        return config;
    }

    public Integer getId() {
        return id;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    /**
     * The two string setters trim surrounding whitespace and keep null as null, so " web " is
     * stored as "web"; writing the public field directly skips the trim.
     */
    public void setChannel(String channel) {
        this.channel = channel == null ? null : channel.trim();
    }

    public void setConfig(String config) {
        this.config = config == null ? null : config.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
