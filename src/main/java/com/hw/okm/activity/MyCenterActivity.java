/*
 * Shows and edits the signed-in user's profile (avatar, name, description, gender, birthday and IP
 * region), and refills every field from UserSession on each resume. An avatar change runs as a
 * chain of steps: a permission request, the camera or gallery, a square crop, an upload through
 * uploadIcon of the file at imagePath2, and then changeIcon with the returned URL. The last reply
 * stores the new icon and redraws it. Gender and birthday are sent straight from their dialogs,
 * and a successful reply writes the value into UserSession and preferences. Results and requests
 * arrive as Message codes in handleAppMessage, which sends each pair of codes to one handler.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ChangeHeadBean;
import com.hw.okm.bean.HeadBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.HeadDialog;
import com.hw.okm.dialog.HeadSystemDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.io.File;
import java.util.Calendar;

public class MyCenterActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headLayout;
    private ImageView headImage;

    private LinearLayout nameLayout;
    private TextView nameText;

    private LinearLayout descLayout;
    private TextView descText;

    private LinearLayout genderLayout;
    private TextView genderText;

    private LinearLayout birthdayLayout;
    private TextView birthdayText;

    private TextView ipLandText;


    /**
     * MediaStore entry that the camera writes into. It is kept in this field because the 1001
     * result reads the photo from here.
     */
    private Uri cameraUri;
    /**
     * Crop destination, set by startCrop and read when request 101 returns.
     */
    private Uri cropUri;
    private File cropFile;
    /**
     * Local path of the image to upload. onActivityResult sets it just before uploadPickedImage,
     * and uploadAvatar reads it.
     */
    private String imagePath2;
    private DatePickerDialog datePickerDialog;
    private AlertDialog.Builder genderDialogBuilder;
    /**
     * Current birthday as yyyy-MM-dd text, or blank when unset. refreshUserInfo loads it, and the
     * date picker compares against it to skip unchanged picks.
     */
    private String birthday;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_info);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // Codes come in pairs. The first code carries a result bean in msg.obj, and the second
        // calls the same handler with null, which each handler treats as no network (or, for the
        // image upload, as a failed upload). Codes not listed are ignored.
        switch (msg.what) {
            case 818:
                // The camera and gallery requests share permissionCallback13, and its request code
                // (126 or 124) decides which picker it opens.
                PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 126, permissionCallback13);
                break;
            case 819:
                PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback13);
                break;
            case 820:
                // The dialog is shown first and filled later by handleSystemHeadResult.
                showSystemHeadDialog();
                OkmApplication.getApiRequester().getDefaultIcon(messageHandler);
                break;
            case 8446:
                handleSystemHeadResult((HeadBean) msg.obj);
                break;
            case 8447:
                handleSystemHeadResult(null);
                break;
            case 4103:
                handleHeadChangeResult((ChangeHeadBean) msg.obj);
                break;
            case 4104:
                handleHeadChangeResult(null);
                break;
            case 24598:
                handleSpotImgResult((SpotImgPack) msg.obj);
                break;
            case 24599:
                handleSpotImgResult(null);
                break;
            case 4133:
                handleGenderResult((BaseBean) msg.obj);
                break;
            case 4134:
                handleGenderResult(null);
                break;
            case 4135:
                handleBirthdayResult((BaseBean) msg.obj);
                break;
            case 4136:
                handleBirthdayResult(null);
                break;
        }
    }

    /**
     * A reply counts as a successful upload only with error "200" and non-null data. Otherwise the
     * progress is dismissed and a retry toast is shown. On success only the URL goes to
     * updateAvatarUrl, and the progress stays up until handleHeadChangeResult dismisses it.
     */
    private void handleSpotImgResult(SpotImgPack result) {
        if (result == null || !"200".equals(result.getError()) || result.getData() == null) {
            handleUploadFailed();
            return;
        }
        updateAvatarUrl(null, result.getData().getUrl());
    }

    private void startCrop(Uri fromFile) {
        // Asks a system crop activity to crop fromFile and starts it with request 101, so
        // onActivityResult uploads the result. The read and write URI grants let the crop app open
        // the source and write the output.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(fromFile, "image/*");
        cropIntent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置正方形
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        cropIntent.putExtra("outputX", 400);
        cropIntent.putExtra("outputY", 400);
        //创建файл для хранения обрезанного изображения
        cropFile = FileUtils.createImageFile(this, true);
        cropUri = Uri.fromFile(cropFile);
        cropIntent.putExtra("output", cropUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(cropIntent, 101);
    }


    //拍照获取图片
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues();
        ContentResolver resolver = this.getContentResolver();
        contentValues.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
        // Inserts an empty image row titled with the current time in milliseconds. Its URI goes in
        // as EXTRA_OUTPUT, so the camera writes the photo there.
        cameraUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 1001);
    }

    //选择照片
    private void openGallery() {
        // The URI of the picked image comes back in the result intent's data for request 1002.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1002);
    }

    /**
     * The field birthday already holds the value picked in the date picker, so success ("A00000")
     * only copies it into UserSession and the userBirthday preference. Other codes show the mapped
     * error text. The on-screen date was changed before the request and stays until
     * refreshUserInfo reloads it.
     */
    private void handleBirthdayResult(BaseBean msg) {
        if (msg == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(msg.getError())) {
            showToastMessage("修改成功");
            UserSession.getUserData().setBirthday(birthday);
            OkmApplication.getPreferences().putString(PrefKeys.userBirthday, birthday);
            return;
        }
        showToastMessage(ErrorMessages.getErrorMessage(msg.getError(), msg.getMsg()));
    }

    /**
     * Same pattern as handleBirthdayResult. On "A00000" the gender code (1 or 2) is saved to
     * UserSession and the userGender preference.
     */
    private void handleGenderResult(BaseBean msg) {
        if (msg == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(msg.getError())) {
            showToastMessage("修改成功");
            UserSession.getUserData().setGender(gender);
            OkmApplication.getPreferences().putInt(PrefKeys.userGender, gender);
            return;
        }
        showToastMessage(ErrorMessages.getErrorMessage(msg.getError(), msg.getMsg()));
    }

    /**
     * This is the last step of the avatar chain, so the upload progress is dismissed first in
     * every case. On "A00000" the reply's data is the new icon URL: it is saved to the userIcon
     * preference and to the session user, then loaded into headImage. A non-blank msg is shown as
     * a toast.
     */
    private void handleHeadChangeResult(ChangeHeadBean msg) {
        dismissProgress();
        if (msg == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(msg.getError())) {
            if (!TextHelper.isBlank(msg.getMsg())) {
                showToastMessage(msg.getMsg());
            }
            OkmApplication.getPreferences().putString(PrefKeys.userIcon, msg.getData());
            UserSession.getUserInfo().getData().setIcon(msg.getData());
            GlideImageUtils.loadUrlImageWithOptions(this, msg.getData(), headImage);
            return;
        }
        showToastMessage(ErrorMessages.getErrorMessage(msg.getError(), msg.getMsg()));
    }

    /**
     * Fills the default-icon dialog with the returned data. If that dialog was never created, the
     * data is dropped.
     */
    private void handleSystemHeadResult(HeadBean msg) {
        if (msg == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(msg.getError())) {
            if (headSystemDialog != null) {
                headSystemDialog.setHeadData(msg.getData());
            }
            return;
        }
        showToastMessage(ErrorMessages.getErrorMessage(msg.getError(), msg.getMsg()));
    }

    // 上传图片
    private void uploadPickedImage() {
        startUpload();
    }

    /**
     * Holds the date the picker starts on and is reused to format each pick. It is created in
     * initListeners, which must run before showDatePicker.
     */
    private Calendar calendar;

    /**
     * The dialog is built once and reused. It starts on the calendar's date at the first open,
     * which is today as given by Calendar.getInstance.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are 0-based like Calendar's, so a pick of 1995, 2, 7
                    // formats to "1995-03-07". A pick equal to the current birthday sends nothing.
                    calendar.set(year, month, dayOfMonth);
                    String s = DateFormat.format("yyyy-MM-dd", calendar).toString();
                    if (s.equals(birthday)) return;
                    birthday = s;
                    birthdayText.setText(birthday);
                    birthdayText.setTextColor(getResources().getColor(R.color.text_color_4A));
                    // The text and its color change before the server answers.
                    // handleBirthdayResult saves the value only on success.
                    OkmApplication.getApiRequester().changeBirthday(UserSession.getUserInfo().getUserCookie(), birthday, messageHandler);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    /**
     * 0 means unset and hides the text, 1 shows 男 and 2 shows 女. These are the same codes sent to
     * changeGender.
     */
    private int gender;

    private void showGenderDialog() {
        if (genderDialogBuilder == null) {
            genderDialogBuilder = new AlertDialog.Builder(this);
            genderDialogBuilder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The item index plus one gives the gender code. For example, the second item
                    // (which = 1) becomes 2, 女. Picking the current gender does nothing.
                    int i = which + 1;
                    if (i == gender) return;
                    gender = i;
                    genderText.setVisibility(View.VISIBLE);
                    genderText.setText(gender == 1 ? "男" : "女");
                    OkmApplication.getApiRequester().changeGender(UserSession.getUserInfo().getUserCookie(), i, messageHandler);
                }
            });
        }
        genderDialogBuilder.show();
    }

    /**
     * Created once with messageHandler and reused on later taps.
     */
    private HeadDialog headDialog;//头像浮层

    //显示选择头像框
    private void showHeadDialog() {
        if (headDialog == null) {
            headDialog = new HeadDialog(this, messageHandler);
        }
        headDialog.show();
    }

    private HeadSystemDialog headSystemDialog;

    private void showSystemHeadDialog() {
        if (headSystemDialog == null) {
            headSystemDialog = new HeadSystemDialog(MyCenterActivity.this);
        }
        headSystemDialog.show();
    }


    private void handleUploadFailed() {
        dismissProgress();
        showToastMessage("提交失败，请重试");
    }

    /**
     * Used for both permission requests and by onRequestPermissionsResult. Request codes other
     * than 126 and 124 are ignored.
     */
    private PermissionUtils.PermissionCallback permissionCallback13 = new PermissionUtils.PermissionCallback() {

        @Override
        public void onPermissionResult(int requestCode) {
            switch (requestCode) {
                case 126:
                    openCamera();
                    break;
                case 124:
                    openGallery();
                    break;
            }
        }
    };

    /**
     * Runs on every onResume, so edits saved elsewhere, such as in EditUserActivity, show on
     * return. It also resets the gender and birthday fields that the dialogs compare against. A
     * blank icon falls back to the placeholder drawable, and a blank birthday shows 待完善 in the
     * master color.
     */
    private void refreshUserInfo() {
        if (TextUtils.isEmpty(UserSession.getUserInfo().getData().getIcon())) {
            GlideImageUtils.loadResourceImage(this, R.drawable.ic_icon_head_position, headImage);
        } else {
            GlideImageUtils.loadUrlImageWithOptions(this, UserSession.getUserInfo().getData().getIcon(), headImage);
        }

        nameText.setText(UserSession.getUserInfo().getData().getName());
        descText.setText(UserSession.getUserInfo().getData().getDescription());
        gender = UserSession.getUserData().getGender();
        if (gender == 0) {
            genderText.setVisibility(View.GONE);
        } else {
            genderText.setVisibility(View.VISIBLE);
            genderText.setText(gender == 1 ? "男" : "女");
        }
        birthday = UserSession.getUserData().getBirthday();
        if (TextHelper.isBlank(birthday)) {
            birthdayText.setText("待完善");
            birthdayText.setTextColor(getResources().getColor(R.color.master));
        } else {
            birthdayText.setText(birthday);
            birthdayText.setTextColor(getResources().getColor(R.color.text_color_4A));
        }
        ipLandText.setText(UserSession.getUserData().getIpLand());
    }


    /**
     * The progress stays up until handleUploadFailed or handleHeadChangeResult dismisses it.
     */
    private void startUpload() {
        showProgress2("正在上传");
        uploadAvatar();
    }

    private void uploadAvatar() {
        // Uploads the file at imagePath2, so callers must set that field first.
        OkmApplication.getApiRequester().uploadIcon(MyCenterActivity.this, UserSession.getUserInfo().getUserCookie(), imagePath2, null, messageHandler);
    }

    public void updateAvatarUrl(String uploadFileName, String fileUrl) {
        // Sends both values with the session cookie. handleSpotImgResult passes only the URL.
        OkmApplication.getApiRequester().changeIcon(UserSession.getUserInfo().getUserCookie(), uploadFileName, fileUrl, messageHandler);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            try {
                Uri originalUri = cameraUri;
                startCrop(originalUri);
            } catch (Exception e) {
                e.printStackTrace();
                imagePath2 = FileUtils.getFilePathFromUri(this, cameraUri);
                uploadPickedImage();
            }
        } else if (requestCode == 1002) {
            try {
                Uri originalUri = data.getData();
                startCrop(originalUri);
            } catch (Exception e) {
                e.printStackTrace(); //防止报错
                imagePath2 = FileUtils.getFilePathFromUri(this, data.getData());
                uploadPickedImage();
            }
        } else if (requestCode == 101) {
            imagePath2 = FileUtils.getFilePathFromUri(this, cropUri);
            uploadPickedImage();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_head:
                showHeadDialog();
                break;
            case R.id.layout_name:
                // Name opens EditUserActivity with 0 and description with 1, each with its current
                // value. The edited value shows here through refreshUserInfo on resume.
                startActivity(EditUserActivity.newIntent(MyCenterActivity.this, 0, UserSession.getUserInfo().getData().getName()));
                break;
            case R.id.layout_desc:
                startActivity(EditUserActivity.newIntent(MyCenterActivity.this, 1, UserSession.getUserInfo().getData().getDescription()));
                break;
            case R.id.layout_gender:
                showGenderDialog();
                break;
            case R.id.layout_birthday:
                showDatePicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant result to PermissionUtils with permissionCallback13, the same
        // callback used when requesting.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback13);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void initData() {
        // Requires initBehavior to have run first, since these layouts are found there.
        titleBarLayout.setOnClickListener(this);

        headLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        calendar = Calendar.getInstance();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("编辑资料");

        // refreshUserInfo and the click handlers use these views, so they must be found before
        // either runs.
        headLayout = findViewById(R.id.layout_head);
        headImage = findViewById(R.id.image_head);
        nameLayout = findViewById(R.id.layout_name);
        nameText = findViewById(R.id.text_name);
        descLayout = findViewById(R.id.layout_desc);
        descText = findViewById(R.id.text_desc);
        genderLayout = findViewById(R.id.layout_gender);
        genderText = findViewById(R.id.text_gender);
        birthdayLayout = findViewById(R.id.layout_birthday);
        birthdayText = findViewById(R.id.text_birthday);
        ipLandText = findViewById(R.id.text_ip);
    }

}
