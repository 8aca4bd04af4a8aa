package unnamed;

/**
 * Value a Transformer takes and returns.
 */
public interface Transformable {
}
