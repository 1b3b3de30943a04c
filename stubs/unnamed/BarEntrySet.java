package unnamed;

import com.github.mikephil.charting.data.BarEntry;

// Stands in for the chart library's bar data set: a data set of BarEntry.
public interface BarEntrySet extends ChartDataSet<BarEntry> {
}
