package unnamed;

/**
 * Chart data provider that supplies candle data as a GoldBarList.
 */
public interface CandleDataProvider extends ChartDataProvider {

    public GoldBarList getCandleData();
}
