package com.hw.okm.club;

import android.view.View;
import android.view.ViewGroup;
import com.hw.okm.AppTest;
import com.hw.okm.activity.ClubDetailActivity;
import org.junit.Test;

public class DbgTest extends AppTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
            + (v instanceof android.widget.AdapterView ? " count=" + ((android.widget.AdapterView) v).getCount() : "")
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void dbg() {
        login("13900040901");
        ClubDetailActivity club = ClubTest.openClub("401");
        try { ClubTest.shows(club, "秦岭徒步第二站"); } catch (AssertionError e) { System.out.println(e.getMessage()); }
        dump(club.getWindow().getDecorView(), "");
    }
}
