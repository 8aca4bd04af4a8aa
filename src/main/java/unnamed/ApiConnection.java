package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * Connection of one API: its client and how many of its method invocations were counted.
 */
public class ApiConnection<T extends Api.Client> {
    public final T client;
    /**
     * Starts at 0, and this class never resets it.
     */
    public int invocationCount;

    public ApiConnection(T client) {
        this.client = client;
    }

    public T getClient() {
        return client;
    }

    public void incrementInvocationCount() {
        invocationCount++;
    }

    public int getInvocationCount() {
        return invocationCount;
    }
}
