package unnamed;

/**
 * Chart data made of ListItem entries. It adds nothing to BaseChartData.
 */
public class GoldBarList extends BaseChartData<ListItem> {


}
