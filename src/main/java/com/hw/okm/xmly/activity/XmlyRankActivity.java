/*
 * Builds three parallel lists of tab entries, titles and fragments, one entry per name in
 * TAB_NAMES, then wires a tab bar and a view pager to the same fragments. The two stay in step: a
 * tab tap moves the pager, a swipe moves the tab, and tapping the already selected tab scrolls its
 * fragment to the top. The lists are built in initListeners and must exist before initView hands
 * them to the tab bar and the pager adapter.
 */
package com.hw.okm.xmly.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hw.okm.R;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.base.BaseAppCompatActivity;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.xmly.bean.TabEntity;
import com.hw.okm.xmly.fragment.XmlyRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜马拉雅排行榜：最火、最新、最多播放三个榜单，每页一个 XmlyRankFragment（calc_dimension 1-3）。
 */
public class XmlyRankActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private static final String[] TAB_NAMES = {"最火", "最新", "最多播放"};

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntities;
    private List<String> tabTitles;
    /**
     * 打开时所在的榜单页
     */
    private int startPage;

    public static Intent createIntent(Context context, int page) {
        Intent intent = new Intent(context, XmlyRankActivity.class);
        intent.putExtra("page", page);
        return intent;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_xmly_rank);
    }

    @Override
    public void initListeners() {
        // Defaults to 0, the first tab, when the intent has no page.
        startPage = getIntent().getIntExtra("page", 0);
        tabEntities = new ArrayList<>();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Tab i shows calc_dimension i + 1.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // Each list gets one entry per name in the same order, so index i means the same tab
            // in all three.
            tabEntities.add(new TabEntity(TAB_NAMES[i], 0, 0));
            tabTitles.add(TAB_NAMES[i]);
            fragments.add(XmlyRankFragment.newInstance(i + 1));
        }
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("排行榜");
        findViewById(R.id.iv_left).setOnClickListener(this);
        tabLayout = findViewById(R.id.xmly_rank_tab);
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.xmly_rank_pager);
        viewPager.setAdapter(new BaseVpAdapter(getSupportFragmentManager(), tabTitles, fragments));
    }

    @Override
    public void initData2() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            // Reselecting casts the fragment to BaseListFragment, which requires each
            // XmlyRankFragment to be one; otherwise a ClassCastException is thrown.
            @Override
            public void onTabReselect(int position) {
                ((BaseListFragment) fragments.get(position)).scrollToTop();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // The listeners are attached first, then both pager and tab are set to the start page so
        // they agree from the start; for example, page 2 opens the third list.
        viewPager.setCurrentItem(startPage);
        tabLayout.setCurrentTab(startPage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
