package app.core2;

/**
 * A shell command under way; BackgroundTask case 7 waits for its process.
 */
public final class CommandRunnable {
    public final ProcessHolder processWrapper = new ProcessHolder();

    public static final class ProcessHolder {
        public Object process;
    }
}
