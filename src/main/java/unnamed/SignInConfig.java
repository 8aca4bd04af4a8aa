package unnamed;

/**
 * Flags of the sign-in client. The served SignInClientImpl keeps its counterpart as a synthetic
 * field that is never set, so the default is 0.
 */
public final class SignInConfig {
    /**
     * Zero means no flag is set.
     */
    public static final int DEFAULT_FLAGS = 0;
}
