/*
 * Collects company verification details, up to three document images, and an operator phone number
 * with an SMS code, then submits them through the app's API requester. Every server reply arrives
 * as a Message in handleAppMessage and is sent to one handler per request. On submit, fields are
 * checked in order, and any image whose path does not begin with "http" is uploaded first. Each
 * upload reply swaps a local path in imagePaths for its URL; once none are local, the URLs are
 * copied back into the path fields and submitAuth posts the form. In edit mode the saved data is
 * fetched in initData and prefilled. initData needs isAlter from initListeners and the views
 * looked up in initBehavior.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AuthAssortBean;
import com.hw.okm.bean.AuthInfoBean;
import com.hw.okm.bean.AuthInfoData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.dialog.AuthOccupationDialog;
import com.hw.okm.dialog.PhotoDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业认证信息填写
 */
public class AuthCompanyWriteActivity extends BaseActivity implements View.OnClickListener {

    private EditText companyNameInput;
    private LinearLayout industryLayout;
    private TextView industryText;

    private ImageView companyImgView;
    private ImageView officeImgView;

    private TextView agreementText;
    private TextView sampleLinkText;

    private ImageView otherImgView;

    private EditText operatorNameInput;
    private EditText operatorTelInput;
    private TextView getCodeText;
    private EditText smsCodeInput;
    private Button submitButton;

    private AuthOccupationDialog occupationDialog;
    /**
     * Set only after a successful category load, so the dialog asks for categories again each time
     * it opens until one load succeeds.
     */
    private boolean industryLoaded;
    private PhotoDialog photoDialog;

    /**
     * Set to 1, 2 or 3 by the tapped image view before the photo dialog opens; onActivityResult
     * uses it to choose which path field and view receive the picked image.
     */
    private int imageType;

    //拍照临时图片的uri
    private Uri photoUri;
    /**
     * Replaced on each code request; onDestroy cancels the latest one so its ticks stop touching
     * views once the screen is gone.
     */
    private CountDownSmsTimer countDownTimer;

    private boolean isAlter; //是否是修改认证信息
    private String companyName; //认证信息
    private String industry; //主营行业
    /**
     * Holds either a server URL (beginning with "http", from handleInfoResult or an upload) or a
     * local file path from onActivityResult; that prefix alone decides whether the image is
     * uploaded.
     */
    private String companyImgPath; //营业执照路径
    private String officeImgPath; //认证申请公函路径
    private String otherImgPath; //其他证明材料路径
    private String operatorName; //运营者姓名
    private String operatorTel; //运营者电话
    private String smsCode; //短信验证码

    /**
     * Filled by uploadImages in the fixed order company, office, other, skipping images already on
     * the server; handleSpotImgResult relies on that order when it maps URLs back.
     */
    private List<String> imagePaths; //需要上传的图片路径

    /**
     * Parsed from the saved industry in edit mode; when both parts are set, handleAssortResult
     * preselects them in the dialog.
     */
    private String industryMain;
    private String industrySub;

    public static Intent createIntent(Context context, boolean isAlter) {
        Intent intent = new Intent(context, AuthCompanyWriteActivity.class);
        intent.putExtra("isAlter", isAlter);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_company_write);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case com.aliyun.demo.R.id.tv_right:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/help/"));
                break;
            case R.id.layout_industry:
                showOccupationDialog();
                break;
            case R.id.btn_submit:
                // Validation stops at the first missing field, in on-screen order; otherImgPath is
                // optional and is not checked.
                companyName = companyNameInput.getText().toString();
                if (TextHelper.isBlank(companyName)) {
                    showToastMessage("请填写认证信息");
                    return;
                }
                if (TextHelper.isBlank(industry)) {
                    showToastMessage("请选择行业分类");
                    return;
                }

                if (TextHelper.isBlank(companyImgPath)) {
                    showToastMessage("请上传企业营业执照");
                    return;
                }
                if (TextHelper.isBlank(officeImgPath)) {
                    showToastMessage("请上传认证申请公函");
                    return;
                }
                operatorName = operatorNameInput.getText().toString();
                if (TextHelper.isBlank(operatorName)) {
                    showToastMessage("请填写运营者姓名");
                    return;
                }
                operatorTel = operatorTelInput.getText().toString();
                if (TextHelper.isBlank(operatorTel)) {
                    showToastMessage("请填写运营者手机号码");
                    return;
                }
                smsCode = smsCodeInput.getText().toString();
                if (TextHelper.isBlank(smsCode)) {
                    showToastMessage("请填写手机验证码");
                    return;
                }

                // Disabled to block a second submission; showSubmitFailed and the failure branches
                // of handleSubmitResult enable it again, while success leaves it disabled.
                submitButton.setEnabled(false);

                // If both required images are already on the server and the optional one is unset
                // or also on the server, the form is posted at once; otherwise submitAuth runs
                // later from handleSpotImgResult.
                if (needsUpload(false)) {
                    uploadImages();
                } else {
                    submitAuth();
                }

                break;
            case R.id.iv_img1:
                imageType = 1;
                showPhotoDialog();
                break;
            case R.id.iv_img2:
                imageType = 2;
                showPhotoDialog();
                break;
            case R.id.iv_img3:
                imageType = 3;
                showPhotoDialog();
                break;
            case R.id.tv_sample_link:
                // Shows a bundled sample image with a bottom slide-in animation.
                startActivity(ImageActivity.newIntentForRes(this, R.drawable.demo_about_real_name_2));
                overridePendingTransition(R.anim.bottom_in, R.anim.nochage);
                break;
            case R.id.tv_get_code:
                operatorTel = operatorTelInput.getText().toString();
                // Only the length is checked: exactly 11 characters, so "12345678901" passes.
                if (TextHelper.isBlank(operatorTel) || operatorTel.length() != 11) {
                    showToastMessage("请输入正确的手机号码");
                    return;
                }
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply, so the resend text stays locked for 60 seconds whatever handleSmsResult
                // reports.
                OkmApplication.getApiRequester().sendSmsCode(operatorTel, 2, messageHandler);

                countDownTimer = new CountDownSmsTimer(60 * 1000, 1000);
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        rightText.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        companyImgView.setOnClickListener(this);
        officeImgView.setOnClickListener(this);
        sampleLinkText.setOnClickListener(this);
        otherImgView.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Only edit mode asks for the saved data; the reply reaches handleInfoResult through
        // messageHandler.
        if (isAlter) {
            OkmApplication.getApiRequester().getAuthInfo(UserSession.getUserInfo().getUserCookie(), messageHandler);
        }
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        isAlter = intent.getBooleanExtra("isAlter", false);

        // Created here so that uploadImages and handleSpotImgResult always have a list to clear
        // and scan.
        imagePaths = new ArrayList<String>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("填写认证信息");
        rightText.setText("常见问题");

        companyNameInput = (EditText) findViewById(R.id.et_company_name);
        industryLayout = (LinearLayout) findViewById(R.id.layout_industry);
        industryText = (TextView) findViewById(R.id.tv_industry);
        companyImgView = (ImageView) findViewById(R.id.iv_img1);
        officeImgView = (ImageView) findViewById(R.id.iv_img2);
        agreementText = (TextView) findViewById(R.id.tv_agreement);

        // Characters 2 to 11 of the agreement string become a coloured link; setSpan needs the
        // string to be at least 12 characters long.
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.agreement_auth_link));
        ClickableSpan protocolClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Asks for storage access under code 125, which the callback answers by saving the
                // sample letter image.
                PermissionUtils.requestPermission(
                        AuthCompanyWriteActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        125, permissionCallback4
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline so only the colour marks the link.
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(protocolClickableSpan, 2, 12, 33);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(com.aliyun.demo.R.color.master)), 2, 12, 33);

        agreementText.setBackgroundResource(R.drawable.input_area_solid_t);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the flash when the link is pressed.
        agreementText.setHighlightColor(getResources().getColor(R.color.transparent));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(ssb);

        sampleLinkText = (TextView) findViewById(R.id.tv_sample_link);
        otherImgView = (ImageView) findViewById(R.id.iv_img3);
        operatorNameInput = (EditText) findViewById(R.id.et_name);
        operatorTelInput = (EditText) findViewById(R.id.et_mobile);
        getCodeText = (TextView) findViewById(R.id.tv_get_code);
        smsCodeInput = (EditText) findViewById(R.id.et_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes system permission results to PermissionUtils with the same callback used for the
        // requests, so all three codes end up in one switch.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback4);
    }

    /**
     * The request code chooses the action: 124 opens the gallery, 125 saves the sample letter from
     * raw resources, and 126 opens the camera.
     */
    private PermissionUtils.PermissionCallback permissionCallback4 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            switch (requestCode) {
                case 124: {
                    openGallery();
                    break;
                }
                case 125:
                    String pdfPath = FileUtils.saveRawImage(AuthCompanyWriteActivity.this,
                            R.raw.letters_company, "示例官方认证申请公函", ".jpg");
                    // A null path shows the failure string; any other value is reported as the
                    // place the image was saved.
                    showToastMessage(pdfPath == null ? getString(R.string.save_image_failed) : "该图片已经保存到" + pdfPath);
                    break;
                case 126:
                    openCamera();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        // Codes come in pairs handled by the same method: the first passes the reply object, and
        // the second passes null, which each handler treats as a failure.
        switch (msg.what) {
            case 24594:
                handleSpotImgResult((SpotImgPack) msg.obj);
                break;
            case 24595:
                handleSpotImgResult(null);
                break;
            case 8444:
                handleAssortResult((AuthAssortBean) msg.obj);
                break;
            case 8445:
                handleAssortResult(null);
                break;
            case 4099:
                handleSmsResult((VerifyBean) msg.obj);
                break;
            case 4100:
                handleSmsResult(null);
                break;
            case 8344:
                handleSubmitResult((BaseBean) msg.obj);
                break;
            case 8345:
                handleSubmitResult(null);
                break;
            case 8342:
                handleInfoResult((AuthInfoBean) msg.obj);
                break;
            case 8343:
                handleInfoResult(null);
                break;
        }
    }

    /**
     * Stores the choice as main and sub joined by one space, so "A" and "B" give "A B", the form
     * that handleInfoResult splits when prefilling; industryMain and industrySub are left
     * unchanged here.
     */
    public void setIndustry(String indMain, String indSub) {
        industry = indMain + " " + indSub;
        industryText.setText(industry);
        industryText.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the current image untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 1001 && requestCode != 1002) {
            return;
        }

        String imagePath = null;
        // The camera writes into the photoUri created in openCamera, so only the gallery reply is
        // read from data.
        if (requestCode == 1001) {
            //拍照
            imagePath = FileUtils.getFilePathFromUri(this, photoUri);
        } else if (requestCode == 1002) {
            //选择照片
            Uri selectedUri = data.getData();
            imagePath = FileUtils.getFilePathFromUri(this, selectedUri);
        }

        // imageType still holds the view tapped before the dialog opened; any other value, such as
        // the initial 0, discards the path.
        switch (imageType) {
            case 1:
                companyImgPath = imagePath;
                GlideImageUtils.loadUrlImageSimple(this, "file://" + companyImgPath, companyImgView);
                break;
            case 2:
                officeImgPath = imagePath;
                GlideImageUtils.loadUrlImageSimple(this, "file://" + officeImgPath, officeImgView);
                break;
            case 3:
                otherImgPath = imagePath;
                GlideImageUtils.loadUrlImageSimple(this, "file://" + otherImgPath, otherImgView);
                break;
        }
    }

    //图片状态检查
    private boolean hasLocalImage() {
        // Returns true while any entry still lacks the "http" prefix; an empty list gives false.
        for (String path : imagePaths) {
            if (!path.startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    //更换了图片的需要通过上传图片接口进行上传
    private boolean needsUpload(boolean hasNoLocalImage) {
        // Called only after validation, so the company and office paths are not blank; the
        // optional other path counts only when it is set. For example, company "http…", office
        // local and other empty gives true.
        return !companyImgPath.startsWith("http") ||
                !officeImgPath.startsWith("http") ||
                (!TextHelper.isBlank(otherImgPath) && !otherImgPath.startsWith("http"));
    }

    //打开相机进入拍照页面
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ContentValues values = new ContentValues();
        // Inserts an empty image row titled with the current time and passes its URI to the camera
        // as the output; photoUri must still hold it when onActivityResult reads it.
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1001);
    }

    //打开相册进入选择图片页面
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1002 sends the chosen image through the gallery branch of onActivityResult.
        startActivityForResult(intent, 1002);
    }

    private void submitAuth() {
        // Posts whatever the path fields hold at this moment, which are URLs after any uploads;
        // the reply goes to handleSubmitResult.
        OkmApplication.getApiRequester().postIndustryInfo(UserSession.getUserInfo().getUserCookie(), companyName,
                industry, companyImgPath, officeImgPath, otherImgPath,
                operatorName, operatorTel, smsCode,
                messageHandler
        );
    }

    private void handleAssortResult(AuthAssortBean assortBean) {
        // A missing reply and a reply without data are both reported as no network.
        if (assortBean == null || assortBean.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(assortBean.getError())) {
            // The categories are kept even if the dialog was closed before they arrived.
            if (occupationDialog != null) {
                industryLoaded = true;
                // Without a full saved industry, the dialog lists every category and the
                // subcategories of the first one, so the list needs at least one category.
                if (TextHelper.isBlank(industryMain) || TextHelper.isBlank(industrySub)) {
                    occupationDialog.setCategories(assortBean.getData());
                    occupationDialog.setSubCategories(assortBean.getData().get(0).getSub());
                } else {
                    // Otherwise selectCategory returns the position of the saved main category,
                    // whose subcategories are shown with the saved sub selected.
                    int categoryPos = occupationDialog.selectCategory(assortBean.getData(), industryMain);
                    occupationDialog.setSubCategoriesAndSelect(
                            assortBean.getData().get(categoryPos).getSub(), industrySub
                    );
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(assortBean.getError(), assortBean.getMsg()));
        }
    }

    private void handleInfoResult(AuthInfoBean infoBean) {
        if (infoBean == null || infoBean.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(infoBean.getError())) {
            AuthInfoData data = infoBean.getData();
            companyNameInput.setText(data.getIndustryInfo());
            // Places the cursor after the prefilled name.
            companyNameInput.setSelection(data.getIndustryInfo().length());

            // indexOf greater than 0 needs a space after the first character: "A B" sets both
            // parts, while " AB" or "AB" is kept whole; with more spaces, as in "A B C", only "A"
            // and "B" are used.
            if (!TextHelper.isBlank(data.getIndustry()) && data.getIndustry().indexOf(" ") > 0) {
                String[] inds = data.getIndustry().split(" ");
                industryMain = inds[0];
                industrySub = inds[1];
                setIndustry(industryMain, industrySub);
            } else if (!TextHelper.isBlank(data.getIndustry())) {
                industry = data.getIndustry();
                industryText.setText(industry);
                industryText.setTextColor(getResources().getColor(R.color.black));
            }

            // Saved images are stored exactly as returned; needsUpload skips them when they begin
            // with "http", so only images the user replaced are uploaded.
            companyImgPath = data.getCompanyImg();
            GlideImageUtils.loadUrlImageSimple(this, data.getCompanyImg(), companyImgView);
            officeImgPath = data.getOfficeImg();
            GlideImageUtils.loadUrlImageSimple(this, data.getOfficeImg(), officeImgView);
            // The optional image stays null when none was saved, and the upload checks treat that
            // as nothing to upload.
            if (!TextHelper.isBlank(data.getOtherImg())) {
                otherImgPath = data.getOtherImg();
                GlideImageUtils.loadUrlImageSimple(this, data.getOtherImg(), otherImgView);
            }
            operatorNameInput.setText(data.getOperatorName());
            // The SMS code is not prefilled, so a new one must be requested before submitting
            // again.
            operatorTelInput.setText(data.getOperatorTel());
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(infoBean.getError(), infoBean.getMsg()));
        }
    }

    private void handleSubmitResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            dismissProgress();
            submitButton.setEnabled(true);
            return;
        }

        // On success the progress is hidden and the status screen is opened; the submit button
        // stays disabled and this screen stays open.
        if ("A00000".equals(baseBean.getError())) {
            dismissProgress();
            Intent intent = AuthStatusActivity.createIntent(this, 0, 3);
            startActivity(intent);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
            dismissProgress();
            submitButton.setEnabled(true);
        }
    }

    private void handleSpotImgResult(SpotImgPack imgPack) {
        // Upload replies count "200" as success, unlike the "A00000" used by the other requests;
        // any failed upload ends the whole submission.
        if (imgPack == null || !"200".equals(imgPack.getError()) ||
                imgPack.getData() == null) {
            showSubmitFailed();
            return;
        }

        // Each reply swaps the first entry equal to its local path for the returned URL; a reply
        // for a path not in the list changes nothing.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).equals(imgPack.getData().getImgLocalPath())) {
                imagePaths.set(i, imgPack.getData().getUrl());
                break;
            }
        }

        //需要上传的图片都已经上传完毕，提交数据
        if (!hasLocalImage()) {
            // The list size shows which images were uploaded, in uploadImages' order. For example,
            // company local, office "http" and other local give [company, other], so the size-2
            // branch with an "http" office path assigns them to company and other.
            if (imagePaths.size() == 3) {
                companyImgPath = imagePaths.get(0);
                officeImgPath = imagePaths.get(1);
                otherImgPath = imagePaths.get(2);
            } else if (imagePaths.size() == 2) {
                if (companyImgPath.startsWith("http")) { //营业执照未更换
                    officeImgPath = imagePaths.get(0);
                    otherImgPath = imagePaths.get(1);
                } else if (officeImgPath.startsWith("http")) { //认证申请公函未更换
                    companyImgPath = imagePaths.get(0);
                    otherImgPath = imagePaths.get(1);
                } else { //其他证明材料无需上传
                    companyImgPath = imagePaths.get(0);
                    officeImgPath = imagePaths.get(1);
                }
            } else if (imagePaths.size() == 1) {
                // With a single upload, the first field that still holds a local path takes the
                // URL.
                if (!companyImgPath.startsWith("http")) {
                    companyImgPath = imagePaths.get(0);
                } else if (!officeImgPath.startsWith("http")) {
                    officeImgPath = imagePaths.get(0);
                } else if (!otherImgPath.startsWith("http")) {
                    otherImgPath = imagePaths.get(0);
                }
            }

            // Reached once, after the last outstanding upload has returned its URL.
            submitAuth();
        }
    }

    private void handleSmsResult(VerifyBean smsBean) {
        if (smsBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // Success shows a short tip, and failures only show a toast; either way the countdown
        // keeps running.
        if ("A00000".equals(smsBean.getError())) {
            TipDialog.make(this, R.drawable.selected, "已发送", 0).show();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(smsBean.getError(), smsBean.getMsg()));
        }
    }

    private void showOccupationDialog() {
        if (occupationDialog == null) {
            occupationDialog = new AuthOccupationDialog(this);
        }
        // The dialog is created once and reused; categories are requested until they arrive.
        if (!industryLoaded) {
            // The reply fills the dialog in handleAssortResult, possibly after the dialog is
            // already showing.
            OkmApplication.getApiRequester().loadAuthAssort("business", messageHandler);
        }
        occupationDialog.show();
    }

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoDialog(this);

            // The second button asks for camera access (126) and the first for storage (124); both
            // close the dialog at once, and the camera or gallery opens from the permission
            // callback.
            photoDialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermission(
                            AuthCompanyWriteActivity.this, Manifest.permission.CAMERA,
                            126, permissionCallback4
                    );
                    photoDialog.dismiss();
                }
            });

            photoDialog.setFirstListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermission(
                            AuthCompanyWriteActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            124, permissionCallback4
                    );
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Shared failure path for uploads: it hides the progress and enables submit again so the user
     * can retry.
     */
    private void showSubmitFailed() {
        dismissProgress();
        showToastMessage("提交失败，请重试");
        submitButton.setEnabled(true);
    }

    private void uploadImages() {
        // Rebuilt from the fields on every attempt, so a retry after a failed upload sends again
        // every image whose field still holds a local path.
        imagePaths.clear();

        if (!companyImgPath.startsWith("http")) {
            imagePaths.add(companyImgPath);
        }
        if (!officeImgPath.startsWith("http")) {
            imagePaths.add(officeImgPath);
        }
        if (!TextHelper.isBlank(otherImgPath) && !otherImgPath.startsWith("http")) {
            imagePaths.add(otherImgPath);
        }

        showProgress2("正在提交");
        // Replies arrive through messageHandler and are handled in handleSpotImgResult, which
        // matches each one to its local path.
        OkmApplication.getApiRequester().uploadPhotos(this, UserSession.getUserInfo().getUserCookie(), imagePaths, messageHandler);
    }

    /**
     * Counts down the SMS resend lock on getCodeText; as an inner class it can reach the
     * activity's views and resources.
     */
    class CountDownSmsTimer extends CountDownTimer {
        public CountDownSmsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the link colour and makes the text clickable again so another code can be
            // requested.
            getCodeText.setText("重新发送");
            getCodeText.setTextColor(getResources().getColor(com.aliyun.demo.R.color.master));
            getCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining milliseconds, so 45,600 shows 45 seconds; the text
            // is made unclickable on every tick.
            getCodeText.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeText.setTextColor(getResources().getColor(R.color.black_alpha_25));
            getCodeText.setClickable(false);
        }
    }

}
