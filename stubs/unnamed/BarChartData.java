package unnamed;

// Stands in for the chart library's bar data: chart data made of bar data sets.
public class BarChartData extends BaseChartData<BarEntrySet> {
}
