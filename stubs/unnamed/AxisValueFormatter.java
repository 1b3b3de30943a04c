package unnamed;

// Stands in for the chart library's axis label formatter.
public interface AxisValueFormatter {

    /** The label shown for value on axis. */
    String getFormattedValue(float value, XAxis axis);
}
