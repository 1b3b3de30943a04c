package unnamed;

/**
 * A BlockEncoder stage digesting with MD5.
 */
public class Md5Block extends HashBlock {

    public Md5Block(int digestOffset, int type) {
        super(digestOffset, type);
    }

    @Override
    public String getAlgorithm() {
        return "MD5";
    }
}
