/*
 * Full-screen image viewer that pages through image URLs or local paths, and can read a barcode
 * from the shown image. The list comes from one of two intent factories: plain strings, or
 * SpotPicData entries whose URLs are extracted and whose sizes help the pager choose a scrollable
 * layout for tall images. ImagePagerAdapter builds one PhotoView per page. A tap closes the
 * screen; a long press opens ImageDialog and runs MPScanner on the loaded bitmap on a background
 * thread. The decoded text is kept in scanResultText, sent to scanQrCode when message 816 arrives,
 * and handleScanBean routes the reply to another screen.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.android.phone.scancode.export.adapter.MPRecognizeType;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanner;
import com.aliyun.demo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.ScanData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.dialog.ImageDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片页面
 */
public class ImagesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled once in initListeners and then indexed directly by the counter, the pager and the
     * save callback, so it must be set before the views are built; it stays null when the intent
     * has neither extra or the data list is null.
     */
    private List<String> imageUrls; //图片url或filePath
    /**
     * Starts from the "imagesPosition" extra (default 0) and follows onPageSelected, so the save
     * callback always writes the page on screen.
     */
    private int currentPosition;
    /**
     * Non-null only when the screen is opened through newDataIntent; entries line up index by
     * index with imageUrls and supply the size used for the first long-image test.
     */
    private List<SpotPicData> spotPicData;

    public static Intent newUrlIntent(Context context, int position, List<String> imagesUrl) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("imagesPosition", position);
        intent.putExtra("imagesUrl", (Serializable) imagesUrl);
        return intent;
    }

    /**
     * Uses the "imagesData" key; initListeners checks "imagesUrl" first, so an intent carrying
     * both keys is read as a plain URL list.
     */
    public static Intent newDataIntent(Context context, int position, List<SpotPicData> spotPicData, boolean isFixBounds) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("imagesPosition", position);
        intent.putExtra("imagesData", (Serializable) spotPicData);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558472);
    }

    private TextView indexText;

    @Override
    public void initBehavior() {
        // Needs imageUrls already filled. A single image hides the counter; with several images it
        // reads, for example, "2/5".
        indexText = (TextView) findViewById(R.id.images_title_text);
        if (imageUrls.size() == 1) {
            indexText.setVisibility(View.GONE);
        } else {
            indexText.setVisibility(View.VISIBLE);
        }
        scanButton = (TextView) findViewById(R.id.et_scan);
        viewPager = (ViewPager) findViewById(R.id.images_view_pager);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {
        // The two extras are tried in order and only one is read.
        if (getIntent().hasExtra("imagesUrl")) {
            imageUrls = (List<String>) getIntent().getSerializableExtra("imagesUrl");
        } else if (getIntent().hasExtra("imagesData")) {
            spotPicData = (List<SpotPicData>) getIntent().getSerializableExtra("imagesData");
            if (spotPicData != null) {
                imageUrls = new ArrayList<>();
                // URLs are extracted in list order, so pager position i maps to
                // spotPicData.get(i).
                imageUrls.addAll(extractUrls(spotPicData));
            }
        }
        currentPosition = getIntent().getIntExtra("imagesPosition", 0);
    }


    private List<String> extractUrls(List<SpotPicData> spotPicData) {
        List<String> urls = new ArrayList<>();
        for (SpotPicData spotPicDatum : spotPicData) {
            urls.add(spotPicDatum.getUrl());
        }
        return urls;
    }

    @Override
    public void initData() {
        scanButton.setOnClickListener(this);
        // Keeps the counter and currentPosition in step; selecting index 2 of 5 shows "3/5".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + imageUrls.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        viewPager.setCurrentItem(currentPosition, true);
        // The counter is written here as well, because the listener fires only when the page
        // changes, and that does not happen when the start position is 0.
        indexText.setText((currentPosition + 1) + "/" + imageUrls.size());
    }

    private PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {

        @Override
        public void onPermissionResult(int requestCode) {
            // 124 must match the request code in requestStoragePermission; other codes are
            // ignored.
            if (requestCode == 124) {
                FileUtils.saveImageToGallery(ImagesActivity.this, imageUrls.get(currentPosition));
            }
        }
    };

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is whatever instantiateItem returned, a PhotoView or its ScrollView wrapper,
            // so the whole page is removed.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageUrls.get(position);
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("file://")) {
                url = "file://" + url;
            }
            PhotoView photoView = new PhotoView(ImagesActivity.this);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    ImagesActivity.this.finish();
                }
            });

            // Copied into a final local because url is reassigned further down and the listener
            // needs this normalized form.
            final String capturedPath = url;
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showImageDialog();
                    String path = null;
                    if (capturedPath.startsWith("http")) {
                        path = ImageUtils.buildCacheFilePath(ImagesActivity.this, capturedPath);
                    } else if (capturedPath.startsWith("file://")) {
                        path = capturedPath.substring(7);
                    }

                    Glide.with(ImagesActivity.this)
                            .asBitmap()
                            .load(path)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    // Decoding runs on its own thread. The scanner is created on
                                    // first use and then reused, and setScanResult moves back to
                                    // the UI thread before touching fields.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (scanner == null) {
                                                initScanner();
                                            }
                                            MPScanResult result = scanner.scanFromBitmap(bitmap);
                                            scanner.beep();
                                            setScanResult(result);
                                        }
                                    }, "scanFromUri").start();
                                }
                            });
                    // Returning true consumes the long press.
                    return true;
                }
            });

            // The first long-image test uses the size stored in SpotPicData, so no file is read.
            // The image loads at original size inside an inflated ScrollView so its full height
            // can be scrolled.
            if (spotPicData != null
                    && spotPicData.get(position) != null
                    && ImageUtils.isLongImageSize(spotPicData.get(position).getSize())) {
                GlideImageUtils.loadUrlImageOriginalSize(ImagesActivity.this, url, photoView);
                photoView.setAdjustViewBounds(true);
                ScrollView sv = (ScrollView) LayoutInflater.from(ImagesActivity.this).inflate(2131559206, null);
                sv.addView(photoView);
                container.addView(sv, 0);
                return sv;
            }

            // For remote URLs, a file already in Universal Image Loader's disk cache replaces the
            // URL, so ImageUtils.getImageSize can measure it from disk.
            if (url.startsWith("http")) {
                File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url);
                if (file != null && file.exists()) {
                    url = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url).getAbsolutePath();
                }
            } else if (url.startsWith("file://")) {
                url = url.substring(7);
            }

            // The second long-image test, for pages without stored size data, measures the image
            // itself and uses the same ScrollView wrapper.
            if (!TextHelper.isBlank(url) && ImageUtils.isLongImageArray(ImageUtils.getImageSize(url))) {
                GlideImageUtils.loadUrlImageWithFlag(ImagesActivity.this, url, photoView, false);
                photoView.setAdjustViewBounds(true);
                ScrollView sv = (ScrollView) LayoutInflater.from(ImagesActivity.this).inflate(2131559206, null);
                sv.addView(photoView);
                container.addView(sv, 0);
                return sv;
            }

            GlideImageUtils.loadUrlImageWithFlag(ImagesActivity.this, url, photoView, false);
            // The returned view is the key that isViewFromObject and destroyItem later match
            // against.
            container.addView(photoView, 0);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        // 816 sends whatever text the last finished scan left in scanResultText. 8430 carries a
        // ScanBean in msg.obj, while 8431 carries none and ends in the network-error toast.
        switch (msg.what) {
            case 815:
                requestStoragePermission();
                break;
            case 816:
                OkmApplication.getApiRequester().scanQrCode(UserSession.getUserInfo().getUserCookie(), scanResultText, messageHandler);
                break;
            case 8430:
                handleScanBean((ScanBean) msg.obj);
                break;
            case 8431:
                handleScanBean(null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_scan:
                requestStoragePermission();
                break;
        }
    }

    private ImageDialog imageDialog;

    protected void showImageDialog() {
        // Created once and reused across long presses, so setScanResult can reveal the options on
        // the same instance that is showing.
        if (imageDialog == null) {
            imageDialog = new ImageDialog(ImagesActivity.this, messageHandler);
        }
        imageDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every close path, including tap-to-close and the finish
        // after a scan reply.
        overridePendingTransition(2130771980, 2130771981);
    }

    private void requestStoragePermission() {
        PermissionUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                124, permissionCallback);
    }

    private ViewPager viewPager;
    private TextView scanButton;
    private ImagePagerAdapter pagerAdapter;

    private MPScanner scanner;

    private void initScanner() {
        scanner = new MPScanner(this);
        // Decoding accepts QR, bar, Data Matrix and PDF417 codes.
        scanner.setRecognizeType(MPRecognizeType.QR_CODE, MPRecognizeType.BAR_CODE, MPRecognizeType.DM_CODE, MPRecognizeType.PDF417_CODE);
    }

    private String scanResultText;

    private void setScanResult(final MPScanResult scanResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result changes nothing, so the dialog options stay hidden when no code
                // was decoded.
                if (scanResult != null) {
                    scanResultText = scanResult.getText();
                    if (imageDialog != null) {
                        imageDialog.setOptionsVisible(true);
                    }
                }
            }
        });
    }

    private void handleScanBean(ScanBean scanBean) {
        if (scanBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // The data is only used when the error field equals "A00000"; otherwise ErrorMessages
        // turns the code and message into a toast.
        if ("A00000".equals(scanBean.getError())) {
            if (scanBean.getData() != null) {
                ScanData data = scanBean.getData();
                // A non-blank URL with urlType 1 opens WebActivity, and any other urlType opens
                // ScanResultActivity. A blank URL with type 3 opens a user page; any other type
                // opens a news item by id.
                if (!TextHelper.isBlank(data.getUrl())) {
                    if (data.getUrlType() == 1) {
                        startActivity(WebActivity.getUrlIntent(ImagesActivity.this, data.getUrl()));
                    } else {
                        startActivity(ScanResultActivity.newIntent(ImagesActivity.this, data.getUrlType(), data.getUrl()));
                    }
                } else {
                    if (data.getType() == 3) {
                        startActivity(UserActivity.newIntent(ImagesActivity.this, data.getUid()));
                    } else {
                        startActivity(BaseShareNewsActivity.createIntentByLongId(ImagesActivity.this, data.getNewsId(), data.getNewsType()));
                    }
                }
            }
            // Runs after routing even when getData() is null, closing the viewer without opening
            // anything.
            finish();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(scanBean.getError(), scanBean.getMsg()));
        }
    }

}
