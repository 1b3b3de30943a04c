package unnamed;

// Stands in for the chart library's bar buffer: feed turns one bar data set into rectangles,
// stored in buffer as left, top, right, bottom.
public abstract class AbstractBarBuffer {

    public final float[] buffer;
    public int index;
    public final int dataSetCount;
    public final boolean inverted;
    public boolean containsStacks;
    public float phaseX = 1f;
    public float phaseY = 1f;
    public float barWidth = 1f;

    /** size: number of floats, 4 per rectangle */
    public AbstractBarBuffer(int size, int dataSetCount, boolean inverted) {
        buffer = new float[size];
        this.dataSetCount = dataSetCount;
        this.inverted = inverted;
    }

    public abstract void feed(BarEntrySet data);

    public void addBar(float bottom, float right, float top, float left) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** The next feed fills the buffer from its start. */
    public void reset() {
        index = 0;
    }
}
