/*
 * Holds start and end values as longs, a state code, display text, a time string and a flag for
 * whether it is current.
 */
package com.taltavan.life.bean;

public class WaterInfo {
    /**
     * Both default to 0; nothing here checks that start comes before end.
     */
    public long start;
    public long end;
    public int state;
    public String text;
    public String timeStr;
    /**
     * Exposed through isNow() and setNow(), so bean-style tools see the property as "now".
     */
    public boolean isNow;

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
