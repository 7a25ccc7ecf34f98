/*
 * Adapter for the post page's photo grid, backed by the caller's list of PhotoModel. The count is
 * the number of photos plus one add cell while there are fewer than MAX photos. Cells are built in
 * code as a FrameLayout with the photo and a delete icon in the top-right corner, and are reused
 * through a CellHolder in the view tag. Tapping delete only tells the OnRemoveListener; exchange
 * is called by DragImgGrid while dragging to swap two photos in place.
 */
package com.hw.okm.drag;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hw.okm.album.PhotoModel;
import com.hw.okm.utils.GlideImageUtils;

import java.util.Collections;
import java.util.List;

/**
 * 发帖页的图片格子：每张已选图片一格，右上角可删除；不足 9 张时最后一格是“添加”。
 */
public class DragImgGridAdapter extends BaseAdapter {
    /**
     * With 9 photos the add cell is no longer shown.
     */
    private static final int MAX = 9;

    public interface OnRemoveListener {
        void onPhotoRemoved(PhotoModel photoModel);
    }

    private Context context;
    /**
     * The list passed in is kept as is, not copied, so exchange reorders the caller's list
     * directly.
     */
    private List<PhotoModel> photos;
    /**
     * When this is null, delete taps do nothing; the adapter itself never takes a photo out of the
     * list.
     */
    private OnRemoveListener onRemoveListener;

    public DragImgGridAdapter(Context context, List<PhotoModel> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    /**
     * The number of photos, without the add cell.
     */
    int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * 拖拽排序时交换两张图片
     */
    void exchange(int from, int to) {
        // Both positions must be below the photo count; DragImgGrid's canDrag and canDrop make
        // sure of this before calling.
        Collections.swap(photos, from, to);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = getPhotoCount();
        // Examples: 0 photos or a null list give 1 cell (add only), 3 photos give 4 cells, and 9
        // photos give 9 cells.
        return count < MAX ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and returns null.
        return position < getPhotoCount() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        if (convertView == null) {
            // Once the grid has a width, the cell's height is set to the column width so it is
            // about square; before the first layout the width is 0 and 100 dp is used.
            int size = (parent.getWidth() > 0 && parent instanceof DragImgGrid)
                    ? ((DragImgGrid) parent).getColumnWidth() : dp(100);
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            holder = new CellHolder();
            holder.photoImage = new ImageView(context);
            holder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.photoImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            holder.deleteImage = new ImageView(context);
            holder.deleteImage.setImageResource(android.R.drawable.ic_delete);
            cell.addView(holder.deleteImage, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.RIGHT));
            // The holder in the tag lets a recycled cell skip building its views again.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (CellHolder) convertView.getTag();
        }
        if (position < getPhotoCount()) {
            final PhotoModel photo = photos.get(position);
            String path = photo.getPath();
            GlideImageUtils.loadUrlImageSimple(context, path != null && path.startsWith("http") ? path : "file://" + path, holder.photoImage);
            holder.deleteImage.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so a recycled cell reports the photo now at
            // its position and not the one it showed before.
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRemoveListener != null) {
                        onRemoveListener.onPhotoRemoved(photo);
                    }
                }
            });
        } else {
            // The add cell clears the delete listener so a recycled photo cell cannot report an
            // old photo.
            holder.photoImage.setImageResource(android.R.drawable.ic_input_add);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteImage.setOnClickListener(null);
        }
        return convertView;
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density and truncates. Example: 22 dp at density
        // 2.0 gives 44 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    class CellHolder {
        ImageView photoImage;
        ImageView deleteImage;
    }
}
