/*
 * Checked exception whose message is always the fixed text "no-logic".
 */
package unnamed;

public class NoLogicException extends Exception {
    @Override
    public String getMessage() {
        return "no-logic";
    }
}
