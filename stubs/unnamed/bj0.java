package unnamed;

// Stands in for the chart library's view-port handler (obfuscated bj0); the code only hands it on.
public class bj0 {
}
