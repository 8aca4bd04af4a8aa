package unnamed;

/** Holder class for {@code int}. */
public final class IntHolder {

  /** The {@code int} value held by this {@code IntHolder}. */
  public int value;

  public IntHolder() {
  }

  /**
   * The marker is ignored, and value starts at 0 either way.
   */
  public IntHolder(HolderMarker marker) {
  }
}
