package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

// Stands in for the chart library's x-axis renderer (obfuscated li0): holds the axis (h) and the
// label paint (e), and draws one label.
public abstract class li0 {

    public final bj0 viewPortHandler;
    public final AxisTransformer transformer;
    public pf0 h;
    public Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);

    public li0(bj0 viewPortHandler, pf0 axis, AxisTransformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.h = axis;
        this.transformer = transformer;
    }

    /** Draws the axis' lines. */
    public abstract void d(Canvas c);

    /** Draws the axis' labels. */
    public abstract void a(Canvas c);

    /**
     * Draws text at (x, y), moved back by the anchor's fractions of its width (c) and height (d),
     * and turned by angle degrees around (x, y).
     */
    public void a(Canvas c, String text, float x, float y, wi0 anchor, float angle) {
        Paint.FontMetrics metrics = e.getFontMetrics();
        float width = e.measureText(text);
        float height = metrics.descent - metrics.ascent;
        c.save();
        c.rotate(angle, x, y);
        c.drawText(text, x - width * anchor.c, y - height * anchor.d - metrics.ascent, e);
        c.restore();
    }
}
