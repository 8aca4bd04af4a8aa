package unnamed;

/**
 * Update handed to StateListener.onUpdate.
 */
public class UpdateData {
}
