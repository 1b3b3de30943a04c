package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds chart data sets and cached x/y bounds, both overall and per axis. Minimums start at
 * Float.MAX_VALUE and maximums at -Float.MAX_VALUE, so the first real value replaces them. An axis
 * with no sets keeps these sentinels.
 */
public abstract class ChartData<T extends ChartDataSet<? extends Entry>> {

    /**
     * maximum y-value over all data sets
     */
    public float yMax = -Float.MAX_VALUE;

    /**
     * minimum y-value over all data sets
     */
    public float yMin = Float.MAX_VALUE;

    /**
     * maximum x-value over all data sets
     */
    public float xMax = -Float.MAX_VALUE;

    /**
     * minimum x-value over all data sets
     */
    public float xMin = Float.MAX_VALUE;

    /**
     * maximum y-value of the left axis
     */
    public float leftYMax = -Float.MAX_VALUE;

    /**
     * minimum y-value of the left axis
     */
    public float leftYMin = Float.MAX_VALUE;

    /**
     * maximum y-value of the right axis
     */
    public float rightYMax = -Float.MAX_VALUE;

    /**
     * minimum y-value of the right axis
     */
    public float rightYMin = Float.MAX_VALUE;

    /**
     * data sets this object consists of
     */
    public List<T> dataSets = new ArrayList<>();

    /**
     * Each set's highlight range is updated before calcMinMax, because calcMinMax reads the sets'
     * current bounds.
     */
    public void applyVisibleRange(float lowestVisibleX, float highestVisibleX) {

        for (T dataSet:dataSets) {
            dataSet.setHighlightRange(lowestVisibleX,highestVisibleX);
        }

        calcMinMax();

    }


    public int getDataSetCount() {
        return dataSets == null ? 0 : dataSets.size();
    }
    public List<T> getDataSets() {
        return dataSets;
    }
    public int getTotalEntryCount() {
        int count = 0;
        for (T dataset : dataSets)
            count += dataset.getEntryCount();
        return count;
    }


    public T getLargestDataSet() {
        if (dataSets == null || dataSets.isEmpty())
            return null;

        // Only a strictly larger count replaces max, so on a tie the earliest set wins.
        T max = dataSets.get(0);
        for (T dataSet : dataSets)
            if (dataSet.getEntryCount() > max.getEntryCount())
                max = dataSet;
        return max;
    }
    /**
     * Returns the maximum x-value over all data sets.
     */
    public float getXMax() {
        return xMax;
    }
    /**
     * Returns the minimum x-value over all data sets.
     */
    public float getXMin() {
        return xMin;
    }
    /**
     * Returns the maximum y-value over all data sets.
     */
    public float getYMax() {
        return yMax;
    }
    /**
     * Returns the minimum y-value over all data sets.
     */
    public float getYMin() {
        return yMin;
    }


    /** Returns the minimum y-value for the given axis dependency */
    public float getMinForAxis(ChartAxis.AxisDependency axis) {
        if (axis == ChartAxis.AxisDependency.LEFT) {
            // The sentinel means no left-axis set exists, so the right-axis value is used instead.
            // If neither axis has sets, the sentinel is returned.
            return leftYMin == Float.MAX_VALUE ? rightYMin : leftYMin;
        } else {
            return rightYMin == Float.MAX_VALUE ? leftYMin : rightYMin;
        }
    }

    /**
     * calc minimum and maximum y value over all datasets
     */
    public void calcMinMax() {
        if (dataSets == null)
            return;

        // The overall bounds are reset first so values from an earlier call cannot survive.
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;

        for (T set : dataSets) {
            calcMinMaxForSet(set);
        }

        // This reset discards the per-axis values that calcMinMaxForSet just wrote. The loops
        // below decide the axis bounds, and only LEFT or RIGHT sets count.
        leftYMax = -Float.MAX_VALUE;
        leftYMin = Float.MAX_VALUE;
        rightYMax = -Float.MAX_VALUE;
        rightYMin = Float.MAX_VALUE;

        // left axis
        T firstLeft = findFirstLeftSet(dataSets);
        if (firstLeft != null) {
            // Seeding from the first matching set and then scanning all sets of that axis gives
            // their combined min and max.
            leftYMax = firstLeft.getYMax();
            leftYMin = firstLeft.getYMin();
            for (T dataSet : dataSets) {
                if (dataSet.getAxisDependency() == ChartAxis.AxisDependency.LEFT) {
                    if (dataSet.getYMin() < leftYMin)
                        leftYMin = dataSet.getYMin();
                    if (dataSet.getYMax() > leftYMax)
                        leftYMax = dataSet.getYMax();
                }
            }
        }
        // right axis
        T firstRight = findFirstRightSet(dataSets);
        if (firstRight != null) {
            rightYMax = firstRight.getYMax();
            rightYMin = firstRight.getYMin();
            for (T dataSet : dataSets) {
                if (dataSet.getAxisDependency() == ChartAxis.AxisDependency.RIGHT) {
                    if (dataSet.getYMin() < rightYMin)
                        rightYMin = dataSet.getYMin();
                    if (dataSet.getYMax() > rightYMax)
                        rightYMax = dataSet.getYMax();
                }
            }
        }

    }

    public T findFirstRightSet(List<T> dataSets) {
        for (T dataSet : dataSets) {
            if (dataSet.getAxisDependency() == ChartAxis.AxisDependency.RIGHT)
                return dataSet;
        }
        return null;
    }

    /** Returns the maximum y-value for the given axis dependency */
    public float getMaxForAxis(ChartAxis.AxisDependency axis) {
        // Mirrors getMinForAxis: the -Float.MAX_VALUE sentinel means that axis has no sets.
        if (axis == ChartAxis.AxisDependency.LEFT) {
            if (leftYMax == -Float.MAX_VALUE)
                return rightYMax;
            else
                return leftYMax;
        } else {
            if (rightYMax == -Float.MAX_VALUE)
                return leftYMax;
            else
                return rightYMax;
        }
    }

    /** Returns the Entry for the given highlight, or null if its data set index is out of bounds. */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() >= dataSets.size())
            return null;
        else {
            return dataSets.get(highlight.getDataSetIndex()).getEntryForXY(highlight.getX(), highlight.getY());
        }
    }

    /**
     * Returns the data set at the given index, or null if the index is out of bounds.
     */
    public T getDataSetByIndex(int index) {
        if (dataSets == null || index < 0 || index >= dataSets.size())
            return null;
        return dataSets.get(index);
    }

    /**
     * Updates the min and max x and y values with those of the given data set.
     *
     * @param dataSet
     */
    public void calcMinMaxForSet(T dataSet) {
        // Any axis dependency other than LEFT is counted as right axis here.
        if (yMax < dataSet.getYMax())
            yMax = dataSet.getYMax();
        if (yMin > dataSet.getYMin())
            yMin = dataSet.getYMin();
        if (xMax < dataSet.getXMax())
            xMax = dataSet.getXMax();
        if (xMin > dataSet.getXMin())
            xMin = dataSet.getXMin();
        if (dataSet.getAxisDependency() == ChartAxis.AxisDependency.LEFT) {
            if (leftYMax < dataSet.getYMax())
                leftYMax = dataSet.getYMax();
            if (leftYMin > dataSet.getYMin())
                leftYMin = dataSet.getYMin();
        } else {
            if (rightYMax < dataSet.getYMax())
                rightYMax = dataSet.getYMax();
            if (rightYMin > dataSet.getYMin())
                rightYMin = dataSet.getYMin();
        }
    }

    public T findFirstLeftSet(List<T> dataSets) {
        for (T dataSet : dataSets) {
            if (dataSet.getAxisDependency() == ChartAxis.AxisDependency.LEFT)
                return dataSet;
        }
        return null;
    }

}
