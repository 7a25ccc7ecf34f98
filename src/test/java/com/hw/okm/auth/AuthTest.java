/*
 * Drives the verification screens end to end under Robolectric, then checks either the text a
 * screen shows or the row OkmServer stored in its talent table. Each test logs in through AppTest,
 * opens the hub or a form, fills its views and clicks through pickers and dialogs. Screens are
 * chained by taking the next started Intent from the current activity's shadow and building the
 * target activity from it, so each build must follow the click that starts it. Asynchronous
 * replies are awaited with waitFor polling a condition. The static helpers row, tip, waitForStart,
 * clickRow, list and text are also used by LocationTest.
 */
package com.hw.okm.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.AuthCompanyCheckActivity;
import com.hw.okm.activity.AuthCompanyWriteActivity;
import com.hw.okm.activity.AuthIdentifyResultActivity;
import com.hw.okm.activity.AuthIdentifyVerify1Activity;
import com.hw.okm.activity.AuthInterestCheckActivity;
import com.hw.okm.activity.AuthInterestWriteActivity;
import com.hw.okm.activity.AuthOccupationCheckActivity;
import com.hw.okm.activity.AuthOccupationWriteActivity;
import com.hw.okm.activity.AuthStatusActivity;
import com.hw.okm.api.ApiRequester;
import com.hw.okm.bean.ALiVerifyBean;
import com.hw.okm.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import server.OkmServer;

/** J68 verification hub, J69 identity, J70 occupation, J71 interest, J72 company verification. */
public class AuthTest extends AppTest {

    @Test
    public void hubShowsStatusAndOpensVerifiedIdentity() {
        // verified logs in and completes both face-check calls, so the hub should report the
        // identity as verified and route to the result screen rather than the form.
        verified("13966800001", "张三");
        AuthActivity hub = openHub();
        assertTrue(Screens.text(hub).contains("身份已验证"));
        assertTrue(Screens.text(hub).contains("去认证"));
        hub.findViewById(R.id.item_identity).performClick();
        Intent result = shadowOf(hub).getNextStartedActivity();
        assertEquals(AuthIdentifyResultActivity.class.getName(), result.getComponent().getClassName());
        // setup() takes the activity through its lifecycle up to visible; the name is read
        // straight after it, with no wait.
        Activity view = Robolectric.buildActivity(AuthIdentifyResultActivity.class, result).setup().get();
        assertTrue(Screens.text(view).contains("张三"));
    }

    @Test
    public void identityFormReachesServerAndCancelledFaceCheckIsShown() {
        // A plain login leaves identity unverified, so the same hub item is expected to open the
        // entry form instead.
        long uid = login("13966800002").getUid();
        AuthActivity hub = openHub();
        assertTrue(Screens.text(hub).contains("身份未验证"));
        hub.findViewById(R.id.item_identity).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        AuthIdentifyVerify1Activity form = Robolectric.buildActivity(AuthIdentifyVerify1Activity.class, next).setup().get();
        ((TextView) form.findViewById(R.id.et_auth_identify_verify_name)).setText("李四");
        ((TextView) form.findViewById(R.id.et_auth_identify_verify_number)).setText("610102199001011234");
        form.findViewById(R.id.btn_auth_identify_verify_submit).performClick();
        // The face check stand-in answers "cancelled" (1003): the app reports it and stays on the form.
        waitFor(() -> tip().contains("1003"));
        // The form must still be open after the failed face check, not finished.
        assertFalse(form.isFinishing());
        // Name and number are expected in the talent row even though the face check never
        // succeeded.
        Map<String, Object> talent = row("talent", uid);
        assertEquals("李四", talent.get("name"));
        assertEquals("610102199001011234", talent.get("idcard"));
    }

    @Test
    public void identityFormWithoutNameIsNotSent() {
        long uid = login("13966800003").getUid();
        AuthIdentifyVerify1Activity form = Robolectric.buildActivity(AuthIdentifyVerify1Activity.class,
                AuthIdentifyVerify1Activity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) form.findViewById(R.id.et_auth_identify_verify_number)).setText("610102199001011234");
        // Only the number is filled, so the missing name must be caught on the client: no talent
        // row may exist for this uid afterwards.
        form.findViewById(R.id.btn_auth_identify_verify_submit).performClick();
        assertEquals("姓名不能为空", tip());
        // row returns null when no stored row carries this uid.
        assertEquals(null, row("talent", uid));
    }

    @Test
    public void occupationFormReachesServer() {
        UserInfoBean me = verified("13966800004", "王五");
        // One feed is posted before the occupation check screen loads; that screen's submit button
        // is asserted enabled below.
        request(h -> OkmApplication.getApiRequester().postImageFeed(me.getUserCookie(), "第一条动态", 0, 0, "", "", "", "", "", "", 1, "", h));
        AuthActivity hub = openHub();
        hub.findViewById(R.id.item_btn_vocation).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(AuthOccupationCheckActivity.class.getName(), next.getComponent().getClassName());
        Activity check = Robolectric.buildActivity(AuthOccupationCheckActivity.class, next).setup().get();
        View submit = check.findViewById(R.id.activity_auth_occupation_check_submit_button);
        assertTrue(submit.isEnabled());
        submit.performClick();
        Activity form = Robolectric.buildActivity(AuthOccupationWriteActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.ll_occupation).performClick();
        // getLatestDialog returns the picker the click just showed; its entries arrive
        // asynchronously, hence the wait for a known entry.
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> text(picker.getWindow().getDecorView()).contains("记者"));
        picker.findViewById(2131362122).performClick();
        ((TextView) form.findViewById(R.id.et_position)).setText("首席记者");
        form.findViewById(R.id.btn_submit).performClick();
        // Submit replies asynchronously and only then starts the status screen, so waitForStart
        // polls for it.
        Intent status = waitForStart(form);
        assertEquals(AuthStatusActivity.class.getName(), status.getComponent().getClassName());
        Map<String, Object> talent = row("talent", me.getUid());
        // The stored vocation holds category and entry joined by a slash, not just the entry
        // tapped.
        assertEquals("媒体/记者", talent.get("vocation"));
        assertEquals("首席记者", talent.get("position"));
    }

    @Test
    public void occupationPickerClosedBeforeItsListArrivesShowsTheListWhenReopened() {
        login("13966800007");
        Activity form = Robolectric.buildActivity(AuthOccupationWriteActivity.class,
                AuthOccupationWriteActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        form.findViewById(R.id.ll_occupation).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is dismissed before its list can have arrived, which is the case under test.
        picker.dismiss();
        // The dismissed dialog is inspected, and the same Dialog object is checked after the
        // second click, so the test relies on the form reusing its picker.
        AdapterView<?> occupations = picker.findViewById(R.id.auth_assort_subcategory);
        // The adapter of the hidden picker must still fill once the reply lands.
        waitFor(() -> occupations.getAdapter().getCount() > 0);
        form.findViewById(R.id.ll_occupation).performClick();
        waitFor(() -> text(picker.getWindow().getDecorView()).contains("记者"));
    }

    @Test
    public void interestChoiceReachesServer() {
        long uid = login("13966800005").getUid();
        AuthActivity hub = openHub();
        hub.findViewById(R.id.item_btn_interest).performClick();
        Activity check = Robolectric.buildActivity(AuthInterestCheckActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // A new user meets none of the requirements the server names.
        assertTrue(Screens.text(check).contains("粉丝数≥100"));
        // Submit on the check screen is disabled for this user, so the form is built below
        // straight from its createIntent.
        assertFalse(check.findViewById(R.id.activity_auth_interest_check_submit_button).isEnabled());

        AuthInterestWriteActivity form = Robolectric.buildActivity(AuthInterestWriteActivity.class,
                AuthInterestWriteActivity.createIntent(check, false)).setup().get();
        form.findViewById(R.id.activity_auth_interest_interest_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> text(picker.getWindow().getDecorView()).contains("摄影"));
        clickRow(picker.getWindow().getDecorView(), "摄影");
        // The choice only takes effect after the picker's confirm button.
        picker.findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.activity_auth_interest_submit_button).performClick();
        Intent status = waitForStart(form);
        assertEquals(AuthStatusActivity.class.getName(), status.getComponent().getClassName());
        // The interest picked in the dialog is the value the server stores.
        assertEquals("摄影", row("talent", uid).get("interest"));
    }

    @Test
    public void companyFormWithPhotosAndSmsCodeReachesServer() throws IOException {
        UserInfoBean me = verified("13966800006", "赵六");
        AuthActivity hub = openHub();
        hub.findViewById(R.id.item_btn_industry).performClick();
        Activity check = Robolectric.buildActivity(AuthCompanyCheckActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View next = check.findViewById(R.id.btn_next_step);
        // Unlike the interest check, this user can continue, because verified has passed the face
        // check.
        assertTrue(next.isEnabled());
        next.performClick();
        AuthCompanyWriteActivity form = Robolectric.buildActivity(AuthCompanyWriteActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.et_company_name)).setText("古城面馆");
        form.findViewById(R.id.layout_industry).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> text(picker.getWindow().getDecorView()).contains("中餐"));
        picker.findViewById(2131362122).performClick();

        // Read storage is granted before the photo slots are tapped, so the app's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickPhoto(form, R.id.iv_img1, "licence.jpg");
        pickPhoto(form, R.id.iv_img2, "letter.jpg");
        ((TextView) form.findViewById(R.id.et_name)).setText("赵六");
        ((TextView) form.findViewById(R.id.et_mobile)).setText("13966800016");
        form.findViewById(R.id.tv_get_code).performClick();
        // The code is read from OkmServer once it records one for this mobile, which differs from
        // the login phone.
        waitFor(() -> OkmServer.lastSmsCode("13966800016") != null);
        ((TextView) form.findViewById(R.id.et_code)).setText(OkmServer.lastSmsCode("13966800016"));
        form.findViewById(R.id.btn_submit).performClick();

        Intent status = waitForStart(form);
        assertEquals(AuthStatusActivity.class.getName(), status.getComponent().getClassName());
        Map<String, Object> talent = row("talent", me.getUid());
        assertEquals("古城面馆", talent.get("industryInfo"));
        // The stored industry joins category and entry with a space.
        assertEquals("餐饮 中餐", talent.get("industry"));
        // Both image fields must hold a server path containing /files/, which shows each photo was
        // uploaded.
        assertTrue(String.valueOf(talent.get("companyImg")).contains("/files/"));
        assertTrue(String.valueOf(talent.get("officeImg")).contains("/files/"));
    }

    /** Taps a photo slot, picks "from the gallery" in PhotoDialog, and answers the pick with a file. */
    private static void pickPhoto(Activity form, int slot, String name) throws IOException {
        form.findViewById(slot).performClick();
        // The view clicked in the photo dialog must lead the form to start an ACTION_PICK intent,
        // asserted next.
        ShadowDialog.getLatestDialog().findViewById(2131365171).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(form.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Five bytes are written so the file exists and is non-empty under the form's cache
            // directory.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // receiveResult delivers the pick's result to the form as a gallery would, carrying a file
        // Uri.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Logs in and passes the face check: the second verifyFace call the app makes on the SDK's code 1000. */
    private static UserInfoBean verified(String phone, String name) {
        UserInfoBean me = login(phone);
        ApiRequester api = OkmApplication.getApiRequester();
        // The first call sends name and ID number with a null certify id; its reply supplies the
        // certify id.
        ALiVerifyBean first = (ALiVerifyBean) request(h -> api.verifyFace(me.getUserCookie(), null, name, "610102199001011234", "{}", h)).obj;
        // The second call sends back only that certify id, with null details, which completes the
        // check.
        request(h -> api.verifyFace(me.getUserCookie(), first.getData().getCertifyId(), null, null, null, h));
        return me;
    }

    /** AuthActivity as MyFragment opens it, once its status has arrived. */
    private static AuthActivity openHub() {
        ActivityController<AuthActivity> c = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup();
        // The hub loads its status asynchronously; once the identity status label has text,
        // callers can assert on it and click its items.
        waitFor(() -> !text(c.get().findViewById(R.id.item_identity_status)).isEmpty());
        return c.get();
    }

    static Map<String, Object> row(String table, long uid) {
        for (Map<String, Object> r : OkmServer.rows(table)) {
            // Both sides go through String.valueOf, so a uid stored as Integer 42, Long 42 or "42"
            // all match a long 42.
            if (String.valueOf(r.get("uid")).equals(String.valueOf(uid))) return r;
        }
        return null;
    }

    /** The text of the latest dialog (the app's TipDialog stands for its toasts). */
    public static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog shown yet this returns an empty string, so contains checks fail instead
        // of throwing.
        return d == null ? "" : text(d.getWindow().getDecorView());
    }

    static Intent waitForStart(Activity from) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the one-element array keeps it from the
        // poll that saw it.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the first row showing name in the first list under root. */
    static void clickRow(View root, String name) {
        AdapterView<?> list = list(root);
        for (int i = 0; i < list.getCount(); i++) {
            // getView builds a fresh row for position i, outside the list, only to read its text.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(name)) {
                // When the row has no click handler of its own, performClick returns false and the
                // list's item click fires with the row's position and id.
                if (!row.performClick()) list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // Only the first matching row is tapped; no match fails the test.
        throw new AssertionError(name + " not in the list");
    }

    static AdapterView<?> list(View v) {
        // Only shown AdapterViews count, so hidden lists are skipped; the search is depth-first
        // and the first match wins.
        if (v instanceof AdapterView && v.isShown()) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> a = list(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    /** The text of the TextViews under v, joined by " | ". */
    public static String text(View v) {
        // Buttons and edit fields are TextViews too, so their text is returned directly.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                // Empty pieces are skipped so separators never double: children "a", "" and "b"
                // give "a | b".
                if (!t.isEmpty()) b.append(b.length() > 0 ? " | " : "").append(t);
            }
        }
        return b.toString();
    }
}
