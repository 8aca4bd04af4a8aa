/*
 * Subclass of DrawableBase that declares no members of its own.
 */
package unnamed;

public class TintedDrawable extends DrawableBase {
}
