/*
 * Chart data whose data sets may have any type argument, adding nothing to BaseChartData.
 */
package unnamed;

public class LineChartData extends BaseChartData<ChartDataSet<?>> {


}
