/*
 * Holds an album's id, name, media items and selected-item count. clone builds a new list holding
 * a field copy of each item, so changing a copied item's fields leaves the source album untouched.
 */
package gallery;

import java.util.ArrayList;

public class Album {

    public String id;
    public String name;
    public ArrayList<MediaItem2> items;
    public int selectedCount;

    @Override
    public Album clone() {
        Album album = new Album();
        album.id = id;
        album.name = name;
        album.items = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (MediaItem2 item : items) {
                try {
                    album.items.add(item.copy());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return album;
    }
}
