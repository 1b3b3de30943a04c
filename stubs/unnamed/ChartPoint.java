package unnamed;

import java.util.ArrayDeque;

// Stands in for the chart library's pooled point: getInstance takes a point from the pool,
// recycleInstance gives it back.
public class ChartPoint {

    private static final ArrayDeque<ChartPoint> POOL = new ArrayDeque<>();

    public float x;
    public float y;

    public static ChartPoint getInstance(float x, float y) {
        ChartPoint point;
        synchronized (POOL) {
            point = POOL.poll();
        }
        if (point == null) {
            point = new ChartPoint();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycleInstance(ChartPoint point) {
        synchronized (POOL) {
            POOL.push(point);
        }
    }
}
