package download;

/** A download that the Xianwan download service runs. */
public abstract class DownloadTask {
}
