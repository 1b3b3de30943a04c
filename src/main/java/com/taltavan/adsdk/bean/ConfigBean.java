/*
 * Mutable settings record built from a platform int and an ad string; msc starts at 5, and field1,
 * field2 and index start at 0. All fields are public, so the getters and setters are optional;
 * index has none.
 */
package com.taltavan.adsdk.bean;

/**
 * 广告配置类
 */
public class ConfigBean {

    public String ad;
    public int platform;
    public int msc = 5;

    public int field1;
    public int field2;

    public int index;

    public ConfigBean(int platform, String ad) {
        this.platform = platform;
        this.ad = ad;
    }

    public String getAd() {
        return ad;
    }

    public int getField1() {
        return field1;
    }

    public int getField2() {
        return field2;
    }

    public int getMsc() {
        return msc;
    }

    public int getPlatform() {
        return platform;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setField1(int field1) {
        this.field1 = field1;
    }

    public void setField2(int field2) {
        this.field2 = field2;
    }

    public void setMsc(int msc) {
        this.msc = msc;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
