package unnamed;

import java.util.List;

public class CombinedHighlighter extends ChartHighlighter<CombinedDataProvider> implements Highlighter {


    public BarChartHighlighter barHighlighter;

    /**
     * barHighlighter exists only when the provider has bar data. Without it, every data object is
     * searched set by set.
     */
    public CombinedHighlighter(CombinedDataProvider chart, BarDataProvider provider) {
        super(chart);
        barHighlighter = provider.getBarData() == null ? null : new BarChartHighlighter(provider);
    }

    @Override
    public List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        // The same list is cleared and returned on every call, so an earlier result changes when
        // this runs again.
        highlightBuffer.clear();
        List<BaseChartData> datas = chart.getCombinedData().getAllData();

        for (int k = 0; k < datas.size(); k++) {

            ChartData data = datas.get(k);
            // A BarChartData instance takes the single barHighlighter lookup only when
            // barHighlighter exists; everything else goes through the per-set search.
            if (barHighlighter == null || !(data instanceof BarChartData)) {
                for (int i = 0, j = data.getDataSetCount(); i < j; i++) {
                    ChartDataSet set = datas.get(k).getDataSetByIndex(i);

                    // Sets with highlighting off are skipped.
                    if (!set.isHighlightEnabled())
                        continue;

                    List<Highlight> highlights = buildHighlights(set, i, xVal, SnapDirection.CLOSEST);

                    for (Highlight highlight : highlights) {
                        // Each result is tagged with the index k of the data object it came from.
                        highlight.setDataIndex(k);
                        highlightBuffer.add(highlight);
                    }
                }
            } else {
                Highlight high = barHighlighter.getHighlight(x, y);
                if (high != null) {
                    high.setDataIndex(k);
                    this.highlightBuffer.add(high);
                }
            }
        }
        return highlightBuffer;
    }

}
