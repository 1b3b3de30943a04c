package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Line width and value formatter accessors of a ChartDataSet of Entry.
 */
public interface RadarEntrySet extends ChartDataSet<Entry> {
    float getLineWidth();

    ValueTextFormatter getValueFormatter();
}
