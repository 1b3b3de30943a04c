package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One stage of BlockEncoder: digests the bytes before its slot with its algorithm; digestOffset and
 * type tell HashState how to fold the digest in.
 */
public abstract class HashBlock {

    public final int digestOffset;
    public final int type;
    public int dataLength;

    public HashBlock(int digestOffset, int type) {
        this.digestOffset = digestOffset;
        this.type = type;
    }

    public abstract String getAlgorithm();

    /** The digest of length bytes of data from offset on. */
    public byte[] compute(byte[] data, int offset, int length) {
        dataLength = length;
        try {
            MessageDigest digest = MessageDigest.getInstance(getAlgorithm());
            digest.update(data, offset, length);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getDigestOffset() {
        return digestOffset;
    }

    /** The number of bytes the last compute read. */
    public int getDataLength() {
        return dataLength;
    }

    public int getType() {
        return type;
    }
}
