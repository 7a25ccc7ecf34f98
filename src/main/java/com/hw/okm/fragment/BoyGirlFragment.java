/*
 * Builds a dating-events screen with a scrolling notice marquee, a horizontal news strip, a tabbed
 * pager of news lists, and four entry views that open web pages. bindViews looks up every view and
 * starts the marquee. initData then wires adapters and listeners onto those fields, so bindViews
 * has to run first. Each time the fragment becomes visible, onVisible requests the first 20 news
 * items through the shared handler, and dispatchMessage passes the reply to handleNewsResult to
 * fill the strip. Pull-to-refresh is forwarded to whichever tab page selectedPage points at.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.adapter.LiSceneLivingAdapter;
import com.hw.okm.adapter.TopicSquqreVpAdapter;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnRefreshListener itself so initData can register this fragment directly as the swipe
 * layout's listener.
 */
public class BoyGirlFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private MarqueeView<String> marqueeView;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Tab pages in pager order, built in initData; onRefresh indexes it with selectedPage, so its
     * order must match the pager's pages.
     */
    private List<Fragment> fragments;

    /**
     * Reset to 1 in onVisible before every request, so the strip always reloads the first page
     * rather than appending.
     */
    private int pageIndex=1;
    /**
     * Mirrors the pager's current page through onPageSelected; starts at 0 because a newly adapted
     * ViewPager shows page 0.
     */
    private int selectedPage=0;

    private TextView appointmentView;
    private TextView hotView;
    private TextView guestsView;
    private ImageView popImage;


    /**
     * Puts both values in the arguments bundle under "param1" and "param2", the same keys onCreate
     * reads back.
     */
    public static BoyGirlFragment newInstance(String param1, String param2) {
        BoyGirlFragment fragment = new BoyGirlFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
       // Only NewsFragmentCoordin pages are reloaded, by calling their onVisible. The spinner is
       // then cleared after a fixed 500 ms delay rather than when that page's data arrives.
       if (fragments.get(selectedPage)instanceof NewsFragmentCoordin){
           ((NewsFragmentCoordin) fragments.get(selectedPage)).onVisible();
          handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  swipeRefreshLayout.setRefreshing(false);
              }
          },500);
       }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558968,container,false);
    }

    @Override
    public void initView() {

    }


    /**
     * A null bean stands for a failed request, because dispatchMessage passes null for the failure
     * code. "A00000" is the success code; any other code is turned into a toast by ErrorMessages.
     */
    private void handleNewsResult(BnBean bnBean){
        if (bnBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals((bnBean.getError()))) {
            RecyclerView.Adapter adapter =recyclerView.getAdapter();
            // The adapter is only set in initData, so the null and type check keeps an early reply
            // from touching a missing adapter.
            if (adapter!=null&&adapter instanceof LiSceneLivingAdapter){
                ((LiSceneLivingAdapter)adapter).setList(bnBean.getData().getNews());
            }
        } else {
            //请求失败
            showToast(ErrorMessages.getErrorMessage(bnBean.getError(), bnBean.getMsg()));
        }
    }
    @Override
    public void dispatchMessage(Message msg) {
        // One code carries a BnBean in obj. The other is routed as null so handleNewsResult shows
        // the no-network toast.
        switch (msg.what) {

            case 36875:
                handleNewsResult((BnBean) msg.obj);
                break;
            case 36876:
                handleNewsResult(null);
                break;
        }
    }

    @Override
    public void initData() {
        // The adapter is built with a layout resource id for each item; it is kept final so the
        // click listener below can read items from it.
        final LiSceneLivingAdapter newsAdapter=new LiSceneLivingAdapter(2131558591);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Null items are skipped, so a tap on a position with no data opens nothing.
                NewsData item = newsAdapter.getItem(position);
                if (item != null) {
                    startActivity(BaseShareNewsActivity.createIntentByLongId(BoyGirlFragment.this.getActivity(),item.getNewsId(),item.getNewsType()));
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.master);
        // verticalOffset is 0 when the bar is fully expanded and negative while collapsing. For
        // example, an offset of -120 disables the swipe layout, so a downward drag scrolls content
        // instead of refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // pull-to-refresh only while the app bar is fully expanded
                if (verticalOffset>=0)swipeRefreshLayout.setEnabled(true);
                else swipeRefreshLayout.setEnabled(false);
            }
        });

        fragments = new ArrayList<>();
        fragments.clear();
        // Each page gets a numeric argument and a name. The pager adapter pairs page i with
        // tabTitles[i], so both lists must keep the same length and order.
        fragments.add(NewsFragmentCoordin.newInstance(0,"90后展示"));
        fragments.add(NewsFragmentCoordin.newInstance(1,"7080年代"));
        fragments.add(NewsFragmentCoordin.newInstance(2,"再爱一次"));
        fragments.add(NewsFragmentCoordin.newInstance(4,"爱在暮年"));
        fragments.add(NewsFragmentCoordin.newInstance(5,"交友往期活动"));
        List<String> tabTitles = Arrays.asList("90后展示", "7080年代", "再爱一次", "爱在暮年", "往期活动");
        TopicSquqreVpAdapter topicSquqreVpAdapter=new TopicSquqreVpAdapter(getChildFragmentManager(),tabTitles,fragments);
        viewPager.setAdapter(topicSquqreVpAdapter);
        // Called after setAdapter so the tab strip can read the pager's pages and titles when it
        // binds.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPage=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // All four entry views follow one pattern: a logged-in user gets a WebActivity intent for
        // a fixed page, and anyone else is sent into the login flow without opening the page.
        appointmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()){
                    startActivity(WebActivity.getUrlIntent(getActivity(),"https://www.dating.example/activity/singleAppoint/#/form"));
                }else{
                    UserSession.startLogin(BoyGirlFragment.this.getActivity());
                }
            }
        });

        hotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()){
                    startActivity(WebActivity.getUrlIntent(getActivity(),"https://www.dating.example/activity/singleAppoint/#/hot"));

                }else{
                    UserSession.startLogin(BoyGirlFragment.this.getActivity());
                }
            }
        });

        guestsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()){
                    startActivity(WebActivity.getUrlIntent(getActivity(),"https://www.dating.example/activity/singleAppoint/#/guests"));

                }else{
                    UserSession.startLogin(BoyGirlFragment.this.getActivity());
                }
            }
        });
        popImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()){
                    startActivity(WebActivity.getUrlIntent(getActivity(),"https://www.dating.example/activity/singleAppoint/?showPop=1"));
                }else{
                    UserSession.startLogin(BoyGirlFragment.this.getActivity());
                }
            }
        });
    }

    @Override
    public void bindViews(View parentView) {
         // The four notices are copied into a new ArrayList before being handed to the marquee.
         List<String> notices=new ArrayList<String>(Arrays.asList(
                 "玩游戏交朋友，轻松愉悦不尴尬!",
                 "记者核实信息，编辑当红娘牵线，靠谱!"
                 ,"免费发布交友信息，上百种活动免费参加",
                 "单身男女嘉宾征集中！信息抢先看!"));
                marqueeView = (MarqueeView<String>) parentView.findViewById(R.id.marqueeView);
                marqueeView.startWithList(notices);

        // Guards against starting the flip animation a second time if startWithList already set it
        // flipping.
        if(!marqueeView.isFlipping())marqueeView.startFlipping();

        recyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        appBarLayout = (AppBarLayout) parentView.findViewById(R.id.appbar);
        swipeRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swiperefresh);
  viewPager=(ViewPager)parentView.findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) parentView.findViewById(R.id.slide);

        appointmentView = (TextView) parentView.findViewById(R.id.tv_appointment);
         hotView = (TextView) parentView.findViewById(R.id.tv_hot);
         guestsView = (TextView) parentView.findViewById(R.id.tv_guests);

        popImage = (ImageView) parentView.findViewById(R.id.iv_bonus);

    }
    @Override
    protected void onVisible() {
        super.onVisible();
        pageIndex=1;
        // Sends the user's cookie, a fixed category title, page 1 and a page size of 20. The reply
        // comes back through handler to dispatchMessage.
        OkmApplication.getApiRequester().getNewsList(UserSession.getUserInfo().getUserCookie(), "交友现场直播", pageIndex,20, handler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
          // The null check covers a fragment destroyed before bindViews assigned the marquee;
          // flipping is stopped so the marquee's animation does not outlive the fragment.
          if (marqueeView!=null&&marqueeView.isFlipping()){
              marqueeView.stopFlipping();
          }
    }
}
