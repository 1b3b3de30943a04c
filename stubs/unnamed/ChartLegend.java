package unnamed;

// Stands in for the chart library's legend: only the form of a legend entry.
public class ChartLegend {

    public enum Form {
        DEFAULT
    }
}
