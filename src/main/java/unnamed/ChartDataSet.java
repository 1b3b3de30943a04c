/*
 * Contract a chart data set offers to its renderers. They look up entries by index or by x value
 * and read colours, legend form, value-text styling, axis side, value bounds and limit lines. Only
 * the value formatter and the highlight range can be set through it.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ChartDataSet<T extends Entry> {
    List<Integer> getColors();

    int getColor();

    ChartLegend.Form getForm();

    float getFormSize();

    float getFormLineWidth();

    DashPathEffect getDashPathEffect();

    T getEntryForXY(float mXVal, float keyVal);

    T getEntryForXY(float mXVal, float keyVal, SnapDirection rounding);

    T getEntryForIndex(int index);

    /**
     * Returns a list because more than one entry may share an x value.
     */
    List<T> getEntriesForXValue(float xVal);

    int getEntryIndex(T entry);

    int getEntryIndexAt(int position);

    void setValueFormatter(ValueTextFormatter f);

    ValueTextFormatter getValueFormatter();

    void setHighlightRange(float val, float rangeVal);

    boolean isHighlightEnabled();
     boolean isDrawValuesEnabled();
     boolean isDrawIconsEnabled();

     float getValueTextSize();

     Typeface getValueTypeface();

     float getLineWidth();

     int getEntryCount();
     float getCircleRadius();
     int getColorAt(int index);

     boolean isDashedLine();

      ChartAxis.AxisDependency getAxisDependency();

     float getYMax();

     float getYMin();

     float getXMax();

     float getXMin();

      ChartLimitLine getLimitLine(int index);
      ChartLimitLine getLimitLineMax();
      List<ChartLimitLine> getLimitLines();

     ChartPoint getIconsOffset();

     boolean isVisible();
     String getLabel();


}
