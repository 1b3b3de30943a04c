package unnamed;

// Stands in for the chart library's value formatter of a data set; the code only hands it around.
public interface ValueTextFormatter {
}
