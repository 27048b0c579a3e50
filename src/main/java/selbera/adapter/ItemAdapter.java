/*
 * Backs a list view with the items list, inflating layoutRes for each new row and handing each
 * row's holder, item and position to the subclass's bind.
 */
package selbera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter of the XS pages: one row of layoutRes for each item, bound by the subclass. */
public abstract class ItemAdapter extends BaseAdapter {
    public final int layoutRes;
    public final List<Object> items = new ArrayList<>();

    public ItemAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void bind(ItemHolder holder, Object data, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself; the holder kept as
            // tag lets recycled rows be rebound without inflating again.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            convertView.setTag(new ItemHolder(convertView));
        }
        bind((ItemHolder) convertView.getTag(), items.get(position), position);
        return convertView;
    }
}
