package unnamed;

public class ResultStatus {

    public LoadStatus status;
    public int errorCount;

    /**
     * A new status reads as SUCCESS with zero errors.
     */
    public ResultStatus() {
        errorCount = 0;
        status = LoadStatus.SUCCESS;
    }
}
