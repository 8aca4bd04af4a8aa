/*
 * Callback for result, reset and update events, each with its own data type.
 */
package unnamed;

public interface StateListener {

    void onResult(ResultData data);

    void onReset();

    void onUpdate(UpdateData data);
}
