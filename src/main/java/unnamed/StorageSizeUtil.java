/*
 * Reports free bytes on a filesystem via StatFs, for a given path or for the internal data
 * directory, returning 0 when the path is empty or the query throws.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageSizeUtil {

    /**
     * 判断目录可用容量
     *
     * @param path 路径
     * @return size
     */
    public static long getAvailableSize(String path) {
        long availableBytes = 0L;
        try {
            if (!TextUtils.isEmpty(path)) {
                StatFs statFs = new StatFs(path);
                long blockSize = statFs.getBlockSize();
                // Free space is block size times available blocks: 4096-byte blocks with 1000
                // available give 4,096,000 bytes.
                availableBytes = blockSize * statFs.getAvailableBlocks();
            }
            return availableBytes;
        } catch (Throwable e) {
            // availableBytes is still 0 here if StatFs threw before it was assigned.
            return availableBytes;
        } finally {
            // Runs on both return paths, so every call is logged with the value returned and the
            // path.
            AppLogger.logInfoTextAlt("MemorySize", "getAvailableSize=" + availableBytes + ", " + path);
        }
    }


    public static long getInternalAvailableSize() {
        long availableBytes = 0;
        try {
            File data = Environment.getDataDirectory();
            StatFs statFs = new StatFs(data.getPath());
            long blockSize = statFs.getBlockSize();
            availableBytes = blockSize * statFs.getAvailableBlocks();
        } catch (Throwable ignored) {
        }

        return availableBytes;
    }
}
