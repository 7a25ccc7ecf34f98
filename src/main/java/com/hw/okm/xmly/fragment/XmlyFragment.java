/*
 * Builds the audio home screen as one list: a header holding search and shortcut entries, a banner
 * carousel, recent and history rows, nine category rows and a rank row, above a guess-like album
 * list loaded by requestData. bindViews must run before initData and onResume, since both
 * dereference the views and adapters it assigns. Banners and history come back through the handler
 * into dispatchMessage. Categories, their albums and the rank row come straight from CommonRequest
 * callbacks; the rank row goes through the AlbumLoadCallback chain, which reads rankAdapter and
 * padAlbums here.
 */
package com.hw.okm.xmly.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.activity.XmlyAlbumActivity;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.okm.xmly.activity.XmlyMyActivity;
import com.hw.okm.xmly.activity.XmlyMyHistoryActivity;
import com.hw.okm.xmly.activity.XmlyRankActivity;
import com.hw.okm.xmly.activity.XmlySearchActivity;
import com.hw.okm.xmly.adapter.AlbumSearchAdapter;
import com.hw.okm.xmly.adapter.XmlyHeadAlbumAdapter;
import com.hw.okm.xmly.adapter.XmlyHeadLikeAdapter;
import com.hw.okm.xmly.adapter.XmlyHeadRankAdapter;
import com.hw.okm.xmly.adapter.XmlyMyAdapter;
import com.hw.okm.xmly.bean.XmlyBannerBean;
import com.hw.okm.xmly.bean.XmlyBannerData;
import com.hw.okm.xmly.bean.XmlyMyBean;
import com.hw.okm.xmly.bean.XmlyRecentData;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every header entry; onClick maps view ids to the screens to open.
 */
public class XmlyFragment extends BaseListFragment<Album> implements View.OnClickListener {
    private View headerView;
    private LinearLayout searchEntry;
    private BGABanner bannerView;
    /**
     * Kept from the last non-empty banner reply so a carousel click at position n reads the same
     * index; stays null until then, which the click guard checks.
     */
    private List<XmlyBannerData> banners;
    private LinearLayout myEntry;
    private LinearLayout rankEntry;
    private LinearLayout hotEntry;
    private LinearLayout newEntry;
    private LinearLayout recommendEntry;
    private LinearLayout recentEntry;
    private TextView recentTitle;
    /**
     * Assigned only in bindViews when a latest local record exists; otherwise it keeps its default
     * 0.
     */
    private long recentAlbumId;
    /**
     * Visibility is set in two places: onResume by login state, then showHistory by whether the
     * fetched history is empty.
     */
    private LinearLayout historyContainer;
    private LinearLayout historyEntry;
    private RecyclerView historyList;
    private XmlyMyAdapter historyAdapter;
    /**
     * Rows 0, 2, 4, 6 and 8 use XmlyHeadAlbumAdapter with paging snap; rows 1, 3, 5 and 7 use
     * XmlyHeadLikeAdapter without it, as bindViews sets up.
     */
    private TextView categoryTitle0;
    private LinearLayout categoryEntry0;
    private RecyclerView categoryList0;
    private XmlyHeadAlbumAdapter categoryAdapter0;
    private RecyclerView rankList;
    /**
     * Package-private because ThirdAlbumLoadCallback fills it once the three-stage rank chain
     * ends.
     */
    XmlyHeadRankAdapter rankAdapter;
    private TextView categoryTitle1;
    private LinearLayout categoryEntry1;
    private RecyclerView categoryList1;
    private XmlyHeadLikeAdapter categoryAdapter1;
    private TextView categoryTitle2;
    private LinearLayout categoryEntry2;
    private RecyclerView categoryList2;
    private XmlyHeadAlbumAdapter categoryAdapter2;
    private TextView categoryTitle3;
    private LinearLayout categoryEntry3;
    private RecyclerView categoryList3;
    private XmlyHeadLikeAdapter categoryAdapter3;
    private TextView categoryTitle4;
    private LinearLayout categoryEntry4;
    private RecyclerView categoryList4;
    private XmlyHeadAlbumAdapter categoryAdapter4;
    private TextView categoryTitle5;
    private LinearLayout categoryEntry5;
    private RecyclerView categoryList5;
    private XmlyHeadLikeAdapter categoryAdapter5;
    private TextView categoryTitle6;
    private LinearLayout categoryEntry6;
    private RecyclerView categoryList6;
    private XmlyHeadAlbumAdapter categoryAdapter6;
    private TextView categoryTitle7;
    private LinearLayout categoryEntry7;
    private RecyclerView categoryList7;
    private XmlyHeadLikeAdapter categoryAdapter7;
    private TextView categoryTitle8;
    private LinearLayout categoryEntry8;
    private RecyclerView categoryList8;
    private XmlyHeadAlbumAdapter categoryAdapter8;

    public static XmlyFragment newInstance() {
        XmlyFragment fragment = new XmlyFragment();
        return fragment;
    }

    @Override
    protected void handleData(Message msg) {

    }

    private void showBanners(XmlyBannerBean bannerBean) {
        // Null or empty replies are ignored, so a failed banner fetch leaves the carousel and
        // banners as they were.
        if(bannerBean != null && bannerBean.getBanners() != null && bannerBean.getBanners().size() > 0) {
            banners = bannerBean.getBanners();
            // URLs are built in the same order as banners, so carousel position i matches
            // banners.get(i) in the click delegate.
            List<String> urls = new ArrayList<>();
            for (XmlyBannerData bannerData : bannerBean.getBanners()) {
                urls.add(bannerData.getBanner_cover_url());
            }
            bannerView.setData(urls, null);
        }
    }
    private void showHistory(XmlyMyBean myBean) {
        // Null arrives from the failure message in dispatchMessage and shows the network toast.
        if(myBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // Any other error code becomes a toast built by ErrorMessages; a matching code with null
        // data changes nothing.
        if("A00000".equals(myBean.getError())) {
            if(myBean.getData() != null) {
                if(myBean.getData().getHistory() != null && myBean.getData().getHistory().size() > 0) {
                    historyContainer.setVisibility(View.VISIBLE);
                    historyAdapter.setAlbums(myBean.getData().getHistory());
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // An empty history hides the row even though onResume just showed it for a
                    // logged-in user.
                    historyContainer.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(myBean.getError(), myBean.getMsg()));
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Base handling runs first; the cases below only add the banner and history results.
        super.dispatchMessage(msg);
        // banner and listening-history results posted to the handler
        switch (msg.what) {
            case 36865:
                showBanners((XmlyBannerBean)msg.obj);
                break;
            // Each result has a paired failure code that passes null, so showBanners keeps the old
            // carousel and showHistory shows the network toast.
            case 36866:
                showBanners(null);
                break;
            case 36869:
                showHistory((XmlyMyBean)msg.obj);
                break;
            case 36870:
                showHistory(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {
        // Asks for 20 guess-like albums; they go into the base class's dataList, which the adapter
        // from initAdapter displays.
        Map<String, String> map = new HashMap<>();
        map.put("like_count", "20");
        CommonRequest.getGuessLikeAlbum(map, new IDataCallBack<GussLikeAlbumList>() {
            @Override
            public void onSuccess(@Nullable GussLikeAlbumList gussLikeAlbumList) {
                dismissLoading();
                // A pull refresh replaces the list; any other load appends the new albums after
                // those already shown.
                if (isPullRefresh) {
                    dataList.clear();
                }
                dataList.addAll(gussLikeAlbumList.getAlbumList());

                // Reports the load to the base class with the same code showHistory treats as
                // success.
                handleResponse("A00000", null, false, false);
                finishLoad(0);
            }
            @Override
            public void onError(int i, String s) {
                // A failure only hides the loading state; dataList keeps whatever it held.
                dismissLoading();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // The adapter wraps dataList itself, the same list requestData clears and appends to.
        adapter = new AlbumSearchAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Relies on bindViews having already assigned every entry view and adapter; it wires
        // clicks, then starts the banner, category and rank requests, which run independently of
        // each other.
        super.initData();
        searchEntry.setOnClickListener(this);
        myEntry.setOnClickListener(this);
        rankEntry.setOnClickListener(this);
        hotEntry.setOnClickListener(this);
        newEntry.setOnClickListener(this);
        recommendEntry.setOnClickListener(this);

        // These two get listeners even while hidden; their onClick cases can only fire once
        // bindViews or showHistory makes them visible.
        recentEntry.setOnClickListener(this);
        historyEntry.setOnClickListener(this);

        categoryEntry0.setOnClickListener(this);
        categoryEntry1.setOnClickListener(this);
        categoryEntry2.setOnClickListener(this);
        categoryEntry3.setOnClickListener(this);
        categoryEntry4.setOnClickListener(this);
        categoryEntry5.setOnClickListener(this);
        categoryEntry6.setOnClickListener(this);
        categoryEntry7.setOnClickListener(this);
        categoryEntry8.setOnClickListener(this);

        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Clicks before any banners have arrived are ignored; after that the position
                // indexes banners in the order showBanners built the URLs.
                if(banners != null && banners.size() > 0) {
                    startActivity(XmlyAlbumDetailActivity.createIntent(XmlyFragment.this.getActivity(),
                            banners.get(position).getBanner_content_id()));
                }
            }
        });
        // Asks for 6 banners; the reply comes back through handler and dispatchMessage rather than
        // a callback.
        OkmApplication.getApiRequester().getXmlyBanners(6, handler);

        CommonRequest.getCategories(new HashMap<String, String>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                // Walks indexes 0 to 8, so the reply must hold at least nine categories; index n
                // fills title n and album row n.
                int i = 0;
                while(i < 9) {
                    Category category = categoryList.getCategories().get(i);
                    switch (i) {
                        case 0:
                            categoryTitle0.setText(category.getCategoryName());
                            // Each row asks for its category's albums with calc_dimension 1, the
                            // same dimension the rank chain starts with below.
                            Map params0 = new HashMap<>();
                            params0.put("category_id", "" + category.getId());
                            params0.put("calc_dimension", "1");
                            // Each row's request runs on its own and writes only its own adapter,
                            // so replies can land in any order without mixing rows.
                            CommonRequest.getAlbumList(params0, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(AlbumList albumList) {
                                    // Replaces the row's albums with the whole reply; no cap
                                    // applies here, unlike the rank row's four per dimension.
                                    categoryAdapter0.setAlbums(albumList.getAlbums());
                                    categoryAdapter0.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 1:
                            categoryTitle1.setText(category.getCategoryName());
                            Map params1 = new HashMap<>();
                            params1.put("category_id", "" + category.getId());
                            params1.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params1, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter1.setAlbums(albumList.getAlbums());
                                    categoryAdapter1.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 2:
                            categoryTitle2.setText(category.getCategoryName());
                            Map params2 = new HashMap<>();
                            params2.put("category_id", "" + category.getId());
                            params2.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params2, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter2.setAlbums(albumList.getAlbums());
                                    categoryAdapter2.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 3:
                            categoryTitle3.setText(category.getCategoryName());
                            Map params3 = new HashMap<>();
                            params3.put("category_id", "" + category.getId());
                            params3.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params3, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter3.setAlbums(albumList.getAlbums());
                                    categoryAdapter3.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 4:
                            categoryTitle4.setText(category.getCategoryName());
                            Map params4 = new HashMap<>();
                            params4.put("category_id", "" + category.getId());
                            params4.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params4, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter4.setAlbums(albumList.getAlbums());
                                    categoryAdapter4.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 5:
                            categoryTitle5.setText(category.getCategoryName());
                            Map params5 = new HashMap<>();
                            params5.put("category_id", "" + category.getId());
                            params5.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params5, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter5.setAlbums(albumList.getAlbums());
                                    categoryAdapter5.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 6:
                            categoryTitle6.setText(category.getCategoryName());
                            Map params6 = new HashMap<>();
                            params6.put("category_id", "" + category.getId());
                            params6.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params6, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter6.setAlbums(albumList.getAlbums());
                                    categoryAdapter6.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 7:
                            categoryTitle7.setText(category.getCategoryName());
                            Map params7 = new HashMap<>();
                            params7.put("category_id", "" + category.getId());
                            params7.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params7, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter7.setAlbums(albumList.getAlbums());
                                    categoryAdapter7.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                        case 8:
                            categoryTitle8.setText(category.getCategoryName());
                            Map params8 = new HashMap<>();
                            params8.put("category_id", "" + category.getId());
                            params8.put("calc_dimension", "1");
                            CommonRequest.getAlbumList(params8, new IDataCallBack<AlbumList>() {
                                @Override
                                public void onSuccess(@Nullable AlbumList albumList) {
                                    categoryAdapter8.setAlbums(albumList.getAlbums());
                                    categoryAdapter8.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                            break;
                    }
                    // Each pass only fires a request; the loop never waits for replies, so all
                    // nine rows load at once.
                    i++;
                }
            }
            @Override
            public void onError(int i, String s) {
            }
        });

        // Shared list for the rank row; the three callbacks append to it in dimension order 1, 2,
        // 3 before ThirdAlbumLoadCallback hands it to rankAdapter.
        final List<Album> albums = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // Category 0 with dimension 1 starts the chain; the later stages keep category 0 and move
        // to dimensions 2 and 3.
        params.put("category_id", "" + 0);
        params.put("calc_dimension", "1");
        CommonRequest.getAlbumList(params, new AlbumLoadCallback(this, albums));
    }

    // fills the list up to four entries, using empty albums as placeholders
    final void padAlbums(AlbumList albumList, List<Album> albums) {
        // Callers reach here only when getAlbums() is non-null and holds fewer than four entries,
        // so sizes 0 to 3 cover every call and each branch adds exactly four items. Example: a
        // reply of 2 albums adds those 2 then 2 blank Album objects, so the three dimensions fill
        // slots 0–3, 4–7 and 8–11.
        int size = albumList.getAlbums().size();
        switch (size) {
            case 3:
                albums.addAll(albumList.getAlbums());
                albums.add(new Album());
                break;
            case 2:
                albums.addAll(albumList.getAlbums());
                albums.add(new Album());
                albums.add(new Album());
                break;
            case 1:
                albums.addAll(albumList.getAlbums());
                albums.add(new Album());
                albums.add(new Album());
                albums.add(new Album());
                break;
            // An empty reply still contributes four blank albums.
            case 0:
                albums.add(new Album());
                albums.add(new Album());
                albums.add(new Album());
                albums.add(new Album());
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        // Inflated without a parent and attached to listView only at the end of this method.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_xmly, null);
        searchEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_container);
        bannerView = (BGABanner)headerView.findViewById(R.id.xmly_banner);
        bannerView.setAutoPlayAble(true);
        bannerView.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // model is a String because showBanners passes cover URLs as the banner data.
                GlideImageUtils.loadUrlImageSimple(getActivity(), (String)model, (ImageView)itemView);
            }
        });
        myEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_my);
        rankEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_rank);
        hotEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_hot);
        newEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_new);
        recommendEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_recommend);

        recentEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_recent);
        recentTitle = (TextView)headerView.findViewById(R.id.xmly_recent_title);
        // The latest locally stored album is read directly during binding; the recent entry is
        // made visible and given its title only when one exists.
        XmlyRecentData recentAlbum = OkmApplication.getLocalDataDao().getLatestXmly(getActivity());
        if(recentAlbum != null) {
            recentAlbumId = recentAlbum.getAlbumId();
            recentEntry.setVisibility(View.VISIBLE);
            recentTitle.setText("最近收听 丨 " + recentAlbum.getAlbumTitle());
        }
        historyContainer = (LinearLayout)headerView.findViewById(R.id.xmly_entry_history_container);
        historyEntry = (LinearLayout)headerView.findViewById(R.id.xmly_entry_history_title);
        historyList = (RecyclerView)headerView.findViewById(R.id.xmly_entry_history);
        // History scrolls horizontally with no snapping; its content arrives later through
        // showHistory.
        LinearLayoutManager lmHistory = new LinearLayoutManager(getActivity());
        lmHistory.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyList.setLayoutManager(lmHistory);
        historyAdapter = new XmlyMyAdapter(getActivity());
        historyList.setAdapter(historyAdapter);

        categoryTitle0 = (TextView)headerView.findViewById(R.id.xmly_entry0_title);
        categoryEntry0 = (LinearLayout)headerView.findViewById(R.id.xmly_entry0_hot);
        categoryList0 = (RecyclerView)headerView.findViewById(R.id.xmly_entry0);
        // Like rows 2, 4, 6, 8 and the rank row, this row scrolls horizontally with a
        // PagerSnapHelper and fixed size.
        LinearLayoutManager lm0 = new LinearLayoutManager(getActivity());
        lm0.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList0.setLayoutManager(lm0);
        categoryList0.setHasFixedSize(true);
        PagerSnapHelper ss0 = new PagerSnapHelper();
        ss0.attachToRecyclerView(categoryList0);
        categoryAdapter0 = new XmlyHeadAlbumAdapter(getActivity());
        categoryList0.setAdapter(categoryAdapter0);

        // Filled only by ThirdAlbumLoadCallback once the three ranking queries finish.
        rankList = (RecyclerView)headerView.findViewById(R.id.xmly_entry_rank_list);
        LinearLayoutManager lmRank = new LinearLayoutManager(getActivity());
        lmRank.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankList.setLayoutManager(lmRank);
        rankList.setHasFixedSize(true);
        PagerSnapHelper ssRank = new PagerSnapHelper();
        ssRank.attachToRecyclerView(rankList);
        rankAdapter = new XmlyHeadRankAdapter(getActivity());
        rankList.setAdapter(rankAdapter);

        categoryTitle1 = (TextView)headerView.findViewById(R.id.xmly_entry1_title);
        categoryEntry1 = (LinearLayout)headerView.findViewById(R.id.xmly_entry1_new);
        categoryList1 = (RecyclerView)headerView.findViewById(R.id.xmly_entry1);
        // Odd rows scroll horizontally with no snap helper and no fixed-size hint.
        LinearLayoutManager lm1 = new LinearLayoutManager(getActivity());
        lm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList1.setLayoutManager(lm1);
        categoryAdapter1 = new XmlyHeadLikeAdapter(getActivity());
        categoryList1.setAdapter(categoryAdapter1);

        categoryTitle2 = (TextView)headerView.findViewById(R.id.xmly_entry2_title);
        categoryEntry2 = (LinearLayout)headerView.findViewById(R.id.xmly_entry2_all);
        categoryList2 = (RecyclerView)headerView.findViewById(R.id.xmly_entry2);
        LinearLayoutManager lm2 = new LinearLayoutManager(getActivity());
        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList2.setLayoutManager(lm2);
        categoryList2.setHasFixedSize(true);
        PagerSnapHelper ss2 = new PagerSnapHelper();
        ss2.attachToRecyclerView(categoryList2);
        categoryAdapter2 = new XmlyHeadAlbumAdapter(getActivity());
        categoryList2.setAdapter(categoryAdapter2);

        categoryTitle3 = (TextView)headerView.findViewById(R.id.xmly_entry3_title);
        categoryEntry3 = (LinearLayout)headerView.findViewById(R.id.xmly_entry3_recommend);
        categoryList3 = (RecyclerView)headerView.findViewById(R.id.xmly_entry3);
        LinearLayoutManager lm3 = new LinearLayoutManager(getActivity());
        lm3.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList3.setLayoutManager(lm3);
        categoryAdapter3 = new XmlyHeadLikeAdapter(getActivity());
        categoryList3.setAdapter(categoryAdapter3);

        categoryTitle4 = (TextView)headerView.findViewById(R.id.xmly_entry4_title);
        categoryEntry4 = (LinearLayout)headerView.findViewById(R.id.xmly_entry4_guoxue);
        categoryList4 = (RecyclerView)headerView.findViewById(R.id.xmly_entry4);
        LinearLayoutManager lm4 = new LinearLayoutManager(getActivity());
        lm4.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList4.setLayoutManager(lm4);
        categoryList4.setHasFixedSize(true);
        PagerSnapHelper ss4 = new PagerSnapHelper();
        ss4.attachToRecyclerView(categoryList4);
        categoryAdapter4 = new XmlyHeadAlbumAdapter(getActivity());
        categoryList4.setAdapter(categoryAdapter4);

        categoryTitle5 = (TextView)headerView.findViewById(R.id.xmly_entry5_title);
        categoryEntry5 = (LinearLayout)headerView.findViewById(R.id.xmly_entry5_xiangsheng);
        categoryList5 = (RecyclerView)headerView.findViewById(R.id.xmly_entry5);
        LinearLayoutManager lm5 = new LinearLayoutManager(getActivity());
        lm5.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList5.setLayoutManager(lm5);
        categoryAdapter5 = new XmlyHeadLikeAdapter(getActivity());
        categoryList5.setAdapter(categoryAdapter5);

        categoryTitle6 = (TextView)headerView.findViewById(R.id.xmly_entry6_title);
        categoryEntry6 = (LinearLayout)headerView.findViewById(R.id.xmly_entry6_diantai);
        categoryList6 = (RecyclerView)headerView.findViewById(R.id.xmly_entry6);
        LinearLayoutManager lm6 = new LinearLayoutManager(getActivity());
        lm6.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList6.setLayoutManager(lm6);
        categoryList6.setHasFixedSize(true);
        PagerSnapHelper ss6 = new PagerSnapHelper();
        ss6.attachToRecyclerView(categoryList6);
        categoryAdapter6 = new XmlyHeadAlbumAdapter(getActivity());
        categoryList6.setAdapter(categoryAdapter6);

        categoryTitle7 = (TextView)headerView.findViewById(R.id.xmly_entry7_title);
        categoryEntry7 = (LinearLayout)headerView.findViewById(R.id.xmly_entry7_story);
        categoryList7 = (RecyclerView)headerView.findViewById(R.id.xmly_entry7);
        LinearLayoutManager lm7 = new LinearLayoutManager(getActivity());
        lm7.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList7.setLayoutManager(lm7);
        categoryAdapter7 = new XmlyHeadLikeAdapter(getActivity());
        categoryList7.setAdapter(categoryAdapter7);

        categoryTitle8 = (TextView)headerView.findViewById(R.id.xmly_entry8_title);
        categoryEntry8 = (LinearLayout)headerView.findViewById(R.id.xmly_entry8_jiaoyu);
        categoryList8 = (RecyclerView)headerView.findViewById(R.id.xmly_entry8);
        LinearLayoutManager lm8 = new LinearLayoutManager(getActivity());
        lm8.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList8.setLayoutManager(lm8);
        categoryList8.setHasFixedSize(true);
        PagerSnapHelper ss8 = new PagerSnapHelper();
        ss8.attachToRecyclerView(categoryList8);
        categoryAdapter8 = new XmlyHeadAlbumAdapter(getActivity());
        categoryList8.setAdapter(categoryAdapter8);

        // Added last so every header view is already looked up; the header scrolls together with
        // the guess-like list beneath it.
        listView.addHeaderView(headerView);
    }

    @Override
    public void onClick(View view) {
        // Several ids share a target. The hot and row-0 entries open category index 0, the two new
        // entries open 1 and the two recommend entries open 3. Otherwise row n's entry passes n.
        switch (view.getId()) {
            // Only views registered in initData reach here; an unmatched id falls to default and
            // does nothing.
            case R.id.xmly_entry_container:
                startActivity(XmlySearchActivity.createIntent(getActivity()));
                break;
            case R.id.xmly_entry_my:
                startActivity(XmlyMyActivity.createIntent(getActivity()));
                break;
            case R.id.xmly_entry_rank:
                // The rank screen always opens at index 0 from this entry.
                startActivity(XmlyRankActivity.createIntent(getActivity(), 0));
                break;
            case R.id.xmly_entry_hot:
            case R.id.xmly_entry0_hot:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 0));
                break;
            case R.id.xmly_entry_new:
            case R.id.xmly_entry1_new:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 1));
                break;
            case R.id.xmly_entry2_all:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 2));
                break;
            case R.id.xmly_entry_recommend:
            case R.id.xmly_entry3_recommend:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 3));
                break;
            case R.id.xmly_entry4_guoxue:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 4));
                break;
            case R.id.xmly_entry5_xiangsheng:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 5));
                break;
            case R.id.xmly_entry6_diantai:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 6));
                break;
            case R.id.xmly_entry7_story:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 7));
                break;
            case R.id.xmly_entry8_jiaoyu:
                startActivity(XmlyAlbumActivity.createCategoryIntent(getActivity(), 8));
                break;
            case R.id.xmly_entry_history_title:
                // The history screen is opened for a result with request code 0 and argument 2; on
                // return onResume fetches history again.
                startActivityForResult(XmlyMyHistoryActivity.createIntent(getActivity(), 2), 0);
                break;
            case R.id.xmly_entry_recent:
                // Passes the id found in bindViews, which stays 0 when no recent record existed.
                startActivity(XmlyAlbumDetailActivity.createIntent(getActivity(), recentAlbumId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so history reloads when returning from other screens; the row is
        // shown first and showHistory may hide it again if the reply is empty.
        if(UserSession.isLoggedIn()) {
            historyContainer.setVisibility(View.VISIBLE);
            // The reply reaches showHistory through handler and dispatchMessage.
            OkmApplication.getApiRequester().getXmlyHistory(UserSession.getUserInfo().getUserCookie(),
                    0, 1, 6, handler);
        } else {
            // Logged-out users never see the history row, whatever an earlier showHistory did.
            historyContainer.setVisibility(View.GONE);
        }
    }
}
