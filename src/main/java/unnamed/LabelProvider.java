/*
 * Gives access to a CharSequence label through its one method.
 */
package unnamed;

public interface LabelProvider {
   CharSequence getLabel();
}
