package unnamed;

// Stands in for the chart library's combined-chart provider.
public interface CombinedDataProvider extends ChartDataProvider {

    CombinedChartData getCombinedData();
}
