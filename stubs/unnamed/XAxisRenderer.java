package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

// Stands in for the chart library's x-axis renderer: holds the axis and the label paint, and draws
// one label.
public abstract class XAxisRenderer {

    public final ViewPortHandler viewPortHandler;
    public final AxisTransformer transformer;
    public XAxis xAxis;
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis axis, AxisTransformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = axis;
        this.transformer = transformer;
    }

    /** Draws the axis' lines. */
    public abstract void renderAxisLine(Canvas c);

    /** Draws the axis' labels. */
    public abstract void renderAxisLabels(Canvas c);

    /**
     * Draws text at (x, y), moved back by anchor.x of its width and anchor.y of its height, and
     * turned by angle degrees around (x, y).
     */
    public void drawLabel(Canvas c, String text, float x, float y, ChartPoint anchor, float angle) {
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float width = labelPaint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        c.save();
        c.rotate(angle, x, y);
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - metrics.ascent, labelPaint);
        c.restore();
    }
}
