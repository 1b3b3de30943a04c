package unnamed;

/**
 * A BlockEncoder stage digesting with MD5.
 */
public class SecondaryBlock extends HashBlock {

    public SecondaryBlock(int sync, int type) {
        super(sync, type);
    }

    @Override
    public String getAlgorithm() {
        return "MD5";
    }
}
