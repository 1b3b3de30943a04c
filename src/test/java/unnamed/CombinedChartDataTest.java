/*
 * Checks that combined chart data merges its line and bar children. The test fills the children
 * with proxy data sets that answer only their bound and axis getters, runs the combined
 * calculation twice, and then asserts the set count, the overall bounds and the bounds for each
 * axis.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class CombinedChartDataTest {

    /** A data set answering only its bounds and axis. */
    @SuppressWarnings("unchecked")
    private static <S extends ChartDataSet<?>> S set(Class<S> type, float xMin, float xMax, float yMin, float yMax,
                                                     ChartAxis.AxisDependency axis) {
        // Builds a dynamic proxy that implements the given interface. Any call other than the five
        // getters throws, so the test fails at once if the merge needs more from a set than its
        // bounds and axis.
        return (S) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getXMin": return xMin;
                case "getXMax": return xMax;
                case "getYMin": return yMin;
                case "getYMax": return yMax;
                case "getAxisDependency": return axis;
                default: throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    /** The combined sets and bounds are the union of the children's, also when computed again. */
    @Test
    public void calcMinMaxMergesTheChildren() {
        LineChartData lines = new LineChartData();
        lines.dataSets.add(set(ChartDataSet.class, 0, 5, 2, 8, ChartAxis.AxisDependency.LEFT));
        BarChartData bars = new BarChartData();
        bars.dataSets.add(set(BarEntrySet.class, -1, 3, -3, 4, ChartAxis.AxisDependency.RIGHT));
        bars.dataSets.add(set(BarEntrySet.class, 2, 9, 1, 20, ChartAxis.AxisDependency.RIGHT));
        CombinedChartData combined = new CombinedChartData();
        combined.lineData = lines;
        combined.barData = bars;

        combined.calcMinMax();
        // The second run must recompute rather than add to the first, so the count must still be 3
        // and the bounds unchanged.
        combined.calcMinMax();

        assertEquals(3, combined.getDataSetCount());
        // X bounds: the minimum of 0, -1 and 2 is -1, and the maximum of 5, 3 and 9 is 9.
        assertEquals(-1f, combined.getXMin(), 0f);
        assertEquals(9f, combined.getXMax(), 0f);
        assertEquals(-3f, combined.getYMin(), 0f);
        assertEquals(20f, combined.getYMax(), 0f);
        // LEFT sees only the line set, so its bounds are 2 and 8. RIGHT takes the lower minimum
        // (-3) and the higher maximum (20) of the two bar sets.
        assertEquals(2f, combined.getMinForAxis(ChartAxis.AxisDependency.LEFT), 0f);
        assertEquals(8f, combined.getMaxForAxis(ChartAxis.AxisDependency.LEFT), 0f);
        assertEquals(-3f, combined.getMinForAxis(ChartAxis.AxisDependency.RIGHT), 0f);
        assertEquals(20f, combined.getMaxForAxis(ChartAxis.AxisDependency.RIGHT), 0f);
    }
}
