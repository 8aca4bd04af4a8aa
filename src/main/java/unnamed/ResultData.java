package unnamed;

/**
 * Result handed to StateListener.onResult.
 */
public class ResultData {
}
