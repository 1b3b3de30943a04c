package unnamed;

// Stands in for the chart library's view-port handler; the code only hands it on.
public class ViewPortHandler {
}
