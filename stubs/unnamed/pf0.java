package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

// Stands in for the chart library's x axis (obfuscated pf0): whether it and its labels show, the
// label style and formatter, and the size of its widest label.
public class pf0 {

    public boolean enabled = true;
    public boolean drawLabels = true;
    public float labelRotationAngle;
    public Typeface typeface;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public kg0 valueFormatter = (value, axis) -> String.valueOf((int) value);

    /** width and height of the widest label as drawn */
    public int L;
    public int M;

    public boolean f() {
        return enabled;
    }

    public boolean v() {
        return drawLabels;
    }

    public float z() {
        return labelRotationAngle;
    }

    public Typeface c() {
        return typeface;
    }

    public float b() {
        return textSize;
    }

    public int a() {
        return textColor;
    }

    public kg0 q() {
        return valueFormatter;
    }
}
