/*
 * Gives chart code the transformer and enabled flag for each axis side, the chart data, and the
 * visible x bounds.
 */
package unnamed;

public interface ChartDataProvider extends HighlightConfig {


    AxisTransformer getAxis(ChartAxis.AxisDependency dependency);

    boolean isAxisEnabled(ChartAxis.AxisDependency dependency);

    BaseChartData getData();

    float getLowestVisibleX();
    float getHighestVisibleX();
}
