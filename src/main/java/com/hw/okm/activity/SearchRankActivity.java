/*
 * Shows three ranking lists as swipeable pages under a tab bar: two search-rank pages (built with
 * arguments 1 and 2) and one comment-rank page, with tab titles and pages matched by index. The
 * caller picks the first page through the "searchType" extra that newIntent writes. initListeners
 * builds the tab entries, titles and fragments, and initView hands them to the tab bar and pager
 * adapter, so it must run first. initData2 links the tab bar and the pager both ways and opens the
 * requested page. The right title button loads a poster for the current page and shows it.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.fragment.CommentRankFragment;
import com.hw.okm.fragment.SearchRankFragment;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.xmly.bean.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchRankActivity extends BaseShareAppCompatActivity implements View.OnClickListener {
    // 界面布局
    private RelativeLayout titleBarLayout;
    private ImageView leftButton;
    private ImageView rightButton;
    // tabLayout
    private CommonTabLayout tabLayout;
    protected List<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntities;
    protected List<String> tabTitles;
    private BaseVpAdapter pagerAdapter;
    /**
     * Index order here must match the order fragments are added in initListeners, because a tab
     * position is used directly as a page position.
     */
    private String[] tabNames = {"热搜榜", "本地榜", "热评榜"};
    private ViewPager viewPager;
    private TextView titleText9;
    // 当前页面
    private int searchTypeIndex;

    @Override
    public void initParams() {
        setContentView(2131558525);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        searchTypeIndex = intent.getIntExtra("searchType", 0);

        tabEntities = new ArrayList<>();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (String tab : tabNames) {
            // Both trailing icon arguments are 0, so each tab carries only its title.
            tabEntities.add(new TabEntity(tab, 0, 0));
            tabTitles.add(tab);
        }

        fragments.add(SearchRankFragment.newInstance(1));
        fragments.add(SearchRankFragment.newInstance(2));
        fragments.add(CommentRankFragment.newInstance());
    }

    @Override
    public void initView() {
        titleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
        leftButton = (ImageView) findViewById(R.id.iv_left);
        rightButton = (ImageView) findViewById(R.id.iv_right);

        int statusHeight = DensityUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // Moves the title bar down by the status bar height so it sits below the status bar rather
        // than under it.
        params.setMargins(0, statusHeight, 0, 0);
        titleBarLayout.setLayoutParams(params);

        tabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabData(tabEntities);
        titleText9 = (TextView) findViewById(R.id.title_view_9);
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        // The same title and fragment lists are shared with the adapter, so the adapter's page i
        // is fragments.get(i) and the tab at position i.
        pagerAdapter = new BaseVpAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    public void refreshTitle() {
        // Puts the current minute from DateUtils into the format string resource and shows it in
        // the secondary title.
        titleText9.setText(String.format(getString(2131887190), DateUtils.currentMinute()));
    }

    @Override
    public void initData2() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int pos) {
                // Tapping the tab that is already selected scrolls its list back to the top, but
                // only for fragments that extend BaseListFragment.
                Fragment fragment = fragments.get(pos);
                if (fragment instanceof BaseListFragment) {
                    ((BaseListFragment) fragment).scrollToTop();
                }
            }

            @Override
            public void onTabSelect(int pos) {
                viewPager.setCurrentItem(pos);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Keeps the tab bar in step when the user swipes pages. onTabSelect covers the
                // other direction.
                tabLayout.setCurrentTab(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens the page requested by the caller only after both listeners are attached, so the
        // tab bar follows the pager to that page.
        viewPager.setCurrentItem(searchTypeIndex);
    }

    // 启动SearchRankActivity页面
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, SearchRankActivity.class);
        intent.putExtra("searchType", type);
        return intent;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_right) {
            if (viewPager.getCurrentItem() == 1) {
                // The second page (index 1) asks for poster type 2 plus the location code from
                // MainActivity. The timestamp query parameter makes each request URL different.
                setPosterImage(String.format(ApiConfig.posterHost + "/posterlist/getPoster/type/%d/location/%s?a=%d", 2, MainActivity.getLocationCode(),System.currentTimeMillis()));
            } else {
                // Other pages map index to poster type as index + 1: page 0 gives type 1 and page
                // 2 gives type 3.
                setPosterImage(String.format(ApiConfig.posterHost + "/posterlist/getPoster/type/%d?a=%d", viewPager.getCurrentItem() + 1, System.currentTimeMillis()));
            }
            showPosterDialog();
        }
    }
}
