/*
 * Helpers for closing streams and for reading a whole file as text. Every exception goes to
 * handleException, which has an empty body, so callers see a failure only as a null result.
 */
package unnamed;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 关流相关
 */
public final class IoUtils {

    /**
     * A null argument is ignored, which lets callers pass a stream that may never have been
     * opened.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            handleException(e);
        }
    }


    public static void handleException(Throwable e) {
    }

    /**
     * 开启一个文件流，读取存放内容成String
     */
    public static String readFileToString(File path) {
        FileReader stream = null;
        try {
            stream = new FileReader(path);
            // Reads in chunks of up to 8192 chars and appends exactly count chars each time, until
            // read signals end of file.
            char[] buffer = new char[8192];
            CharArrayWriter writer = new CharArrayWriter();
            int count;
            while ((count = stream.read(buffer)) > 0) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } catch (Exception e) {
            handleException(e);
            return null;
        } finally {
            // The close sits in finally so the reader is released on both the success and the
            // failure path.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception closeException) {
                    handleException(closeException);
                }
            }

        }
    }
}
