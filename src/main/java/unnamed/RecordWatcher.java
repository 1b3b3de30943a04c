package unnamed;

/**
 * Knows what is being done to the recorded events: RecordMerger marks an edit before it merges one.
 */
public class RecordWatcher {

    public static volatile Mode mode;

    public enum Mode {
        EDIT;

        /** Makes this the current mode. */
        public void apply() {
            mode = this;
        }
    }
}
