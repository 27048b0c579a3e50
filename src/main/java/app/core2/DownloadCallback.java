/*
 * Contract for reporting a download's failure, its error with an exception, or its success.
 */
package app.core2;

public interface DownloadCallback {
    void onFailure(int errorCode, String message, String detail);
    void onError(int errorCode, String message, String detail, Exception e);
    void onSuccess(String result);

}
