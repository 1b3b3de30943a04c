package unnamed;

/**
 * A BlockEncoder stage digesting with SHA-256.
 */
public class Sha256Block extends HashBlock {

    public Sha256Block(int sync, int type) {
        super(sync, type);
    }

    @Override
    public String getAlgorithm() {
        return "SHA-256";
    }
}
