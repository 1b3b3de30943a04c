package unnamed;

import java.util.List;

public class BarHighlighter extends mg0<ah0> implements qg0 {


    public lg0 barBuffer;

    /**
     * barBuffer exists only when the provider has bar data. Without it, every data object is
     * searched set by set.
     */
    public BarHighlighter(ah0 chart, BarDataProvider provider) {
        super(chart);
        barBuffer = provider.getBarData() == null ? null : new lg0(provider);
    }

    @Override
    public List<og0> b(float x, float y, float xRange) {
        // The same list is cleared and returned on every call, so an earlier result changes when
        // this runs again.
        b.clear();
        List<BaseChartData> datas = a.getCombinedData().getAllData();

        for (int k = 0; k < datas.size(); k++) {

            EntryDataSetBase dataSet = datas.get(k);
            // An rf0 instance takes the single barBuffer lookup only when barBuffer exists;
            // everything else goes through the per-set search.
            if (barBuffer == null || !(dataSet instanceof rf0)) {
                for (int i = 0, j = dataSet.getDataSetCount(); i < j; i++) {
                    ChartDataSet2 set = datas.get(k).getDataSetByIndex(i);

                    // Sets with highlighting off are skipped.
                    if (!set.isHighlightEnabled())
                        continue;

                    List<og0> highlights = a(set, i, x, SnapDirection.CLOSEST);

                    for (og0 highlight : highlights) {
                        // Each result is tagged with the index k of the data object it came from.
                        highlight.a(k);
                        b.add(highlight);
                    }
                }
            } else {
                og0 high = barBuffer.a(y, xRange);
                if (high != null) {
                    high.a(k);
                    this.b.add(high);
                }
            }
        }
        return b;
    }

}
