/*
 * Hosts three ranking lists behind a tab strip and a ViewPager that follow each other.
 * initListeners reads the launch type and builds the tab entities, titles and three LiRankFragment
 * pages (types 1, 2, 3). initView feeds those lists to the tab layout and the pager adapter.
 * initData2 then wires the two-way sync and opens the page given by liType. Reselecting a tab
 * scrolls that page's list back to the top.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.LiRankFragment;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.xmly.bean.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 小里榜单
 */
public class LiRankActivity extends BaseShareAppCompatActivity implements View.OnClickListener {

    private RelativeLayout topLayout;
    private ImageView backButton;

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private BaseVpAdapter pagerAdapter;

    // 排行榜类型
    private int liType;
    // tab文本集合
    private String[] tabTitles = {"小里在看", "小里沸点", "小里帮忙"};
    // 构造tab布局的自定义对象集合
    private ArrayList<CustomTabEntity> tabEntities;
    // tab文本集合
    protected List<String> titles;
    // fragment集合
    protected List<Fragment> fragments;

    /**
     * 获取启动器对象
     */
    public static Intent createIntent(Context context, int liType) {
        Intent intent = new Intent(context, LiRankActivity.class);
        // The int is stored under the key "liType", the same key initListeners reads back, with 0
        // as the default when it is missing.
        intent.putExtra("liType", liType);
        return intent;
    }

    @Override
    public void initParams() {
        setContentView(2131558475);
    }

    @Override
    public void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.ll_title);
        backButton = (ImageView) findViewById(R.id.iv_left);

        // 调整顶部高度
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        // The title bar gets the status bar height as its top margin, so it starts below the
        // status bar; the cast needs its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        topLayout.setLayoutParams(params);

        // tab切换
        tabLayout = (CommonTabLayout) findViewById(2131362238);
        // tabEntities stays null until initListeners has run, so that call must come before this
        // one.
        tabLayout.setTabData(tabEntities);
        // viewpager
        viewPager = (ViewPager) findViewById(R.id.vp_li_rank_content);
        pagerAdapter = new BaseVpAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {
        liType = getIntent().getIntExtra("liType", 0);

        // 构造tab的自定义对象集合
        tabEntities = new ArrayList<CustomTabEntity>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        for (String title : tabTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
            titles.add(title);
        }

        // Fragment types run 1 to 3 while pager positions run 0 to 2, so position p shows type p +
        // 1; the order must match tabTitles.
        fragments.add(LiRankFragment.newInstance(1));
        fragments.add(LiRankFragment.newInstance(2));
        fragments.add(LiRankFragment.newInstance(3));
    }

    @Override
    public void initData2() {
        backButton.setOnClickListener(this);

        // 顶部tab切换
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Only pages that are BaseListFragment can scroll to top; any other page ignores
                // the reselect.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof BaseListFragment) {
                    ((BaseListFragment) fragment).scrollToTop();
                }
            }
        });

        // viewpager切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; together with onTabSelect, the tab
                // strip and the pager mirror each other.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the listener is registered so the tab follows: liType 2 moves the pager to
        // the third page (type 3) and onPageSelected highlights tab 2; the default 0 leaves the
        // first page in place.
        viewPager.setCurrentItem(liType);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // The back arrow is the only view given this listener here, and it closes the screen.
        if (vId == R.id.iv_left) {
            finish();
        }
    }
}
