package unnamed;

import android.graphics.DashPathEffect;

/**
 * One legend entry: a label and the style of its form. lineWidth and formSize stay NaN until set,
 * so readers must test isNaN rather than zero.
 */
public class LegendEntry {
    /**
     * the label string
     */
    public String label;

    public ChartLegend.Form form = ChartLegend.Form.DEFAULT;

    public float lineWidth = Float.NaN;
    public float formSize = Float.NaN;

    public DashPathEffect formLineDashEffect = null;
    public int formColor = 1122867;

    public LegendEntry() {
    }

    public LegendEntry(String label, ChartLegend.Form form, float lineWidth,
                       float formSize, DashPathEffect formLineDashEffect,
                       int formColor) {
        this.label = label;
        this.form = form;
        this.lineWidth = lineWidth;
        this.formSize = formSize;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
