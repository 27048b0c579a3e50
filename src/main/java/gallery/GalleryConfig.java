package gallery;

/** The album picker's settings, kept for one pick: whether slot 0 of an album is the camera, and whether covers are cropped. */
public final class GalleryConfig {
    public static GalleryConfig instance;
    public boolean hasCameraItem;
    public boolean useTransform;

    public static GalleryConfig getInstance() {
        if (instance == null) {
            instance = new GalleryConfig();
        }
        return instance;
    }
}
