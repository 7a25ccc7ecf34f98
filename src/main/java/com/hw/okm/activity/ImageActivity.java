package com.hw.okm.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.android.phone.scancode.export.adapter.MPRecognizeType;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanner;
import com.aliyun.demo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.ScanData;
import com.hw.okm.dialog.ImageDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class ImageActivity extends BaseActivity implements View.OnClickListener {
    private PhotoView photoView;
    private TextView backButton;

    private String imageUrl;
    /**
     * Drawable id shown when no imageUrl extra is given; 0 means none.
     */
    private int imageResId;

    private ImageDialog imageDialog;
    private MPScanner scanner;
    /**
     * Text of the most recent non-null scan result and what message 816 sends; a later scan with a
     * null result leaves it unchanged.
     */
    private String scannedText;

    public static Intent newIntentForRes(Context context, int imageResId) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("imageRes", imageResId);
        return intent;
    }

    public static Intent newIntentForUrl(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558471);
    }

    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            // 815 and a tv_back click both start the storage permission request; the image is
            // saved only from permissionCallback8.
            case 815:
                requestStoragePermission4();
                break;
            case 816:
                // Sends the stored scan text with the user's cookie; the reply comes back as 8430
                // with a bean, or 8431 with null.
                OkmApplication.getApiRequester().scanQrCode(UserSession.getUserInfo().getUserCookie(), scannedText, messageHandler);
                break;
            case 8430:
                handleScanResponse((ScanBean) msg.obj);
                break;
            case 8431:
                handleScanResponse(null);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close plays these enter and exit animations, including a tap on the photo and the
        // finish after a scan reply.
        overridePendingTransition(2130771980, 2130771981);
    }

    private void createScanner() {
        // Accepts QR, bar, DM and PDF417 codes; the scanner is created on first use from the scan
        // thread and reused afterwards.
        scanner = new MPScanner(this);
        scanner.setRecognizeType(MPRecognizeType.QR_CODE, MPRecognizeType.BAR_CODE, MPRecognizeType.DM_CODE, MPRecognizeType.PDF417_CODE);
    }

    protected void showImageDialog() {
        // One dialog is created on first use and reused for later long presses.
        if (imageDialog == null) {
            imageDialog = new ImageDialog(this, messageHandler);
        }
        imageDialog.show();
    }

    private void onScanResult(final MPScanResult scanResult) {
        // The scan runs on a worker thread, so the result is posted back to the UI thread before
        // the field or the dialog is touched; a null result changes nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scanResult != null) {
                    scannedText = scanResult.getText();

                    if (imageDialog != null) {
                        imageDialog.setOptionsVisible(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_back saves rather than closes: it starts the storage permission request, and
            // permissionCallback8 writes imageUrl to the gallery.
            case R.id.tv_back:
                requestStoragePermission4();
                break;
        }
    }

    private void handleScanResponse(ScanBean bean) {
        // null comes from message 8431 and is reported as no network.
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // A URL takes priority: urlType 1 opens it in WebActivity and any other urlType in
        // ScanResultActivity. Without a URL, type 3 opens that user, and any other type opens the
        // news item by id and news type. The screen closes after any success reply, including one
        // with no data.
        if ("A00000".equals(bean.getError())) {
            if (bean.getData() != null) {
                ScanData data = bean.getData();
                if (!TextHelper.isBlank(data.getUrl())) {
                    if (data.getUrlType() == 1) {
                        startActivity(WebActivity.getUrlIntent(this, data.getUrl()));
                    } else {
                        startActivity(ScanResultActivity.newIntent(this, data.getUrlType(), data.getUrl()));
                    }
                } else {
                    if (data.getType() == 3) {
                        startActivity(UserActivity.newIntent(this, data.getUid()));
                    } else {
                        startActivity(BaseShareNewsActivity.createIntentByLongId(this, data.getNewsId(), data.getNewsType()));
                    }
                }
            }
            finish();
        } else {
            // Other error codes show the message mapped from the code and the server text, and the
            // screen stays open.
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to PermissionUtils together with the same callback the request
        // used.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback8);
    }

    private PermissionUtils.PermissionCallback permissionCallback8 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            // Only request 124, the storage request below, saves anything; for a resource-id
            // image, imageUrl is null and nothing is saved.
            if (requestCode == 124) {
                if (!TextHelper.isBlank(imageUrl)) {
                    FileUtils.saveImageToGallery(ImageActivity.this, imageUrl);
                }
            }
        }
    };

    private void requestStoragePermission4() {
        PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 124, permissionCallback8);
    }

    @Override
    public void initData() {
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog opens before any check, so it also appears for resource images;
                // returning false in that case leaves the long press unconsumed and skips
                // scanning.
                showImageDialog();
                if (TextHelper.isBlank(imageUrl)) {
                    return false;
                }

                String filePath = null;
                if (imageUrl.startsWith("http")) {
                    filePath = ImageUtils.buildCacheFilePath(ImageActivity.this, imageUrl);
                } else if (imageUrl.startsWith("file://")) {
                    filePath = imageUrl.substring(7);
                }
                Glide.with(ImageActivity.this).asBitmap()
                        .load(filePath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Bitmap scanning runs off the main thread on a thread named
                                // "scanFromUri", and beep is called after every attempt, whether
                                // or not a code was found.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (scanner == null) {
                                            createScanner();
                                        }
                                        MPScanResult scanResult = scanner.scanFromBitmap(resource);
                                        scanner.beep();
                                        onScanResult(scanResult);
                                    }
                                }, "scanFromUri").start();
                            }
                        });
                return true;
            }
        });
        backButton.setOnClickListener(this);

    }

    @Override
    public void initListeners() {
        // A URL extra wins if both extras are present; with neither, the image stays empty.
        if (getIntent().hasExtra("imageUrl")) {
            imageUrl = getIntent().getStringExtra("imageUrl");
        } else if (getIntent().hasExtra("imageRes")) {
            imageResId = getIntent().getIntExtra("imageRes", 0);
        }
    }

    @Override
    public void initBehavior() {
        photoView = (PhotoView) findViewById(R.id.photo_view);
        // Glide loads the URL at its original size; otherwise a positive resource id is set
        // directly, and 0 shows nothing.
        if (!TextHelper.isBlank(imageUrl)) {
            GlideImageUtils.loadUrlImageOriginalSize(this, imageUrl, photoView);
        } else if (imageResId > 0) {
            photoView.setImageResource(imageResId);
        }
        backButton = findViewById(R.id.tv_back);
    }
}
