package selbera.gallery.event;

/**
 * An event of the gallery (a download's progress or end), by its type.
 */
public final class EventData {
    public final String type;
    public final Object data;

    public EventData(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
