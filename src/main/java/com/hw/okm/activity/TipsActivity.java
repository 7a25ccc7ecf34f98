/*
 * Shows an intro pager of four full-screen images with a row of dot indicators, and a start button
 * that appears only on the last page. The image set is picked from the screen size. The hooks rely
 * on an order: initListeners chooses the images, initBehavior builds the pages and finds both
 * buttons, and initData attaches click listeners to those buttons, so it must run after
 * initBehavior. Tapping either button sets the tips400 preference, opens MainActivity and finishes
 * this screen with a fade.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.FaceVpAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class TipsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private List<View> pageViews;
    /**
     * Indexed the same as the pages. Only the dot at currentIndex is enabled.
     */
    private ImageView[] dotViews;
    private int imageIds[];
    private ViewPager viewPager;
    private FaceVpAdapter adapter;
    private TextView startButton;
    private ImageView closeButton;

    //当前页
    private int currentIndex;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_tips);
    }

    @Override
    public void initData() {
        startButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        slideBackEnabled = false;
        int[] ds = DensityUtils.getScreenSize(this);
        // Integer division of the second size value by the first. For example, 2160/1080 = 2 picks
        // the _high images, while 1920/1080 = 1, and any ratio such as 1.9, truncates to 1 and
        // picks the regular set.
        if (ds[1] / ds[0] >= 2) {
            imageIds = new int[]{R.drawable.ic_tips_1_high, R.drawable.ic_tips_2_high, R.drawable.ic_tips_3_high, R.drawable.ic_tips_4_high};
        } else {
            imageIds = new int[]{R.drawable.ic_tips_1, R.drawable.ic_tips_2, R.drawable.ic_tips_3, R.drawable.ic_tips_4};
        }
    }

    @Override
    public void initBehavior() {
        pageViews = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // One ImageView per image, with the image set as its background so it fills the whole
        // page.
        for (int i = 0; i < imageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setBackgroundResource(imageIds[i]);
            pageViews.add(imageView);
        }
        viewPager = (ViewPager) findViewById(R.id.tips_vp);
        adapter = new FaceVpAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        initDots();

        startButton = (TextView) findViewById(R.id.tip_start_button);
        closeButton = (ImageView) findViewById(R.id.tip_close_btn);

    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.dot_ll);

        // No dots are created here: the layout's dot_ll must already hold at least imageIds.length
        // ImageView children, and they are taken by position.
        dotViews = new ImageView[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            dotViews[i] = (ImageView) linearLayout.getChildAt(i);
            dotViews[i].setEnabled(false);
            dotViews[i].setTag(i);
        }

        // Page 0 starts selected, matching the pager's first page.
        currentIndex = 0;
        dotViews[currentIndex].setEnabled(true);
    }

    private void setCurrentDot(int position) {
        // Rejects out-of-range positions and repeats of the current one. If position equalled
        // currentIndex, enabling and then disabling the same dot would leave no dot lit.
        if (position < 0 || position > imageIds.length - 1 || currentIndex == position) {
            return;
        }
        dotViews[position].setEnabled(true);
        dotViews[currentIndex].setEnabled(false);
        currentIndex = position;

    }

    @Override
    public void handleAppMessage(Message appMsg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);
        // True only for the last image, for example index 3 of four, so the start button fades in
        // there and is hidden on every other page.
        if (position == imageIds.length - 1) {
            startButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            startButton.setVisibility(View.VISIBLE);
        }else{
            startButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_start_button:
            // The two cases fall through, so the start button and the close button behave the
            // same.
            case R.id.tip_close_btn: {
                OkmApplication.getPreferences().putBoolean(PrefKeys.tips400, true);
                Intent intent = new Intent(this, MainActivity.class);
                // REORDER_TO_FRONT moves an existing MainActivity instance to the front instead of
                // creating a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                this.finish();
                // Called right after finish() so that this exit uses the fade animations.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            break;
            default:
                break;
        }
    }

}
