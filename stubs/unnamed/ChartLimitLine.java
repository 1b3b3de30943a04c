package unnamed;

// Stands in for the chart library's limit line; the code only names the type.
public class ChartLimitLine {
}
