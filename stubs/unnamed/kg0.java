package unnamed;

// Stands in for the chart library's axis label formatter (obfuscated kg0).
public interface kg0 {

    /** The label shown for value on axis. */
    String a(float value, pf0 axis);
}
