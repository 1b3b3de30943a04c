package unnamed;

// Stands in for the chart library's scatter data.
public class ScatterChartData extends BaseChartData<ChartDataSet<?>> {
}
