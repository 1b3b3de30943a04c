package unnamed;

import java.util.List;

// Stands in for the chart library's bar highlighter. It has no pixel transform,
// so the point it is given is taken in chart values.
public class BarChartHighlighter extends ChartHighlighter<BarDataProvider> {

    public BarChartHighlighter(BarDataProvider chart) {
        super(chart);
    }

    /** The highlight of the bar data nearest to (x, y), or null when there is none. */
    public Highlight getHighlight(float x, float y) {
        Highlight nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        BarChartData data = chart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarEntrySet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled())
                continue;
            List<Highlight> highlights = buildHighlights(set, i, x, SnapDirection.CLOSEST);
            for (Highlight highlight : highlights) {
                float distance = (float) Math.hypot(highlight.getX() - x, highlight.getY() - y);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = highlight;
                }
            }
        }
        return nearest;
    }
}
