package unnamed;

/**
 * Adds nothing to BaseChartData; only fixes ChartDataSet2 as its type.
 */
public class LineChartData extends BaseChartData<ChartDataSet2<?>> {


}
