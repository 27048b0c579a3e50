/*
 * Binds an Album to a list row. View ids are resolved by name at run time through ResourceLookup.
 * The row shows the album name and item count, loads a cover thumbnail, and shows or hides a
 * selected-count badge. When GalleryConfig reports a camera item, the album's first entry is
 * treated as that item and is left out of both the count and the cover choice.
 */
package gallery;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import selbera.adapter.ItemAdapter;
import selbera.adapter.ItemHolder;
import selbera.loader.DeviceInfo;
import selbera.resource.ResourceLookup;

public class AlbumAdapter extends ItemAdapter {

    public AlbumAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(ItemHolder holder, Object data, int position) {
        Album album = (Album) data;
        ResourceLookup resolver = ResourceLookup.getInstance();
        holder.setText(resolver.context.getResources().getIdentifier("name", "id", resolver.packageName), album.name);
        resolver = ResourceLookup.getInstance();
        // With the camera item on and 5 entries, the count shows 4; with it off, the count shows
        // 5.
        holder.setText(resolver.context.getResources().getIdentifier("count", "id", resolver.packageName), String.valueOf(GalleryConfig.getInstance().hasCameraItem ? album.items.size() - 1 : album.items.size()));
        resolver = ResourceLookup.getInstance();
        ImageView image = (ImageView) holder.findView(resolver.context.getResources().getIdentifier("image", "id", resolver.packageName));
        // When there is no real media (at most the camera entry), the image is cleared and given a
        // grey background instead of loading a cover.
        if ((GalleryConfig.getInstance().hasCameraItem && album.items.size() <= 1) || (!GalleryConfig.getInstance().hasCameraItem && album.items.size() == 0)) {
            image.setImageDrawable(null);
            image.setBackgroundColor(Color.parseColor("#999999"));
        } else {
            String path = GalleryConfig.getInstance().hasCameraItem ?
                    ((MediaItem2) (album.items.get(1))).path
                    : ((MediaItem2) (album.items.get(0))).path;
            // useTransform picks loadImageWithMode, passing 100 and 0; otherwise loadImage is
            // called with 100. Both callbacks set the bitmap once it arrives.
            if (GalleryConfig.getInstance().useTransform) {
                DeviceInfo.loadImageWithMode(path, image, 100, 0, new ImageLoadListener(this, image));
            } else {
                DeviceInfo.loadImage(path, image, 100, new ThumbnailLoadListener(this, image));
            }
        }
        if (album.selectedCount > 0) {
            resolver = ResourceLookup.getInstance();
            holder.findView(resolver.context.getResources().getIdentifier("selectedCount", "id", resolver.packageName)).setVisibility(View.VISIBLE);
            resolver = ResourceLookup.getInstance();
            holder.setText(resolver.context.getResources().getIdentifier("selectedCount", "id", resolver.packageName), String.valueOf(album.selectedCount));
        } else {
            resolver = ResourceLookup.getInstance();
            // INVISIBLE, unlike GONE, keeps the badge's space in the row layout.
            holder.findView(resolver.context.getResources().getIdentifier("selectedCount", "id", resolver.packageName)).setVisibility(View.INVISIBLE);
        }
    }
}
