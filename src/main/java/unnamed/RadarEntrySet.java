package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Adds line width and value formatter accessors on top of kh0 of Entry.
 */
public interface RadarEntrySet extends kh0<Entry> {
    float getLineWidth();

    ri0 getValueFormatter();
}
