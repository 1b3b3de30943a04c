package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtil {
    public static String getProcessName() {
        // cmdline holds the process's arguments, each ended by a NUL byte, and no newline. The name
        // is the first of them: on Android the whole name, elsewhere the program's path.
        File f = new File("/proc/self/cmdline");

        if (!f.exists() || f.isDirectory()) {
            // Falls back to the application's process name, or "" when there is no context.
            return AppHolder.getContext() != null ? AppHolder.getContext().getApplicationInfo().processName : "";
        }

        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            String s = r.readLine();

            if (!TextUtils.isEmpty(s)) {
                return s.split("\0")[0].trim();
            }
        } catch (Exception ignored) {
        } finally {
            if (r != null)
                try {
                    r.close();
                } catch (Exception ignored) {
                }
        }

        return AppHolder.getContext() != null ? AppHolder.getContext().getApplicationInfo().processName : "";
    }

    public static boolean isMainProcess() {
        final String processName = getProcessName();
        // An empty name, or any colon as in "package:suffix", counts as not the main process.
        return !TextUtils.isEmpty(processName) && processName.indexOf(":") == -1;
    }
}
