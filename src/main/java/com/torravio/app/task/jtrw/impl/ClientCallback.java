package com.torravio.app.task.jtrw.impl;

/**
 * What the task page's web view client hands to its activity.
 */
public interface ClientCallback {
    void onReceivedError(String errorCode, int description, String failingUrl);

    void onReceivedHttpError(String request, String response, int errorCode);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onReceivedSslError(int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted(String url);

    void onPageFinished(String url);
}
