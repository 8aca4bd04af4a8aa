package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * An owner of {@link SavedStateRegistry}.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    /**
     * Returns attached {@link SavedStateRegistry}.
     *
     * @return {@link SavedStateRegistry} which stores the saved state of the owner.
     */
    SavedStateRegistry getSavedStateRegistry();
}
