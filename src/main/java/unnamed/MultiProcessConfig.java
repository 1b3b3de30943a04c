/*
 * Saves and reads one config string per sdkType through the storage object that
 * MultiProcessManager holds for that type, under the key "tnc_config" + sdkType. Only dataType 1
 * reads or writes, and both methods swallow exceptions.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class MultiProcessConfig {
    /**
     * 存储数据到磁盘中
     *
     * @param dataType 数据类型，仅为 1 时写入
     * @param value    要保存的内容
     */
    public static void saveData(Context context, int dataType, String value,int sdkType) {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Any other dataType leaves params empty, but save still runs with that empty map.
            switch (dataType) {
                case 1:
                    params.put(getConfigKey(sdkType), value);
                    break;
            }
            AppLogger.debug("MultiProcessFileUtils", "saveData = " + value);
            if (MultiProcessManager.getInstance().get(sdkType).getStorage() != null) {
                MultiProcessManager.getInstance().get(sdkType).getStorage().save(context, params);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 从磁盘中读取数据
     *
     * @param dataType 数据类型，仅为 1 时读取
     */
    public static String loadData(Context context, int dataType, int sdkType) {
        // Starts as "", so an unknown dataType, missing storage or thrown exception all return an
        // empty string.
        Object result = "";
        try {
            switch (dataType) {
                case 1:
                    if (MultiProcessManager.getInstance().get(sdkType).getStorage() != null) {
                        result = MultiProcessManager.getInstance().get(sdkType).getStorage().getString(context, getConfigKey(sdkType), "");
                    }
                    break;
            }
        } catch (Exception e) {
        }
        if (!(result instanceof String)) {
            return "";
        }
        return String.valueOf(result);
    }

    /**
     * 根据type返回key
     */
    public static String getConfigKey(int sdkType) {
        // For example, sdkType 3 gives "tnc_config3".
        return "tnc_config" + sdkType;
    }


}
