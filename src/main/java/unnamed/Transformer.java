/*
 * Single-method interface mapping one Transformable to another, so it can be implemented with a
 * lambda.
 */
package unnamed;

public interface Transformer
{
    Transformable apply(Transformable input);
}
