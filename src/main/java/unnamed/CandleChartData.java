package unnamed;

/**
 * Chart data made of ChartDataSet sets. It adds nothing to BaseChartData.
 */
public class CandleChartData extends BaseChartData<ChartDataSet<?>> {


}
