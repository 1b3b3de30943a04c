package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

// Stands in for the chart library's highlighter: finds the highlights of a chart's data sets at an
// x-value, kept in highlightBuffer.
public class ChartHighlighter<T extends ChartDataProvider> {

    public T chart;
    public List<Highlight> highlightBuffer = new ArrayList<>();

    public ChartHighlighter(T chart) {
        this.chart = chart;
    }

    /** The highlights at xVal of every data set with highlighting on (x, y: the touched point). */
    public List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        highlightBuffer.clear();
        BaseChartData data = chart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ChartDataSet<?> set = data.getDataSetByIndex(i);
            if (set.isHighlightEnabled()) {
                highlightBuffer.addAll(buildHighlights(set, i, xVal, SnapDirection.CLOSEST));
            }
        }
        return highlightBuffer;
    }

    /**
     * One highlight per entry of the set at xVal or, when none sits there, at the x of the entry
     * found from xVal in the rounding direction.
     */
    public List<Highlight> buildHighlights(ChartDataSet<?> set, int dataSetIndex, float xVal, SnapDirection rounding) {
        List<Highlight> highlights = new ArrayList<>();
        List<? extends Entry> entries = set.getEntriesForXValue(xVal);
        if (entries.isEmpty()) {
            Entry closest = set.getEntryForXY(xVal, Float.NaN, rounding);
            if (closest != null) {
                entries = set.getEntriesForXValue(closest.getX());
            }
        }
        for (Entry entry : entries) {
            highlights.add(new Highlight(entry.getX(), entry.getY(), dataSetIndex));
        }
        return highlights;
    }
}
