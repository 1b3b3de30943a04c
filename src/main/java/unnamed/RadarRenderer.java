package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarRenderer extends li0 {

    public RadarChart radarChart;

    public RadarRenderer(bj0 viewPortHandler, pf0 yAxis, RadarChart chart) {
        super(viewPortHandler, yAxis, null);

        radarChart = chart;
    }

    /**
     * Draws nothing.
     */
    @Override
    public void d(Canvas c) {
    }

    @Override
    public void a(Canvas c) {
        // Labels are drawn only when both h.f() and h.v() are true.
        if (!h.f() || !h.v()) {
            return;
        }
        float labelFontSize = h.z();
        wi0 labelAnchor = wi0.a(0.5f, 0.25f);
        e.setTypeface(h.c());
        e.setTextSize(h.b());
        e.setColor(h.a());
        float sliceangle = radarChart.getSliceAngle();
        float factor = radarChart.getFactor();
        wi0 center = radarChart.getCenterOffsets();
        wi0 labelPoint = wi0.a(0f, 0f);

        for (int j = 0; j < radarChart.getData().getLargestDataSet().getEntryCount(); j++) {
            kg0 formatter = h.q();

            String label = formatter.a(j, h);
            // The label angle wraps at 360. For example, slice 72, j=3 and rotation 270 give 486 %
            // 360 = 126.
            float angle = (sliceangle * j + radarChart.getRotationAngle()) % 360f;
            aj0.a(
                    center, (radarChart.getYRange() * factor) + h.L / 2f,
                    angle, labelPoint);
            a(c, label, labelPoint.c, labelPoint.d - h.M / 2f, labelAnchor, labelFontSize);
        }
        wi0.b(center);
        wi0.b(labelPoint);
        wi0.b(labelAnchor);
    }
}
