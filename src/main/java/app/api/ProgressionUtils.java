package app.api;

/**
 * The mtzd server's address: a setting, so that a run can point it at another server.
 */
public final class ProgressionUtils {
    public static String baseUrl = "https://api.ads.example/goldhome";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String buildUrl(String path) {
        return baseUrl + path;
    }
}
