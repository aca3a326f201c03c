/*
 * BaseItem subclass built from a Config2 that always reports type code 4.
 */
package unnamed;

public class TypedBlock extends BaseItem {

    public TypedBlock(Config2 p) {
        super(p);
    }

    @Override
    public int getTypeCode() {
        return 4;
    }

}
