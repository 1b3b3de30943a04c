package unnamed;

// Stands in for the chart library's scatter data (obfuscated eg0).
public class eg0 extends BaseChartData<ChartDataSet2<?>> {
}
