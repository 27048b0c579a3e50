package selbera.config;

/** Where the XS hall's pages are served; the host sets it (the start and the tests point it at the stand-in). */
public final class ServerConfig {
    public static String baseUrl = "";

    private ServerConfig() {
    }
}
