/*
 * Holds a read position into either an ArrayList or a LongPair array, starting at 0 or at a given
 * index; hasNext compares the position with the list size.
 */
package app.bridge;

import java.util.ArrayList;

public final class IndexedCursor {
    public final Object items;
    public int index = 0;

    public IndexedCursor(ArrayList<?> arrayList) {
        this.items = arrayList;
    }

    public final boolean hasNext() {
        return this.index < ((ArrayList) this.items).size();
    }

    public IndexedCursor(int index, LongPair[] cursorArray) {
        this.index = index;
        this.items = cursorArray;
    }
}
