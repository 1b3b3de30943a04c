package unnamed;

/**
 * A BlockEncoder stage digesting with SHA-256.
 */
public class Sha256Block extends HashBlock {

    public Sha256Block(int digestOffset, int type) {
        super(digestOffset, type);
    }

    @Override
    public String getAlgorithm() {
        return "SHA-256";
    }
}
