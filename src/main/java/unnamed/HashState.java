package unnamed;

/**
 * The running state of BlockEncoder: SIZE bytes, zero at the start, into which each block's digest
 * is folded.
 */
public class HashState {

    public static final int SIZE = 32;

    public final byte[] bytes = new byte[SIZE];

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Folds digest in, read from index digestOffset on (wrapping), mixed with the bytes of
     * dataLength and with type.
     */
    public void update(byte[] digest, int digestOffset, int dataLength, int type) {
        for (int i = 0; i < SIZE; i++) {
            bytes[i] ^= digest[(i + digestOffset) % digest.length] ^ (dataLength >>> (8 * (i % 4))) ^ type;
        }
    }
}
