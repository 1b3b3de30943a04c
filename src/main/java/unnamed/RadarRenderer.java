/*
 * Draws a radar chart's x-axis with no axis line and one label per entry of the largest data set,
 * placed on a circle just outside the web at each slice's angle.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarRenderer extends XAxisRenderer {

    public RadarChart radarChart;

    public RadarRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        // The third argument is null; label positions here come from radarChart's center, factor
        // and angles.
        super(viewPortHandler, xAxis, null);

        radarChart = chart;
    }

    @Override
    public void renderAxisLine(Canvas c) {
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        // Labels are drawn only when both xAxis.isEnabled() and xAxis.isDrawLabelsEnabled() are
        // true.
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        float labelRotationAngle = xAxis.getLabelRotationAngle();
        ChartPoint labelAnchor = ChartPoint.getInstance(0.5f, 0.25f);
        labelPaint.setTypeface(xAxis.getTypeface());
        labelPaint.setTextSize(xAxis.getTextSize());
        labelPaint.setColor(xAxis.getTextColor());
        float sliceangle = radarChart.getSliceAngle();
        float factor = radarChart.getFactor();
        ChartPoint center = radarChart.getCenterOffsets();
        ChartPoint labelPoint = ChartPoint.getInstance(0f, 0f);

        for (int j = 0; j < radarChart.getData().getLargestDataSet().getEntryCount(); j++) {
            AxisValueFormatter formatter = xAxis.getValueFormatter();

            String label = formatter.getFormattedValue(j, xAxis);
            // With a slice angle of 72 and rotation 270, entry 2 sits at (144 + 270) % 360 = 54
            // degrees.
            float angle = (sliceangle * j + radarChart.getRotationAngle()) % 360f;
            // The radius is the scaled y range plus half the rotated label width, and the label is
            // lifted by half its rotated height, so it clears the web.
            ChartUtils.getPosition(
                    center, (radarChart.getYRange() * factor) + xAxis.labelRotatedWidth / 2f,
                    angle, labelPoint);
            drawLabel(c, label, labelPoint.x, labelPoint.y - xAxis.labelRotatedHeight / 2f, labelAnchor, labelRotationAngle);
        }
        // All three pooled points, including the one getCenterOffsets returned, go back to the
        // pool here.
        ChartPoint.recycleInstance(center);
        ChartPoint.recycleInstance(labelPoint);
        ChartPoint.recycleInstance(labelAnchor);
    }
}
