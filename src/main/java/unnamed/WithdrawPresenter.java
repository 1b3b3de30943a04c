package unnamed;

/**
 * Adds nothing to BaseChartData; only fixes ChartDataSet2 as its type.
 */
public class WithdrawPresenter extends BaseChartData<ChartDataSet2<?>> {


}
