/*
 * Shows image paths from the media store, newest first, in a grid. Tapping a cell adds or removes
 * that photo from a selection capped at max, and the done button returns the selection.
 * initListeners reads the cap and any preselected photos, initBehavior builds the grid and the
 * count label, and initData loads the paths. The grid is driven by paths, while the ticks and the
 * count come from selected, with photos matched by path string.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hw.okm.R;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图片，最多 max 张。完成后把全部已选图片放在 "key_jump_album" 中返回。
 */
public class PhotoChooseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Upper bound on the selection size. When the extra is missing it is 9.
     */
    private int max;
    /**
     * Holds photos in the order they were picked, starting with any passed in. A photo counts as
     * selected when its path equals a grid path.
     */
    private ArrayList<PhotoModel> selected;
    /**
     * File paths in grid order. A grid position indexes straight into this list.
     */
    private List<String> paths = new ArrayList<String>();
    private PhotoGridAdapter adapter;

    public static Intent createIntent(Context context, List<PhotoModel> selected) {
        return createIntent(context, selected, 9);
    }

    /**
     * selected 为已选中的图片，可为 null。
     */
    public static Intent createIntent(Context context, List<PhotoModel> selected, int max) {
        Intent intent = new Intent(context, PhotoChooseActivity.class);
        if (selected != null) {
            // Copied into an ArrayList so it travels as a Serializable extra, which initListeners
            // reads back with getSerializableExtra.
            intent.putExtra("selected", new ArrayList<PhotoModel>(selected));
        }
        intent.putExtra("max", max);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_photo_choose);
    }

    @Override
    public void initListeners() {
        max = getIntent().getIntExtra("max", 9);
        // The cast is unchecked. A missing extra gives null, which the next lines replace with an
        // empty list.
        selected = (ArrayList<PhotoModel>) getIntent().getSerializableExtra("selected");
        if (selected == null) {
            selected = new ArrayList<PhotoModel>();
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("选择图片");
        GridView gridView = findViewById(R.id.grid_view);
        adapter = new PhotoGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position maps directly to the path shown in that cell.
                toggle(paths.get(position));
            }
        });
        // Needs selected and max, so initListeners must already have run. With two preselected
        // photos and the default cap, the label reads 2/9.
        updateDoneText();
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // 最新的图片在前
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // If the query returns null, no paths are added and the grid stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is the DATA column, the only one in the projection.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // The adapter was attached in initBehavior before any paths existed, so it has to be told
        // the list has filled.
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the selection linearly and compares paths. It returns -1 when the path is absent.
     * getView calls it for every bound cell.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A selected photo is removed before the cap is checked, so deselecting still works at the
     * limit. With max 9 and nine photos selected, tapping an unselected photo only shows the toast
     * and changes nothing.
     */
    private void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= max) {
            showToastMessage("最多选择" + max + "张图片");
            return;
        } else {
            selected.add(new PhotoModel(path));
        }
        updateDoneText();
        // Redraws the cells so their ticks match the new selection.
        adapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        rightText.setText("完成(" + selected.size() + "/" + max + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_right:
                Intent data = new Intent();
                // The whole selection goes back, including photos that were preselected and never
                // touched.
                data.putExtra("key_jump_album", selected);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * The cell count and images come from paths. Each tick is recomputed from selected.
     */
    class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when there is no recycled view to reuse.
                convertView = LayoutInflater.from(PhotoChooseActivity.this).inflate(R.layout.item_photo_choose, parent, false);
            }
            String path = paths.get(position);
            GlideImageUtils.loadUrlImageSimple(PhotoChooseActivity.this, path, (ImageView) convertView.findViewById(R.id.iv_photo));
            // Visibility is set on every bind because a recycled cell still carries the tick state
            // of its previous path.
            convertView.findViewById(R.id.tv_check).setVisibility(indexOf(path) >= 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
