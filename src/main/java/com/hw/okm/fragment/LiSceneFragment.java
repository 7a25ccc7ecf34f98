/*
 * Builds a screen with a horizontal strip of live news items, a collapsing app bar over three
 * tabbed NewsFragmentCoordin pages, and a subscribe button tied to one fixed user id. onVisible
 * requests the live list and that user's info; dispatchMessage fills the strip adapter or sets the
 * subscribe text and fan count from the replies. initData uses the views found in bindViews, so
 * bindViews has to run first. Swipe refresh asks the current tab's fragment to reload and hides
 * the spinner after 500 ms. The app bar offset enables refresh only when the bar is fully expanded
 * and fades in the tab background as it collapses.
 */
package com.hw.okm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hw.okm.adapter.LiSceneLivingAdapter;
import com.hw.okm.adapter.TopicSquqreVpAdapter;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.UserPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.widget.MyNoPaddingTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LiSceneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiSceneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView subscribeButton;
    private MyNoPaddingTextView fansCountView;
    /**
     * Updated by onPageSelected; onRefresh uses it to pick the tab fragment to reload.
     */
    private int currentTabIndex = 0;
    /**
     * Reset to 1 in onVisible before the live list is requested.
     */
    private int pageNum = 1;
    /**
     * Tab pages in the same order as the titles passed to the pager adapter.
     */
    private List<Fragment> fragmentList;
    /**
     * Only alpha is scaled; RGB is kept. With an opaque color and alphaValue 0.5, alpha becomes
     * (int) 127.5 = 127.
     */
    private int fadeColor(int color, float alphaValue) {
        int alpha = (int) (alphaValue * Color.alpha(color));
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static LiSceneFragment newInstance(String param1, String param2) {
        LiSceneFragment fragment = new LiSceneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Replaces the strip's items with the news list on success; any other adapter type is left
     * untouched.
     */
    private void handleLivingResult(BnBean bnb){
        if (bnb==null){
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bnb.getError())){
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter!=null&&adapter instanceof LiSceneLivingAdapter){
                ((LiSceneLivingAdapter) adapter).setList(bnb.getData().getNews());
            }
        }else {
            showToast(ErrorMessages.getErrorMessage(bnb.getError(),bnb.getMsg()));
        }
    }
    /**
     * The text set here also decides what the subscribe click does next, since its listener
     * compares against this text.
     */
    private void handleUserInfo(UserPack userPack){
        if (userPack==null){
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(userPack.getError())){
            if (userPack.getData().getUser().isFollow()){
                subscribeButton.setText("已订阅");
            }else {
                subscribeButton.setText("订阅");
            }
            fansCountView.setText("粉丝数"+userPack.getData().getUser().getStat().getFans());
        }else {
            showToast(ErrorMessages.getErrorMessage(userPack.getError(),userPack.getMsg()));
        }
    }

    @Override
    public void dispatchMessage(android.os.Message msg) {
         // Only live-list replies (36875/36876) and user-info replies (8265/8272) are handled;
         // every other code is ignored, and the base dispatcher is not called.
         if (msg.what==36875){
             handleLivingResult((BnBean) msg.obj);
         }else if (msg.what==36876){
             handleLivingResult(null);
         }else if (msg.what==8265){
             handleUserInfo((UserPack)msg.obj);
         }else if (msg.what==8272){
             handleUserInfo(null);
         }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558971, container, false);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Horizontal layout; each tapped item opens its news by id and type.
        LiSceneLivingAdapter adapter = new LiSceneLivingAdapter(2131558591);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
               @Override
               public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                     // getItem can yield null, and that case does nothing.
                     NewsData newsData = adapter.getItem(position);
                     if (newsData!=null){
                         startActivity(BaseShareNewsActivity.createIntentByLongId(getActivity(),newsData.getNewsId(),newsData.getNewsType()));
                     }
               }
           }
        );
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.master);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only when the bar is fully expanded; otherwise swipe refresh is
                // disabled.
                if (verticalOffset>=0){
                    swipeRefreshLayout.setEnabled(true);
                }else{
                    swipeRefreshLayout.setEnabled(false);
                }
                // The fraction is |offset| / total range: with range 300 and offset -150 it is
                // 0.5, so alpha is 127, and when the bar is fully collapsed the tab bar is fully
                // opaque.
                slidingTabLayout.setBackgroundColor(fadeColor(Color.parseColor("#1463dc"),Math.abs(1f*verticalOffset)/appBarLayout.getTotalScrollRange()));
            }
        });

        fragmentList= new ArrayList<>();
        fragmentList.clear();
        // The index given to each page lines up with its title's position in titles below.
        fragmentList.add(NewsFragmentCoordin.newInstance(0,"记者在现场"));
        fragmentList.add(NewsFragmentCoordin.newInstance(
                1,"主播报新闻"
        ));
        fragmentList.add(NewsFragmentCoordin.newInstance(
                2
        ,"主播拍吉林"
        ));
        //ViewPager
        List<String>titles= Arrays.asList(new String[]{"记者在现场","主播报新闻","主播拍吉林"});
        TopicSquqreVpAdapter vpAdapter = new TopicSquqreVpAdapter(getChildFragmentManager(),titles,fragmentList);
        viewPager.setAdapter(vpAdapter);
        slidingTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                currentTabIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login it only starts the login flow. Otherwise it flips the button
                // text before sending the request, so the text shows the new state even if the
                // request fails.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                } else {
                    if ("订阅".equals(subscribeButton.getText().toString())){
                        subscribeButton.setText("已订阅");
                        OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),30053561L,handler);
                    }else {
                        subscribeButton.setText("订阅");
                        OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),30053561L,handler);
                    }
                }
            }
        });
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void bindViews(View root) {
        viewPager = root.findViewById(R.id.viewpager);
        slidingTabLayout = root.findViewById(com.google.android.material.R.id.slide);
        appBarLayout = root.findViewById(R.id.appbar);
        swipeRefreshLayout = root.findViewById(R.id.swiperefresh);
        recyclerView = root.findViewById(R.id.recyclerview);
        subscribeButton = root.findViewById(R.id.btn_sub);
        fansCountView = root.findViewById(R.id.tv_fans_name);
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        pageNum=1;
        // Requests page 1, 20 items, of the live category, and the info for the same user id that
        // the subscribe button follows.
        OkmApplication.getApiRequester().getNewsList(UserSession.getUserInfo().getUserCookie(),"记者在直播",pageNum,20,handler);
        OkmApplication.getApiRequester().getMyInfo(UserSession.getUserInfo().getUserCookie(),30053561L,"",handler);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads by calling the current tab's onVisible. The spinner is hidden after a fixed 500
        // ms delay, not when the reload finishes.
        if (fragmentList.get(currentTabIndex) instanceof NewsFragmentCoordin){
             ((NewsFragmentCoordin) fragmentList.get(currentTabIndex)).onVisible();
             handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            },500);
        }else if (fragmentList.get(currentTabIndex) instanceof BoyGirlFragment){
            ((BoyGirlFragment) fragmentList.get(currentTabIndex)).onVisible();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            },500);
        }
    }
}
