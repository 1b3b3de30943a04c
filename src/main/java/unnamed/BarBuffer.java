/*
 * Turns each entry of a bar data set into bar rectangles and passes their edges to the parent
 * buffer's addBar. A plain entry gives one rectangle and a stacked entry gives one per segment.
 * The number of entries read is scaled by phaseX and bar heights by phaseY, and reset runs once
 * all bars are added.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends AbstractBarBuffer {

    public BarBuffer(int size, int dataSetCount, boolean inverted) {
        super(size, dataSetCount, inverted);
    }

    @Override
    public void feed(BarEntrySet data) {
        // This count can be fractional, and the loop runs while col < size, so 5 entries at phaseX
        // 0.5 give 2.5 and indices 0, 1 and 2 are visited.
        float size = data.getEntryCount() * phaseX;

        float y;
        float x;


        for (int col = 0; col < size; col++) {
            BarEntry entry = data.getEntryForIndex(col);
            if (entry == null) {
                continue;
            }
            x = entry.getX();
            y = entry.getY();

            float[] vals = entry.getYVals();

            // Here the rectangle spans from zero to y, so y = -3 gives bottom -3 and top 0. When
            // inverted the edges swap, giving bottom 0 and top -3. Only the edge away from zero is
            // then scaled by phaseY.
            if (!containsStacks || vals == null) {
                float left = x - barWidth / 2f;
                float right = x + barWidth / 2f;
                float bottom = inverted ? y >= 0 ? y : 0 : y <= 0 ? y : 0;
                float top = inverted ? y <= 0 ? y : 0 : y >= 0 ? y : 0;

                // multiply the height of the rect with the phase
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;


                addBar(bottom, right, top, left);
            } else {
                // Positive segments stack up from 0. Negative ones start at minus the negative sum
                // and climb toward 0, so vals {2, -1, 3, -4} give [0,2], [-5,-4], [2,5] and
                // [-4,0].
                float posY = 0f;
                float negY = -entry.getNegativeSum();

                // fill the stack
                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    float y1;
                    float y2;

                    if (value >= 0f) {
                        y1 = posY;
                        y2 = posY + value;

                        posY = y2;
                    } else {
                        y1 = negY;
                        y2 = negY + Math.abs(value);

                        negY += Math.abs(value);
                    }

                    float left = x - barWidth / 2f;
                    float right = x + barWidth / 2f;
                    float bottom, top;

                    if (inverted) {
                        bottom = y1 >= y2 ? y1 : y2;
                        top = y1 <= y2 ? y1 : y2;
                    } else {
                        top = y1 >= y2 ? y1 : y2;
                        bottom = y1 <= y2 ? y1 : y2;
                    }

                    // multiply the height of the rect with the phase
                    top *= phaseY;
                    // Both edges are scaled here, unlike the plain path, so stacked segments
                    // shrink toward zero.
                    bottom *= phaseY;


                    addBar(bottom, right, top, left);
                }
            }
        }

        reset();
    }
}
