package unnamed;

/**
 * Chart data provider that supplies candle data as a CandleChartData.
 */
public interface CandleDataProvider extends ChartDataProvider {

    public CandleChartData getCandleData();
}
