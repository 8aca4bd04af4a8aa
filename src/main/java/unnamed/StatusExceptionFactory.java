package unnamed;

import com.google.android.gms.common.api.Status;

// The interface for generating exceptions.
public interface StatusExceptionFactory {
    /**
     * Builds the exception that represents the given Status.
     */
    Exception createException(Status status);
}
