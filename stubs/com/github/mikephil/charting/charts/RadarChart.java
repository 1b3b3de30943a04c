package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import unnamed.BaseChartData;
import unnamed.RadarEntrySet;
import unnamed.ChartPoint;

// Stands in for the chart library's RadarChart: a view drawing its data as a web with one spoke per
// entry around its centre; the values run from 0 (or a lower minimum) at the centre to the maximum
// at the rim.
public class RadarChart extends View {

    private final BaseChartData<RadarEntrySet> data;

    /** angle of the first spoke in degrees, clockwise from 3 o'clock; 270 points it up */
    public float rotationAngle = 270f;

    public RadarChart(Context context, BaseChartData<RadarEntrySet> data) {
        super(context);
        this.data = data;
    }

    public BaseChartData<RadarEntrySet> getData() {
        return data;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** degrees between two spokes */
    public float getSliceAngle() {
        return 360f / data.getLargestDataSet().getEntryCount();
    }

    public float getYRange() {
        return data.getYMax() - Math.min(0f, data.getYMin());
    }

    /** pixels per unit of value, so that the range fills the radius */
    public float getFactor() {
        return Math.min(getWidth(), getHeight()) / 2f / getYRange();
    }

    /** the centre of the view, from ChartPoint's pool */
    public ChartPoint getCenterOffsets() {
        return ChartPoint.getInstance(getWidth() / 2f, getHeight() / 2f);
    }
}
