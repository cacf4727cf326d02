package unnamed;

/**
 * EventBus event: the outcome of sending one monitor log file on the channel.
 */
public class FileResult {
    public boolean isSuccess;
    public String filePath;

    public FileResult(boolean isSuccess, String filePath) {
        this.isSuccess = isSuccess;
        this.filePath = filePath;
    }
}
