package unnamed;

// Stands in for the chart library's drawing utilities: only the point at a distance and angle
// from a centre.
public final class ChartUtils {

    /** Sets out to the point dist away from center at angle degrees (clockwise, y pointing down). */
    public static void getPosition(ChartPoint center, float dist, float angle, ChartPoint out) {
        double rad = Math.toRadians(angle);
        out.x = (float) (center.x + dist * Math.cos(rad));
        out.y = (float) (center.y + dist * Math.sin(rad));
    }
}
