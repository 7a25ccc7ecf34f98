/*
 * Offers six sleep-timer choices and pauses the player when the chosen delay ends. The choice, its
 * countdown and the context live in static fields and a main-looper Handler, so they outlive the
 * dialog. A new dialog therefore shows the current choice, and setSelectedTiming works without any
 * dialog. When the timer fires, it resets the choice to 0 before pausing.
 */
package com.hw.okm.xmly.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

/**
 * 定时关闭：选中 N 分钟后暂停喜马拉雅播放。所选项是全局的，换专辑或停止播放时重置为“不开启”。
 */
public class XmlyAlbumDetailVoiceTimingDialog extends Dialog {
    private static final String[] OPTIONS = {"不开启", "10分钟后", "20分钟后", "30分钟后", "60分钟后", "90分钟后"};
    /**
     * Minutes for each OPTIONS entry at the same index; for example, index 3 is 30 minutes, posted
     * as 1,800,000 ms.
     */
    private static final int[] MINUTES = {0, 10, 20, 30, 60, 90};
    private static final Handler TIMER = new Handler(Looper.getMainLooper());
    /**
     * Holds the application context, so this static field does not keep an Activity alive. It is
     * null until a dialog is first built, and the pause is skipped in that case.
     */
    private static Context appContext;
    private static int selectedTiming;

    private static final Runnable PAUSE = new Runnable() {
        @Override
        public void run() {
            selectedTiming = 0;
            if (appContext != null) {
                XmPlayerManager.getInstance(appContext).pause();
            }
        }
    };

    /**
     * Selects option index and (re)starts its countdown; 0 turns the timer off.
     */
    public static void setSelectedTiming(int index) {
        selectedTiming = index;
        // Cancels any earlier countdown first, so only the latest choice can fire.
        TIMER.removeCallbacks(PAUSE);
        // index must be 0 to 5; a larger index fails on MINUTES.
        if (index > 0) {
            TIMER.postDelayed(PAUSE, MINUTES[index] * 60_000L);
        }
    }

    public XmlyAlbumDetailVoiceTimingDialog(Context context) {
        super(context);
        appContext = context.getApplicationContext();
        setTitle("定时关闭");
        final ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, OPTIONS));
        // Checks the still-active choice, or 不开启 once the timer has fired or been turned off.
        listView.setItemChecked(selectedTiming, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedTiming(position);
                dismiss();
            }
        });
        setContentView(listView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
