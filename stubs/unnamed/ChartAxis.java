package unnamed;

// Stands in for the chart library's y axis: only the side a data set is drawn against.
public class ChartAxis {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
