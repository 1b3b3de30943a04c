package unnamed;

import android.graphics.DashPathEffect;

/**
 * Style values for one data set. lineWidth and formSize stay NaN until set, so readers must test
 * isNaN rather than zero.
 */
public class LineStyle {
    /**
     * the label string
     */
    public String label;

    public ChartLegend.Form axisDependency = ChartLegend.Form.DEFAULT;

    public float lineWidth = Float.NaN;
    public float formSize = Float.NaN;

    public DashPathEffect formLineDashEffect = null;
    public int formColor = 1122867;

    public LineStyle() {
    }

    /**
     * The lineWith argument is stored in lineWidth.
     */
    public LineStyle(String label, ChartLegend.Form axisDependency, float lineWith,
                     float formSize, DashPathEffect formLineDashEffect,
                     int formColor) {
        this.label = label;
        this.axisDependency = axisDependency;
        this.lineWidth = lineWith;
        this.formSize = formSize;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
