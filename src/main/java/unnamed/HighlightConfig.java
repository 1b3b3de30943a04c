/*
 * Supplies the chart data together with limits on the visible count and the highlight distance.
 */
package unnamed;

public interface HighlightConfig {

    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    /*** 数据源 */
    ChartData getData();
}
