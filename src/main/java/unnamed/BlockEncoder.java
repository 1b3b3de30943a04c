/*
 * Chains four hash blocks over a message. The buffer holds the message, the initial HashState and
 * one state slot per block; each block computes over the buffer with 0 and the next slot's offset,
 * updates the running state and writes it there.
 */
package unnamed;

import java.util.Arrays;

public class BlockEncoder {

    public HashBlock[] blocks;

    public BlockEncoder() {
        blocks = new HashBlock[4];
        blocks[0] = new Sha256Block(8, 0);
        blocks[1] = new Md5Block(0, 1);
        blocks[2] = new Md5Block(1, 1);
        blocks[3] = new Sha256Block(7, 1);
    }

    public byte[] encode(byte[] message) {
        HashState previous = new HashState();
        byte[] buffer = ByteArrayUtils.expand(message, message.length + (blocks.length + 1) * HashState.SIZE);
        ByteArrayUtils.copyInto(buffer, previous.getBytes(), message.length);
        int j = 0;
        for (HashBlock block : blocks) {
            j++;
            // For a 10-byte message, block j writes at 10 + j*SIZE, so the fourth block fills the
            // last slot.
            int offset = message.length + j * HashState.SIZE;
            previous.update(block.compute(buffer, 0, offset), block.getDigestOffset(), block.getDataLength(), block.getType());
            ByteArrayUtils.copyInto(buffer, previous.getBytes(), offset);
        }
        return Arrays.copyOf(previous.getBytes(), HashState.SIZE);
    }
}
