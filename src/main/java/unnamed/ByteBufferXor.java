/*
 * XORs length bytes of two source buffers into a destination, advancing all three positions; the
 * size check throws before any byte is written, and a length of zero does nothing.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferXor
{
    public static void xor(ByteBuffer dst, ByteBuffer src1, ByteBuffer src2, int length)
    {
        if(length < 0 || src1.remaining() < length || src2.remaining() < length || dst.remaining() < length)
        {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for(int i = 0; i < length; i++)
            dst.put((byte)(src1.get() ^ src2.get()));
    }
}
