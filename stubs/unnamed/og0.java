package unnamed;

// Stands in for the chart library's highlight (obfuscated og0): a highlighted value (x, y) of the
// data set at dataSetIndex, within the data object at dataIndex of a combined chart.
public class og0 {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private int dataIndex;

    public og0(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    /** Sets the index of the data object (in CombinedChartData.getAllData()). */
    public void a(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    /** The index of the data object. */
    public int b() {
        return dataIndex;
    }

    /** The index of the data set. */
    public int c() {
        return dataSetIndex;
    }

    /** The x-value. */
    public float g() {
        return x;
    }

    /** The y-value. */
    public float i() {
        return y;
    }
}
