/*
 * Combines up to five chart data kinds into one object: line, bar, scatter, candle and bubble.
 * calcMinMax recalculates each child that is set, gathers their data sets into the inherited list,
 * and widens the combined x, y, left-axis and right-axis bounds. Highlight lookups take a data
 * index into getAllData and then a data-set index inside that child. Because getAllData skips null
 * children, the data index of a chart kind depends on which children are set.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartData extends BaseChartData<ChartDataSet<? extends Entry>> {

    public LineChartData lineData;
    public BarChartData barData;
    public ScatterChartData scatterData;
    public CandleChartData candleData;
    public BubbleChartData bubbleData;

    @Override
    public void calcMinMax() {

        if (dataSets == null) {
            dataSets = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from adding the same sets again.
        dataSets.clear();

        // Each bound starts at the opposite extreme, so the first child overwrites it. With no
        // children set the bounds keep these values; for example, yMax stays -Float.MAX_VALUE.
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        leftYMax = -Float.MAX_VALUE;
        leftYMin = Float.MAX_VALUE;
        rightYMax = -Float.MAX_VALUE;
        rightYMin = Float.MAX_VALUE;

        for (BaseChartData data : getAllData()) {

            data.calcMinMax();
            // The local list holds the child's own sets, and this.dataSets is the combined list.
            // Sets are appended in getAllData order.
            List<ChartDataSet<Entry>> dataSets = data.getDataSets();
            this.dataSets.addAll(dataSets);

            if (data.getYMax() > yMax)
                yMax = data.getYMax();

            if (data.getYMin() < yMin)
                yMin = data.getYMin();

            if (data.getXMax() > xMax)
                xMax = data.getXMax();

            if (data.getXMin() < xMin)
                xMin = data.getXMin();

            if (data.leftYMax > leftYMax)
                leftYMax = data.leftYMax;

            if (data.leftYMin < leftYMin)
                leftYMin = data.leftYMin;

            if (data.rightYMax > rightYMax)
                rightYMax = data.rightYMax;

            if (data.rightYMin < rightYMin)
                rightYMin = data.rightYMin;
        }

    }

    /**
     * Get the Entry for a corresponding highlight object
     *
     * @param highlight
     * @return the entry that is highlighted
     */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {

        // The index is a position in getAllData, not a fixed chart kind, and only its upper bound
        // is checked.
        if (highlight.getDataIndex() >= getAllData().size())
            return null;

        BaseChartData data = getDataByIndex(highlight.getDataIndex());

        if (highlight.getDataSetIndex() >= data.getDataSetCount())
            return null;

        // The value of the highlighted entry could be NaN - if we are not interested in highlighting a specific value.

        List<Entry> entries = data.getDataSetByIndex(highlight.getDataSetIndex()).getEntriesForXValue(highlight.getX());

        // Y values are compared with exact float equality. A NaN highlight y matches the first
        // entry at that x.
        for (Entry entry : entries)
            if (entry.getY() == highlight.getY() || Float.isNaN(highlight.getY()))
                return entry;

        return null;
    }

    /**
     * Get the ChartDataSet that corresponds to a specific highlight object.
     *
     * @param highlight
     * @return the data set that is highlighted
     */
    public ChartDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {

        if (highlight.getDataIndex() >= getAllData().size())
            return null;

        BaseChartData data = getDataByIndex(highlight.getDataIndex());

        if (highlight.getDataSetIndex() >= data.getDataSetCount())
            return null;

        ChartDataSet dataSet = (ChartDataSet) data.getDataSets()
                .get(highlight.getDataSetIndex());
        return (ChartDataSet<? extends Entry>) dataSet;
    }

    public BaseChartData getDataByIndex(int index) {
        return getAllData().get(index);
    }


    /**
     * Builds a new list on every call, in the fixed order line, bar, scatter, candle, bubble,
     * leaving out nulls. For example, with only bar and bubble set, bubble sits at index 1.
     */
    public List<BaseChartData> getAllData() {

        List<BaseChartData> data = new ArrayList<>();
        if (lineData != null) {
            data.add(lineData);
        }
        if (barData != null) {
            data.add(barData);
        }
        if (scatterData != null) {
            data.add(scatterData);
        }
        if (candleData != null) {
            data.add(candleData);
        }

        if (bubbleData != null) {
            data.add(bubbleData);
        }
        return data;
    }

    public BarChartData getBarData() {
        return barData;
    }

    public BubbleChartData getBubbleData() {
        return bubbleData;
    }

    public CandleChartData getCandleData() {
        return candleData;
    }

    public LineChartData getLineData() {
        return lineData;
    }

    public ScatterChartData getScatterData() {
        return scatterData;
    }
}
