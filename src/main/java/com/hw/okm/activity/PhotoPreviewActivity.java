/*
 * Shows a swipeable preview of a list of photos passed in through an Intent, lets the user remove
 * the photo on screen, and hands the edited list back to the caller. createIntent packs the list
 * and start index; initData unpacks them into photos and currentPosition, which initView and
 * initListener then use to build the pager, the "n/total" title and the starting page. The page
 * listener and removeCurrentPhoto both keep currentPosition and the title in step. photoRemoved
 * decides whether finishWithResult sets a result at all.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.hw.okm.adapter.PhotoPreviewAdapter;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片界面
 * Photo preview interface
 */
public class PhotoPreviewActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Working list of photos; items are removed from it in place, and this same list is what goes
     * back to the caller.
     */
    private List<PhotoModel> photos;
    private ViewPager viewPager;
    private PhotoPreviewAdapter adapter;
    /**
     * Set once any photo is removed; only then does finishWithResult attach a result, so a preview
     * with no removals returns no data.
     */
    private boolean photoRemoved;
    /**
     * Zero-based index of the page on screen; the title shows it plus one.
     */
    private int currentPosition;


    @Override
    public void setLayout() {
        setContentView(2131558506);
    }

    /**
     * Builds the launch Intent: position picks the first page shown. The list is cast to
     * Serializable, so at runtime it must be a serializable list type such as ArrayList.
     */
    public static Intent createIntent(Context context, List<PhotoModel> selectedPhotos, int position){
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("selected", (Serializable) selectedPhotos);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initView() {
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        // Example: currentPosition 0 with 3 photos shows "1/3". Needs initData to have set photos
        // already, since size() is read here.
        titleView.setText(currentPosition + 1 + "/" + photos.size());
        viewPager = (ViewPager) findViewById(R.id.vp_photo_preview);

        adapter = new PhotoPreviewAdapter(this, photos);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Without extras, photos stays null and currentPosition stays 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            photos = (List<PhotoModel>) bundle.get("selected");
            currentPosition = bundle.getInt("position");
            // A missing "selected" extra becomes an empty list so later size() calls have a list
            // to read.
            if (photos == null) {
                photos = new ArrayList<>();
            }
        }
    }

    @Override
    public void initListener() {
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The listener is attached before the jump so the change of page is reported to
        // onPageSelected.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void handleMessage2(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishWithResult();
                break;

            case R.id.iv_right:
                removeCurrentPhoto();
                break;
        }
    }

    /**
     * 删除或取消选择当前照片
     * Delete or deselect current photo
     */
    private void removeCurrentPhoto() {
        // If this was the last photo, the screen closes at once and returns an empty list.
        photoRemoved = true;
        photos.remove(currentPosition);
        if (photos.size() == 0) {
            finishWithResult();
        } else {
            adapter.notifyDataSetChanged();
            // The index is left unchanged, so removing index 1 of 3 photos leaves 2 photos and the
            // title reads "2/2".
            titleView.setText(currentPosition + 1 + "/" + photos.size());
        }
    }

    /**
     * 返回并且返回选择列表：照片可能会有更改删除操作 - 返回处理后的列表
     * Return and return selection list: The photo may have changes. - Return the processed list
     */
    private void finishWithResult() {
        // The list goes back under "key_jump_album" only when something was removed; otherwise
        // finish() runs with no result set here.
        if (photoRemoved) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_jump_album", (Serializable) photos);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishWithResult so removals are returned the same way as with
        // the left icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentPosition in step with swipes so removeCurrentPhoto deletes the photo
            // that is on screen.
            currentPosition = position;
            titleView.setText((currentPosition + 1) + "/" + photos.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
