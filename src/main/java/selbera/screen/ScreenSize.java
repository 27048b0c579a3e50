package selbera.screen;

/** The screen's size in pixels, as last read. */
public final class ScreenSize {
    public static int width;
    public static int height;

    private ScreenSize() {
    }
}
