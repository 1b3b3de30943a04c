package com.github.mikephil.charting.data;

// Stands in for the chart library's BarEntry: a bar at x holding one value, or a stack of values
// whose sum is its y.
public class BarEntry extends Entry {

    private final float[] yVals;
    private final float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
        negativeSum = y < 0 ? -y : 0;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals, false));
        this.yVals = yVals;
        negativeSum = sum(yVals, true);
    }

    /** Sum of all values, or with onlyNegative the size of the sum of the negative ones. */
    private static float sum(float[] vals, boolean onlyNegative) {
        float sum = 0;
        for (float v : vals) {
            if (!onlyNegative) sum += v;
            else if (v < 0) sum -= v;
        }
        return sum;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }

    /** The size of the sum of the negative values (5 for {2, -1, 3, -4}). */
    public float getNegativeSum() {
        return negativeSum;
    }
}
