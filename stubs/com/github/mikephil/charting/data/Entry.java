package com.github.mikephil.charting.data;

// Stands in for the chart library's Entry: one point (x, y) of a chart data set.
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
