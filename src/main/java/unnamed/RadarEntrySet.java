package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Line width and value formatter accessors of a ChartDataSet2 of Entry.
 */
public interface RadarEntrySet extends ChartDataSet2<Entry> {
    float getLineWidth();

    ValueTextFormatter getValueFormatter();
}
