/*
 * Chart data provider that also exposes bubble chart data.
 */
package unnamed;

public interface BubbleDataProvider extends ChartDataProvider {
    BubbleChartData getBubbleData();
}
