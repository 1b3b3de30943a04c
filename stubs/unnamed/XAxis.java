package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

// Stands in for the chart library's x axis: whether it and its labels show, the
// label style and formatter, and the size of its widest label.
public class XAxis {

    public boolean enabled = true;
    public boolean drawLabels = true;
    public float labelRotationAngle;
    public Typeface typeface;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public AxisValueFormatter valueFormatter = (value, axis) -> String.valueOf((int) value);

    /** width and height of the widest label as drawn */
    public int labelRotatedWidth;
    public int labelRotatedHeight;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public AxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
