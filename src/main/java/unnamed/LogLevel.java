package unnamed;

/**
 * Levels for Logger.log, one per android.util.Log method.
 */
public enum LogLevel {
    /**
     * Declared alphabetically, so ordinal order is not severity order.
     */
    DEBUG, ERROR, INFO, VERBOSE, WARNING
}
