package unnamed;

public class CoinApiWrapper extends BaseChartData<ChartDataSet2<?>> {


}
