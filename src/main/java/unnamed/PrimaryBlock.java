package unnamed;

/**
 * A BlockEncoder stage digesting with SHA-256.
 */
public class PrimaryBlock extends HashBlock {

    public PrimaryBlock(int sync, int type) {
        super(sync, type);
    }

    @Override
    public String getAlgorithm() {
        return "SHA-256";
    }
}
