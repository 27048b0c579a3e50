package app.core2;

/**
 * onError carries the exception; onFailure reports with codes only.
 */
public interface DownloadCallback {
    void onFailure(int errorCode, String presoreCode, String str);
    void onError(int errorCode, String presoreCode, String str, Exception e);
    void onSuccess(String result);

}
