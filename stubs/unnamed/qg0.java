package unnamed;

// Stands in for the chart library's highlighter interface (obfuscated qg0); no member is called.
public interface qg0 {
}
