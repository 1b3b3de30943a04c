package unnamed;

// Stands in for the chart library's value-to-pixel transformer of an axis; the code only hands it
// around.
public class AxisTransformer {
}
