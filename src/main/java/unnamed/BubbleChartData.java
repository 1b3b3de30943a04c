/*
 * Chart data built from ChartDataSet sets, adding nothing to BaseChartData.
 */
package unnamed;

public class BubbleChartData extends BaseChartData<ChartDataSet<?>> {


}
