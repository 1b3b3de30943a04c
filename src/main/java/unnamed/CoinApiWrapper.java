package unnamed;

public class CoinApiWrapper extends BaseChartData<CoinModel> {


}
