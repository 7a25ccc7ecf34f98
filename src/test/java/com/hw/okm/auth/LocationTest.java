/*
 * Covers district selection, place search and launch-time location under Robolectric, reusing
 * AuthTest's list helpers to find and tap rows. The pick test walks the province, city and
 * district screens, building each from the Intent the previous row click started, and checks the
 * code the last screen returns and the location MainActivity then reports. The search test checks
 * that a query without matches leaves no rows from the earlier query. The launch test clears the
 * push service's device tags, starts the splash screen, agrees to its dialog and waits for region
 * tags to be bound.
 */
package com.hw.okm.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.LocationActivity;
import com.hw.okm.activity.LocationAreaActivity;
import com.hw.okm.activity.LocationCityActivity;
import com.hw.okm.activity.LocationSearchActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J66 choose a city or district; J67 automatic (IP) location and region push tags. */
public class LocationTest extends AppTest {

    @Test
    public void pickProvinceCityDistrict() {
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                LocationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // More than one row is required before tapping, so a list holding a single row still
        // counts as not loaded.
        waitFor(() -> rows(location) > 1);
        Intent city = clickRow(location, "陕西省");
        assertEquals(LocationCityActivity.class.getName(), city.getComponent().getClassName());
        LocationCityActivity cities = Robolectric.buildActivity(LocationCityActivity.class, city).setup().get();
        waitFor(() -> rows(cities) > 1);
        Intent area = clickRow(cities, "西安市");
        LocationAreaActivity areas = Robolectric.buildActivity(LocationAreaActivity.class, area).setup().get();
        waitFor(() -> rows(areas) > 1);
        clickRow(areas, "雁塔区");
        // Tapping a district ends the chain with RESULT_OK and the district code in the
        // LocationCode extra.
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        assertEquals("610113", shadowOf(areas).getResultIntent().getStringExtra("LocationCode"));
        // The pick is also reflected in MainActivity's static location code and name.
        assertEquals("610113", MainActivity.getLocationCode());
        assertEquals("雁塔区", MainActivity.getLocationName());
        // The cache outlives this test's application: later tests start without a manual pick.
        CacheManager.getInstance(areas).remove("cache_location_district_last");
        CacheManager.getInstance(areas).remove("cache_location_code_last");
    }

    @Test
    public void searchWithoutMatchesShowsNoEarlierRows() {
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                LocationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        location.findViewById(R.id.ll_location_search).performClick();
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class,
                shadowOf(location).getNextStartedActivityForResult().intent).setup().get();
        EditText input = search.findViewById(2131362381);
        ListView results = search.findViewById(2131363826);
        input.setText("新城");
        // Footer views are subtracted so only result rows are counted.
        waitFor(() -> results.getCount() - results.getFooterViewsCount() > 0);
        // The latest dialog is remembered: a new dialog, or the empty view being shown, signals
        // that the second query has answered.
        Dialog before = ShadowDialog.getLatestDialog();
        input.setText("无此地名");
        waitFor(() -> ShadowDialog.getLatestDialog() != before || search.findViewById(R.id.ll_empty).isShown());
        // No row from the first query may remain.
        assertEquals(0, results.getCount() - results.getFooterViewsCount());
    }

    @Test
    public void ipLocationAtStartBindsRegionTags() {
        // The push stand-in keeps its device tags for the whole run: start from none.
        CloudPushService push = PushServiceFactory.getCloudPushService();
        // tags returns a comma-separated list, so splitting it unbinds every tag currently bound.
        push.unbindTag(CloudPushService.DEVICE_TARGET, tags(push).split(","), null, null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // The agree button in the splash dialog is pressed before start-up is expected to locate
        // the device.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        waitFor(() -> tags(push).contains("610100"));
        // Both the city code and the province code end up bound as tags.
        assertTrue(tags(push).contains("610000"));
        assertEquals("610100", MainActivity.getLocationCode());

        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                LocationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(Screens.text(location).contains("陕西省，西安市，西安"));
        location.findViewById(2131363425).performClick();
        // The screen returns the located code as LocationCode, the same extra the manual pick
        // returns.
        assertEquals("610100", shadowOf(location).getResultIntent().getStringExtra("LocationCode"));
    }

    private static String tags(CloudPushService push) {
        String[] tags = new String[1];
        push.listTags(CloudPushService.DEVICE_TARGET, new CommonCallback() {
            public void onSuccess(String response) {
                tags[0] = response;
            }

            public void onFailed(String code, String message) {
            }
        });
        // The array is read right after listTags, so a value is seen only if the callback ran
        // before listTags returned; otherwise, or on onFailed, null comes back.
        return tags[0];
    }

    /** Taps the row of the screen's list that shows name, and answers the screen it starts. */
    private static Intent clickRow(Activity screen, String name) {
        AuthTest.clickRow(screen.getWindow().getDecorView(), name);
        // Returns null when the tap started no activity, as for a district row that finishes its
        // screen with a result.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int rows(Activity screen) {
        AdapterView<?> list = AuthTest.list(screen.getWindow().getDecorView());
        // Counts 0 while no shown list exists under the screen.
        return list == null ? 0 : list.getCount();
    }
}
