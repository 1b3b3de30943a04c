package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

// Stands in for the chart library's highlighter (obfuscated mg0): finds the highlights of a
// chart's data sets at an x-value. a is the chart, b the list the results are kept in.
public class mg0<T extends ChartDataProvider> {

    public T a;
    public List<og0> b = new ArrayList<>();

    public mg0(T chart) {
        a = chart;
    }

    /** The highlights at xVal of every data set with highlighting on (x, y: the touched point). */
    public List<og0> b(float xVal, float x, float y) {
        b.clear();
        BaseChartData data = a.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ChartDataSet2<?> set = data.getDataSetByIndex(i);
            if (set.isHighlightEnabled()) {
                b.addAll(a(set, i, xVal, SnapDirection.CLOSEST));
            }
        }
        return b;
    }

    /**
     * One highlight per entry of the set at xVal or, when none sits there, at the x of the entry
     * found from xVal in the rounding direction.
     */
    public List<og0> a(ChartDataSet2<?> set, int dataSetIndex, float xVal, SnapDirection rounding) {
        List<og0> highlights = new ArrayList<>();
        List<? extends Entry> entries = set.getEntriesForXValue(xVal);
        if (entries.isEmpty()) {
            Entry closest = set.getEntryForXY(xVal, Float.NaN, rounding);
            if (closest != null) {
                entries = set.getEntriesForXValue(closest.getX());
            }
        }
        for (Entry entry : entries) {
            highlights.add(new og0(entry.getX(), entry.getY(), dataSetIndex));
        }
        return highlights;
    }
}
