package unnamed;

import java.text.DecimalFormat;

public class NumberFormatUtils{
	
	/**
     * 默认以#,###为单位进行格式化
     *
     * @param value 要格式化的数值
     * @return 格式化后的字符
     */
    public static String formatThousands(int value) {
        // Groups by thousands with no decimals. For example, 1234567 gives "1,234,567" in an
        // English locale.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(value);
    }
}
