package unnamed;

/**
 * Marker argument of the IntHolder constructor; it carries nothing.
 */
public final class HolderMarker {
}
