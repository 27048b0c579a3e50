/*
 * Wraps one row view and looks its children up by id on each call.
 */
package selbera.adapter;

import android.view.View;
import android.widget.TextView;

/** The views of one row of an ItemAdapter. */
public final class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The view under id must be a TextView.
     */
    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }
}
