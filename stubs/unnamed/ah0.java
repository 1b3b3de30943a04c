package unnamed;

// Stands in for the chart library's combined-chart provider (obfuscated ah0).
public interface ah0 extends ChartDataProvider {

    CombinedChartData getCombinedData();
}
