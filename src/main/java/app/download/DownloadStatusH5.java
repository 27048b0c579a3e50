package app.download;

/**
 * The state of the page's download as the page hears it: bytes so far, bytes in all, status
 * ("0" started, "1" running, "2" done, "3" failed) and the error.
 */
public final class DownloadStatusH5 {
    public long currentProgress;
    public long totalProgress;
    public String status = "0";
    public String errorMsg = "";

    public long getCurrentProgress() {
        return currentProgress;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
