package unnamed;

import com.github.mikephil.charting.data.Entry;

// Stands in for the chart library's base of line, bar, scatter, candle and bubble data: data sets
// and their bounds, kept by ChartData.
public abstract class BaseChartData<T extends ChartDataSet<? extends Entry>> extends ChartData<T> {
}
