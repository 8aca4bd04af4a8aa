package unnamed;

/**
 * Result of a pending operation, handed to its callbacks.
 */
public class OperationResult {
}
