package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Kept only as a deprecated alias; implementers still have to supply getLifecycle.
 */
@Deprecated
public interface LifecycleProvider extends LifecycleOwner{
    /**
     * Redeclared here so implementers return LifecycleRegistry.
     */
    LifecycleRegistry getLifecycle();
}
