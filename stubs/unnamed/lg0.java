package unnamed;

import java.util.List;

// Stands in for the chart library's bar highlighter (obfuscated lg0). It has no pixel transform,
// so the point it is given is taken in chart values.
public class lg0 extends mg0<BarDataProvider> {

    public lg0(BarDataProvider chart) {
        super(chart);
    }

    /** The highlight of the bar data nearest to (x, y), or null when there is none. */
    public og0 a(float x, float y) {
        og0 nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        rf0 data = a.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarEntrySet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled())
                continue;
            List<og0> highlights = a(set, i, x, SnapDirection.CLOSEST);
            for (og0 highlight : highlights) {
                float distance = (float) Math.hypot(highlight.g() - x, highlight.i() - y);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = highlight;
                }
            }
        }
        return nearest;
    }
}
