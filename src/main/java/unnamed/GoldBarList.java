package unnamed;

/**
 * Chart data made of ChartDataSet2 sets. It adds nothing to BaseChartData.
 */
public class GoldBarList extends BaseChartData<ChartDataSet2<?>> {


}
