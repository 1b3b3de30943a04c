package unnamed;

// Stands in for the chart library's drawing utilities (obfuscated aj0): only the point at a
// distance and angle from a centre.
public final class aj0 {

    /** Sets out to the point dist away from center at angle degrees (clockwise, y pointing down). */
    public static void a(wi0 center, float dist, float angle, wi0 out) {
        double rad = Math.toRadians(angle);
        out.c = (float) (center.c + dist * Math.cos(rad));
        out.d = (float) (center.d + dist * Math.sin(rad));
    }
}
