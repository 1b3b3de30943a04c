package unnamed;

// Stands in for the chart library's highlighter interface; no member is called.
public interface Highlighter {
}
