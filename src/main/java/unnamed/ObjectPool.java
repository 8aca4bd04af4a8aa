package unnamed;

/** Interface for the pool of reusable objects. */
public interface ObjectPool<T> {
  /**
   * Acquire instance of {@code <T>}.
   * @return instance of {@code T}.
   */
  T acquire();
  /**
   * Return instance of {@code <T>} to pool after usage.
   * @param instance to return to the pool.
   * @return true if object was accepted by the pool.
   */
  boolean release(T instance);
  /**
   * Fill array with instances of {@code T}.
   * @param arr - array to fill.
   * @param index - first index of the given array to fill.
   */
  void fill(T[] arr, int index);
}
