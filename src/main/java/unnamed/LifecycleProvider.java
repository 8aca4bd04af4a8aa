package unnamed;

/**
 * Kept only as a deprecated alias; implementers still have to supply getLifecycle.
 */
@Deprecated
public interface LifecycleProvider extends LifecycleOwner{
    /**
     * Redeclared here so implementers return androidx.lifecycle.e.
     */
    androidx.lifecycle.e getLifecycle();
}
