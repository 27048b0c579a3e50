/*
 * Describes one media file: path, byte size, id, dimensions, duration, selection flag and add
 * time. copy and clone both return a field-by-field copy made by Object.clone, which succeeds
 * because the class implements Cloneable.
 */
package gallery;

import androidx.annotation.NonNull;

public class MediaItem2 implements Cloneable {

    public String path;
    public long size;
    public String id;
    public int height;
    public int width;
    public long duration;
    public boolean selected;
    public long dateAdded;

    @NonNull
    public MediaItem2 copy() throws CloneNotSupportedException {
        return (MediaItem2) super.clone();
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return (MediaItem2) super.clone();
    }
}
