package unnamed;

import java.util.Arrays;

/**
 * Byte array helpers of BlockEncoder.
 */
public class ByteArrayUtils {

    /** A copy of src made length bytes long, zero-filled at the end. */
    public static byte[] expand(byte[] src, int length) {
        return Arrays.copyOf(src, length);
    }

    /** Writes all of src into dst from offset on. */
    public static void copyInto(byte[] dst, byte[] src, int offset) {
        System.arraycopy(src, 0, dst, offset, src.length);
    }
}
