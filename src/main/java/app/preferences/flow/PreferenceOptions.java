package app.preferences.flow;

/**
 * Which preferences file a call works on; a null fileName means the app's default preferences.
 */
public final class PreferenceOptions {
    public final String fileName;

    public PreferenceOptions(String fileName) {
        this.fileName = fileName;
    }
}
