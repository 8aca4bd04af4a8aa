/*
 * Result holder that starts as a success with zero errors.
 */
package unnamed;

import com.facebook.appevents.FlushResult;

public class ResultStatus {

    public FlushResult status;
    public int errorCount;

    public ResultStatus() {
        errorCount = 0;
        status = FlushResult.SUCCESS;
    }
}
