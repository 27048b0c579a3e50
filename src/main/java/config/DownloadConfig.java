package config;

/** Settings of the Xianwan download service. */
public final class DownloadConfig {
    public static int flags;
}
