/*
 * Extends ChartDataProvider with readiness checks and access to bar chart data.
 */
package unnamed;

public interface BarDataProvider extends ChartDataProvider {
    boolean isDataReady();
    boolean hasBarData();
    boolean isReady();

    BarChartData getBarData();
}
