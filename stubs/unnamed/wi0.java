package unnamed;

import java.util.ArrayDeque;

// Stands in for the chart library's pooled point (obfuscated wi0): x in c, y in d. a() takes a
// point from the pool, b() gives it back.
public class wi0 {

    private static final ArrayDeque<wi0> POOL = new ArrayDeque<>();

    public float c;
    public float d;

    public static wi0 a(float x, float y) {
        wi0 point;
        synchronized (POOL) {
            point = POOL.poll();
        }
        if (point == null) {
            point = new wi0();
        }
        point.c = x;
        point.d = y;
        return point;
    }

    public static void b(wi0 point) {
        synchronized (POOL) {
            POOL.push(point);
        }
    }
}
