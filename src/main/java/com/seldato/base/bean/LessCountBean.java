/*
 * Holds four int counters, a max and a less value for the wheel and a matching pair for video,
 * each zero until set.
 */
package com.seldato.base.bean;

public class LessCountBean {
    /**
     * Nothing here ties a less value to its max; any int, even one above the max, is stored as
     * given.
     */
    public int wheelMax;

    public int wheelLess;

    public int videoMax;

    public int videoLess;

    public int getVideoLess() {
        return videoLess;
    }

    public int getVideoMax() {
        return videoMax;
    }

    public int getWheelLess() {
        return wheelLess;
    }

    public int getWheelMax() {
        return wheelMax;
    }

    public void setVideoLess(int videoLess) {
        this.videoLess = videoLess;
    }

    public void setVideoMax(int videoMax) {
        this.videoMax = videoMax;
    }

    public void setWheelLess(int wheelLess) {
        this.wheelLess = wheelLess;
    }

    public void setWheelMax(int wheelMax) {
        this.wheelMax = wheelMax;
    }
}
