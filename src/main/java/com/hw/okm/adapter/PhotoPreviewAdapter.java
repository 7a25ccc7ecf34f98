package com.hw.okm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

/**
 * One zoomable page per selected photo. Local paths are loaded as files, uploaded ones by URL.
 */
public class PhotoPreviewAdapter extends PagerAdapter {
    private Context context;
    private List<PhotoModel> photos;

    public PhotoPreviewAdapter(Context context, List<PhotoModel> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after a photo is removed, so no page keeps showing a removed photo.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = photos.get(position).getPath();
        if (path != null && !path.startsWith("http") && !path.startsWith("file://")) {
            path = "file://" + path;
        }
        PhotoView photoView = new PhotoView(context);
        GlideImageUtils.loadUrlImageSimple(context, path, photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
