/*
 * Output sink for log lines, with plain, tagged and error variants.
 */
package unnamed;

public interface LogPrinter {
    void printLine(String line);
    void printTagged(String tag, String line);
    void printError(String line);
    void printErrorTagged(String tag, String line);
}
