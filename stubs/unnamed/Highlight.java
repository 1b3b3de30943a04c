package unnamed;

// Stands in for the chart library's highlight: a highlighted value (x, y) of the
// data set at dataSetIndex, within the data object at dataIndex of a combined chart.
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private int dataIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    /** Sets the index of the data object (in CombinedChartData.getAllData()). */
    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    /** The index of the data object. */
    public int getDataIndex() {
        return dataIndex;
    }

    /** The index of the data set. */
    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** The x-value. */
    public float getX() {
        return x;
    }

    /** The y-value. */
    public float getY() {
        return y;
    }
}
