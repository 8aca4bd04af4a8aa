package unnamed;

/**
 * Marker argument of the FeatureKey constructor; it carries nothing.
 */
public final class FeatureKeyMarker {
}
