package core;

/**
 * The download component's HTTP client.
 */
public final class DownloadHttpClient {
}
