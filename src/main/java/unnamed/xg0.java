package unnamed;

/**
 * Extends ChartDataProvider with access to the bubble data.
 */
public interface xg0 extends ChartDataProvider {
    BubbleChartData getBubbleData();
}
