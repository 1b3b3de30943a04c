package unnamed;

// Stands in for the chart library's bar data (obfuscated rf0): chart data made of bar data sets.
public class rf0 extends BaseChartData<BarEntrySet> {
}
