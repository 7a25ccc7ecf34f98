package com.hw.okm.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.LocationActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NoticeActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AuthStatusBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ChannelBean;
import com.hw.okm.bean.ChannelData;
import com.hw.okm.bean.ChannelPack;
import com.hw.okm.bean.HotNewsWordData;
import com.hw.okm.bean.InterestBean;
import com.hw.okm.bean.InterestData;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.callback.PageCallback;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.AuthenticationDialog;
import com.hw.okm.dialog.ChannelDialog;
import com.hw.okm.dialog.InterestDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.Md5Utils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.okm.xmly.activity.XmlyAlbumDetailVoiceActivity;
import com.hw.okm.xmly.fragment.XmlyFragment;
import com.sunfusheng.marqueeview.MarqueeView;
import com.thjhsoft.protocal.ChildrenModeManager;
import com.umeng.analytics.MobclickAgent;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiceFragment extends BaseFragment implements View.OnClickListener, PageCallback, OnTabSelectListener {

    private ImageView ivSearch, ivMessage, ivSelfLocate;
    private SlidingTabLayout tabLayout;
    private TextView tvTitle, tvLocation, unreadNoticeTipsText;
    public static boolean needRefresh = false;
    public ViewPager viewPager;
    private List<String> tabTitles;
    private List<ChannelData> channelList;
    private List<Fragment> fragments;
    private BaseVpAdapter pagerAdapter;
    private List<InterestData> interestList;
    private List<ChannelData> unselectedChannelList;
    private ChannelDialog channelDialog;
    private InterestDialog interestDialog;
    private ChannelBean channelBean;
    private MarqueeView<HotNewsWordData> mvHot;
    private List<HotNewsWordData> hotWords;
    private LinearLayout rlHot;
    private LinearLayout llTips, llPlayer;
    private ImageView ivTips, ivPlayer;
    private Toolbar toolbarView;
    private ImageView ivBackground;
    private ImageView ivPlayerClose;
    private TextView tvPlayerTitle;
    private ImageView ivPlayerNext, ivPlayerStart;
    private XmPlayerManager xmPlayerManager;
    /**
     * Both stay -1 until the first onPageSelected call. onPageSelected shifts currentPage into
     * prevPage before storing the new position.
     */
    private int prevPage = -1;
    private int currentPage = -1;
    private AudioPlayer audioPlayer;
    /**
     * Only the tab being left (prevPage) and the tab being entered (currentPage) are touched, and
     * only if that channel has isNew == 1. A value of -1 means no page has been selected yet.
     */
    private void refreshNewTabs() {
        if(prevPage != -1) {
            for (int i = 0; i < channelList.size(); i++) {
                if (i == prevPage) {
                    if(channelList.get(i).getIsNew() == 1) {
                        tabLayout.showDot(i);
                    }
                }
            }
        }
        if(currentPage != -1) {
            for (int i = 0; i < channelList.size(); i++) {
                if (i == currentPage) {
                    if(channelList.get(i).getIsNew() == 1) {
                        tabLayout.hideMsg(i);
                    }
                }
            }
        }
    }

    /**
     * The location guide is needed when no city is stored or the city equals the province, for
     * example both set to the same name. A null province with a non-empty city counts as not
     * needed.
     */
    private boolean isGuideNeeded() {
        String province = OkmApplication.getPreferences().getString(PrefKeys.locationProvince);
        String city = OkmApplication.getPreferences().getString(PrefKeys.locationCity);
        return TextUtils.isEmpty(city) || city.equals(province);
    }

    /**
     * A blank background hides the image view rather than keeping the previous image.
     */
    private void applyBackground(String background) {
        if(!TextHelper.isBlank(background)) {
            ivBackground.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlImageWithFlag(getActivity(),
                    background, ivBackground, false);
        } else {
            ivBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds channelList from a bean. Unless children mode is on, slot 0 is a local channel
     * named after the current location, with "本地" used when no name is known. Channels with blank
     * names are dropped.
     */
    private void applyChannelBean(ChannelBean bean) {
        channelList.clear();
        if (!ChildrenModeManager.getInstance().isEnabled()) {
            if (!TextHelper.isBlank(MainActivity.getLocationName())) {
                channelList.add(new ChannelData(MainActivity.getLocationName()));
            } else {
                channelList.add(new ChannelData("本地"));
            }
        }
        // Logged-in users get their own list plus a rebuilt list of unselected channels. Guests
        // get the mini list, and unselectedChannelList is left as it was.
        if (UserSession.isLoggedIn()) {
            if (bean.getUser() != null) {
                for (ChannelData channel : bean.getUser()) {
                    if (!TextHelper.isBlank(channel.getName())) {
                        channelList.add(channel);
                    }
                }
            }
            unselectedChannelList.clear();
            if (bean.getNoUser() != null) {
                for (ChannelData channel : bean.getNoUser()) {
                    if (!TextHelper.isBlank(channel.getName())) {
                        unselectedChannelList.add(channel);
                    }
                }
            }
        } else {
            if (bean.getMini() != null) {
                for (ChannelData channel : bean.getMini()) {
                    if (!TextHelper.isBlank(channel.getName())) {
                        channelList.add(channel);
                    }
                }
            }
        }
        // The pager rebuild is posted to the handler as message 103 with arg1 0, so it runs after
        // the current message and resets to the first tab.
        Message msg = new Message();
        msg.what = 103;
        msg.arg1 = 0;
        handler.sendMessage(msg);

        if (channelDialog != null) {
            channelDialog.refreshAdapters();
        }
    }

    /**
     * A null or empty list still replaces hotWords but leaves the marquee's items as they were. A
     * marquee click then falls back to a plain search.
     */
    private void setHotWords(List<HotNewsWordData> hotWordList) {
        hotWords = hotWordList;
        if(hotWords != null && hotWords.size() > 0) {
            mvHot.startWithList(hotWords);
        }
    }

    private void markNewTabs() {
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).getIsNew() == 1) {
                tabLayout.showDot(i);
            }
        }
    }

    private void refreshCurrentFragment() {
        // The pager's fragments list is expected to line up with channelList index for index. The
        // child is looked up by the current position and cast by channel type, so the type checks
        // here must mirror the ones in setupViewPager.
        int position = viewPager.getCurrentItem();
        // Position 0 is always built as a NewsFragment in setupViewPager, whatever type the
        // channel there has, so it is cast that way before any type check.
        if (position == 0) {
            ((NewsFragment) fragments.get(position)).stopRefresh();
        } else if (channelList.get(position).getType() == 1) {
            ((NewsFragment) fragments.get(position)).stopRefresh();
        } else if (channelList.get(position).getType() == 2) {
            ((SpotNewFragment) fragments.get(position)).stopRefresh();
        } else if (channelList.get(position).getType() == 3) {
            // web channels have nothing to refresh
        } else if (channelList.get(position).getType() == 4) {
            ((XmlyFragment) fragments.get(position)).stopRefresh();
        } else if (channelList.get(position).getType() == 5) {
            ((NewsHotFragment) fragments.get(position)).stopRefresh();
        } else if (channelList.get(position).getType() == 6) {
            ((VideoSpotFragment) fragments.get(position)).stopRefresh();
        } else if (channelList.get(position).getType() == 7) {
            ((LiveSpecialFragment) fragments.get(position)).stopRefresh();
        }
    }

    /**
     * The authentication dialog is shown only for a successful status reply whose idcard value is
     * 0.
     */
    private void handleAuthStatus(AuthStatusBean authStatusBean) {
        if (authStatusBean == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(authStatusBean.getError())) {
                if (authStatusBean.getData().getIdcard() == 0) {
                    AuthenticationDialog dialog = AuthenticationDialog.newInstance();
                    dialog.show(getActivity().getSupportFragmentManager(), "authenticationDialog");
                }
            }
        }
    }

    /**
     * A null pack or a pack without data is ignored silently. A pack whose error is not "A00000"
     * shows the server message. A cached bean is diffed against the new data, and only the parts
     * that changed are reapplied and written back to the cache.
     */
    private void handleChannelPack(ChannelPack channelPack) {
        if (channelPack != null && channelPack.getData() != null) {
            if ("A00000".equals(channelPack.getError())) {
                if (channelBean != null) {
                    boolean channelChanged = false;
                    if (UserSession.isLoggedIn()) {
                        // The list counts as changed when the cached one is missing or empty, or
                        // when the sizes differ. Otherwise names are compared in order, and the
                        // first mismatch replaces the whole list. For example, cached [A, B, C]
                        // and new [A, C, B] count as changed.
                        if (channelBean.getUser() == null ||
                                channelPack.getData().getUser().size() != channelBean.getUser().size() ||
                                channelBean.getUser().size() == 0) {
                            channelBean.setUser(channelPack.getData().getUser());
                            channelChanged = true;
                        } else {
                            for (int i = 0; i < channelPack.getData().getUser().size(); i++) {
                                if (!channelPack.getData().getUser().get(i).getName().equals(channelBean.getUser().get(i).getName())) {
                                    channelBean.setUser(channelPack.getData().getUser());
                                    channelChanged = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Guests are diffed on the mini list instead of the user list. The
                        // unselected channels are only reloaded for logged-in users, in
                        // applyChannelBean.
                        if (channelBean.getMini() == null ||
                                channelPack.getData().getMini().size() != channelBean.getMini().size() ||
                                channelBean.getMini().size() == 0) {
                            channelBean.setMini(channelPack.getData().getMini());
                            channelChanged = true;
                        } else {
                            for (int i = 0; i < channelPack.getData().getMini().size(); i++) {
                                if (!channelPack.getData().getMini().get(i).getName().equals(channelBean.getMini().get(i).getName())) {
                                    channelBean.setMini(channelPack.getData().getMini());
                                    channelChanged = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (channelChanged) {
                        // The new pack data is applied rather than the merged channelBean, so the
                        // tabs always match the latest server reply.
                        applyChannelBean(channelPack.getData());
                    }

                    boolean newsChanged = false;
                    // Hot words use the same rule: an empty cached list, a size change or any
                    // title differing at the same index counts as changed.
                    if (channelPack.getData().getTodayNews() == null || channelBean.getTodayNews() == null ||
                            channelPack.getData().getTodayNews().size() != channelBean.getTodayNews().size() ||
                            channelBean.getTodayNews().size() == 0) {
                        newsChanged = true;
                    } else {
                        for (int i = 0; i < channelPack.getData().getTodayNews().size(); i++) {
                            if (!channelPack.getData().getTodayNews().get(i).getTitle().equals(channelBean.getTodayNews().get(i).getTitle())) {
                                newsChanged = true;
                                break;
                            }
                        }
                    }
                    if (newsChanged) {
                        setHotWords(channelPack.getData().getTodayNews());
                    }

                    boolean bgChanged = !TextUtils.equals(channelPack.getData().getBackground(), channelBean.getBackground());
                    if (bgChanged) {
                        if (channelPack != null && channelPack.getData() != null) {
                            applyBackground(channelPack.getData().getBackground());
                        }
                    }

                    // The cache is rewritten only when something differed. The key is the
                    // uppercase MD5 of the channel path, the same key initView reads from.
                    if (channelChanged || newsChanged || bgChanged)
                        CacheManager.getInstance(getActivity()).put(Md5Utils.md5Upper("/apis/home/channel.action"), channelPack.getData(), true, true, -1L);
                } else {
                    // With nothing cached yet, everything is applied and cached unconditionally.
                    channelBean = channelPack.getData();
                    applyChannelBean(channelPack.getData());
                    setHotWords(channelPack.getData().getTodayNews());
                    if (channelPack != null && channelPack.getData() != null) {
                        applyBackground(channelPack.getData().getBackground());
                    }
                    CacheManager.getInstance(getActivity())
                            .put(Md5Utils.md5Upper("/apis/home/channel.action"), channelPack.getData(), true, true, -1L);
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(channelPack.getError(), channelPack.getMsg()));
            }
        }
    }

    /**
     * Only a successful reply with a non-empty list opens the interest dialog.
     */
    private void handleInterestBean(InterestBean interestBean) {
        if (interestBean == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(interestBean.getError())) {
                if (interestBean.getData() != null && interestBean.getData().size() > 0) {
                    interestList = interestBean.getData();
                    showInterestDialog(interestList);
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(interestBean.getError(), interestBean.getMsg()));
            }
        }
    }

    /**
     * Channels are re-requested only after the first successful interest submit, while
     * "sp_recommend_interest" is still false. The flag is then set, so later submits do not reload
     * channels here.
     */
    private void handleInterestSubmit(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(baseBean.getError())) {
                if (!OkmApplication.getPreferences().getBoolean("sp_recommend_interest")) {
                    handler.sendEmptyMessage(102);
                }
                OkmApplication.getPreferences().putBoolean("sp_recommend_interest", true);
            } else {
                showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
            }
        }
    }

    /**
     * On close the tabs are rebuilt from the edited list, and a logged-in user's choice is sent (104).
     */
    private void showChannelDialog() {
        if (channelDialog == null) {
            channelDialog = new ChannelDialog(getActivity(), channelList, unselectedChannelList, handler);
            channelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setupViewPager(viewPager.getCurrentItem());
                    if (UserSession.isLoggedIn()) {
                        handler.sendEmptyMessage(104);
                    }
                }
            });
        }
        channelDialog.show();
    }

    /**
     * The dialog is created once with the first list received. Later lists are stored in
     * interestList but not passed to the existing dialog.
     */
    private void showInterestDialog(List<InterestData> interestList) {
        if (interestDialog == null) {
            interestDialog = new InterestDialog(getActivity(), interestList, handler);
        }
        interestDialog.show();
    }

    /**
     * All network replies and internal steps arrive through the handler. A reply message carries
     * its bean in obj. The paired code with no bean (8331, 8333, 8351, 8449) is handled exactly
     * like a null reply.
     */
    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 8330) {
            InterestBean interestBean = (InterestBean) msg.obj;
            handleInterestBean(interestBean);
        } else if (msg.what == 8331) {
            // 8331 carries no bean and shows the no-network toast.
            handleInterestBean(null);
        } else if (msg.what == 101) {
            // Interest choices are submitted only if a non-empty interest list was loaded, since
            // submitChannels(0) iterates that list.
            if (interestList != null && interestList.size() > 0) {
                submitChannels(0);
            }
        } else if (msg.what == 8332) {
            BaseBean baseBean = (BaseBean) msg.obj;
            handleInterestSubmit(baseBean);
        } else if (msg.what == 8333) {
            handleInterestSubmit(null);
        } else if (msg.what == 102) {
            OkmApplication.getApiRequester().getChannels(
                    UserSession.getUserInfo().getUserCookie(), handler);
        } else if (msg.what == 8350) {
            ChannelPack channelPack = (ChannelPack) msg.obj;
            handleChannelPack(channelPack);
        } else if (msg.what == 8351) {
            handleChannelPack(null);
        } else if (msg.what == 103) {
            setupViewPager(msg.arg1);
        } else if (msg.what == 104) {
            submitChannels(1);
        } else if (msg.what == 105) {
            viewPager.setCurrentItem(msg.arg1);
        } else if (msg.what == 106) {
            // The first channel is renamed to the current location only when children mode is off
            // and more than one channel exists. The pager is then rebuilt on the page already shown.
            if(channelList != null && channelList.size() > 1 && !ChildrenModeManager.getInstance().isEnabled()) {
                channelList.get(0).setName(MainActivity.getLocationName());
            }
            setupViewPager(currentPage);
        } else if (msg.what == 8448) {
            AuthStatusBean bean = (AuthStatusBean) msg.obj;
            handleAuthStatus(bean);
        } else if (msg.what == 8449) {
            handleAuthStatus(null);
        }
    }

    /**
     * Sends channel ids as comma-joined strings with the trailing comma removed. For example, ids
     * 3 and 7 become "3,7", and an empty selection is sent as "". Mode 0 splits the interest list
     * by isUse. Mode 1 sends the current tabs, skipping id 0, plus every unselected channel.
     */
    private void submitChannels(int channelShow) {
        StringBuilder showChannel = new StringBuilder();
        StringBuilder unShowChannel = new StringBuilder();
        if (channelShow == 0) {
            for (InterestData data : interestList) {
                if (data.isUse()) {
                    showChannel.append(data.getId() + ",");
                } else {
                    unShowChannel.append(data.getId() + ",");
                }
            }
        } else if (channelShow == 1) {
            for (ChannelData channel : channelList) {
                if (channel.getId() != 0) {
                    showChannel.append(channel.getId() + ",");
                }
            }
            for (ChannelData channel : unselectedChannelList) {
                unShowChannel.append(channel.getId() + ",");
            }
        }
        if (showChannel.length() > 0) {
            showChannel.deleteCharAt(showChannel.length() - 1);
        }
        if (unShowChannel.length() > 0) {
            unShowChannel.deleteCharAt(unShowChannel.length() - 1);
        }
        OkmApplication.getApiRequester().loadInterests(UserSession.getUserInfo().getUserCookie(),
                showChannel.toString(), unShowChannel.toString(), handler);
    }

    private void setupViewPager(int currentItem) {
        fragments.clear();
        // Position 0 always gets NewsFragment.newInstance(0, ""), ignoring that channel's id and
        // type. Every other position picks its fragment by type, and type 10 further by id (20,
        // 21, 22).
        for (int i = 0; i < channelList.size(); i++) {
            if (i == 0) {
                fragments.add(NewsFragment.newInstance(0, ""));
            } else if (channelList.get(i).getType() == 1) {
                fragments.add(NewsFragment.newInstance(channelList.get(i).getId(), channelList.get(i).getName()));
            } else if (channelList.get(i).getType() == 2) {
                fragments.add(SpotNewFragment.newInstanceNamed(channelList.get(i).getFeedType(), channelList.get(i).getName()));
            } else if (channelList.get(i).getType() == 3) {
                fragments.add(WebFragment.newInstance(channelList.get(i).getName(), channelList.get(i).getUrl()));
            } else if (channelList.get(i).getType() == 4) {
                fragments.add(XmlyFragment.newInstance());
            } else if (channelList.get(i).getType() == 5) {
                fragments.add(NewsHotFragment.newInstance(1, null));
            } else if (channelList.get(i).getType() == 6) {
                fragments.add(VideoSpotFragment.newInstance(channelList.get(i).getUid()));
            } else if (channelList.get(i).getType() == 7) {
                fragments.add(LiveSpecialFragment.newInstance(channelList.get(i).getId(), channelList.get(i).getName()));
            } else if (channelList.get(i).getType() == 10) {
                if (channelList.get(i).getId() == 20) {
                    fragments.add(LiSceneFragment.newInstance(channelList.get(i).getName(), ""));
                } else if (channelList.get(i).getId() == 21) {
                    fragments.add(BoyGirlFragment.newInstance(channelList.get(i).getName(), ""));
                } else if (channelList.get(i).getId() == 22) {
                    fragments.add(NewsFragment.newInstance(channelList.get(i).getId(), channelList.get(i).getName()));
                }
            }
        }

        // Titles are rebuilt from the same channelList, so tab i, title i and fragment i all refer
        // to channel i.
        tabTitles.clear();
        for (ChannelData channel : channelList) {
            tabTitles.add(channel.getName());
        }
        // A new adapter is built on every rebuild, so the child fragments are recreated each time
        // and the pager is re-attached to the tab strip before the saved position is restored.
        pagerAdapter = new BaseVpAdapter(getChildFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // ViewPager clamps a negative index to 0, so a rebuild before any page was selected
        // (currentPage still -1) lands on the first tab.
        viewPager.setCurrentItem(currentItem);
        // This runs after setViewPager so that the tabs it marks exist.
        markNewTabs();

        if (isGuideNeeded()) {
            if (!OkmApplication.getPreferences().getBoolean("guide_nice_location_view")) {
                // The guide is positioned after a 500 ms delay so the tab strip and pager have
                // been laid out and report real widths and offsets.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int margin = DensityUtils.dpToPx(getActivity(), 15);
                        ((RelativeLayout.LayoutParams) llTips.getLayoutParams()).setMargins(margin,
                                viewPager.getTop() - DensityUtils.dpToPx(getActivity(), 12), margin, 0);

                        if (tabLayout.getChildCount() > 0) {
                            LinearLayout tabsContainer = (LinearLayout) tabLayout.getChildAt(0);
                            int paddingTab = DensityUtils.dpToPx(getActivity(), 10);
                            int tabWidth = tabsContainer.getWidth() + paddingTab * 2;
                            int left = 0;
                            int width = 0;
                            if (tabsContainer.getChildCount() > 1) {
                                left = tabsContainer.getChildAt(1).getLeft();
                                width = tabsContainer.getChildAt(1).getWidth();
                                // Centres the tip arrow under the second tab (index 1). The tab
                                // strip is treated as centred on screen and widened by 10 dp
                                // padding on each side. For example, on a 1080 px screen at 3x
                                // density, padding is 30 px and a 900 px container gives tabWidth
                                // 960. A tab at left 200 with width 120 then gives (1080 - 960) /
                                // 2 + 200 + 60 - 30 = 290 px.
                                int margin2 = (DensityUtils.getScreenWidth(getActivity()) - tabWidth) / 2 + left +
                                        width / 2 -
                                        paddingTab;
                                ((LinearLayout.LayoutParams) ivTips.getLayoutParams()).setMargins(margin2, 0, 0, 0);
                            }
                        }
                        // One second after the guide appears, the main data is reloaded once. The
                        // pref flag is set before the reload, so this never repeats.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!OkmApplication.getPreferences().getBoolean("guide_nice_location_permission")) {
                                    OkmApplication.getPreferences().putBoolean("guide_nice_location_permission", true);
                                    ((MainActivity) getActivity()).reloadMainData();
                                }
                            }
                        }, 1000);
                    }
                }, 500);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_nice, container, false);
    }

    /**
     * The channel lists are created only when null, so they persist across view recreation. The
     * pager's titles and fragments are always recreated. The cached channel bean is read with the
     * same key handleChannelPack writes.
     */
    @Override
    public void initView() {
        if (channelList == null) {
            channelList = new ArrayList<ChannelData>();
        }
        if (unselectedChannelList == null) {
            unselectedChannelList = new ArrayList<ChannelData>();
        }
        tabTitles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        channelBean = (ChannelBean) CacheManager.getInstance(getActivity()).get(Md5Utils.md5Upper("/apis/home/channel.action"));
        xmPlayerManager = XmPlayerManager.getInstance(getActivity());
    }

    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.iv_notice_tips_bg);
        LinearLayout llChannel = view.findViewById(R.id.ll_channel);
        llChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelDialog();
            }
        });
        toolbarView = view.findViewById(R.id.toolbar_view);
        ivBackground = view.findViewById(R.id.iv_background);
        mvHot = view.findViewById(R.id.mv_hot);
        rlHot = view.findViewById(R.id.rl_hot);
        // The toolbar height is the status bar height plus 78 dp, and the hot-word row is pushed
        // down by the status bar height. For example, a 72 px status bar at 3x gives 72 + 234 =
        // 306 px.
        int statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params = toolbarView.getLayoutParams();
        params.height = statusBarHeight + DensityUtils.dpToPx(getActivity(), 78);
        toolbarView.setLayoutParams(params);
        LinearLayout.LayoutParams llHotParams = (LinearLayout.LayoutParams) rlHot.getLayoutParams();
        llHotParams.setMargins(0, statusBarHeight, 0, 0);
        rlHot.setLayoutParams(llHotParams);
        ivSearch = view.findViewById(R.id.iv_search);
        ivMessage = view.findViewById(R.id.iv_message);
        unreadNoticeTipsText = view.findViewById(R.id.tv_unread_notice_tips);
        tabLayout = view.findViewById(R.id.channel_tab);
        viewPager = view.findViewById(R.id.vp_main);
        llTips = view.findViewById(R.id.ll_tips);
        ivTips = view.findViewById(R.id.iv_tips);
        tvTitle = view.findViewById(R.id.tv_title);
        // When the title width limit pref is set, the title is capped at 210 dp. Otherwise its
        // width is unbounded.
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.titleWidthLimit)) {
            tvTitle.setMaxWidth(DensityUtils.dpToPx(getActivity(), 210));
        } else {
            tvTitle.setMaxWidth(Integer.MAX_VALUE);
        }
        tvLocation = view.findViewById(R.id.tv_location);
        ivSelfLocate = view.findViewById(R.id.iv_location);
        llPlayer = view.findViewById(R.id.ll_player);
        ivPlayer = view.findViewById(R.id.iv_player);
        tvPlayerTitle = view.findViewById(R.id.tv_player_title);
        ivPlayerStart = view.findViewById(R.id.iv_player_start);
        ivPlayerNext = view.findViewById(R.id.iv_player_next);
        ivPlayerClose = view.findViewById(R.id.iv_player_close);
        if (AppConfig.isTabWhite == 1) {
            tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
            tabLayout.setTextUnselectColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.white_90));
            ivMessage.setImageResource(R.drawable.icon_nice_message_night);
        }
    }

    @Override
    public void initData() {
        mvHot.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The clicked position indexes hotWords, so the marquee is expected to show
                // exactly that list.
                if (hotWords != null && hotWords.size() > 0) {
                    String hotWord = hotWords.get(position).getSubTitle();
                    Intent intent = SearchActivity.createIntentWithHint(getActivity(), 0, hotWord);
                    startActivityForResult(intent, 1026);
                } else {
                    Intent intent = SearchActivity.createIntent(getActivity(), 0);
                    startActivityForResult(intent, 1026);
                }
                MobclickAgent.onEvent(getActivity(), "E0107");
            }
        });
        ivSearch.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The floating button is shown on the first tab and on the tab titled "身边". It is
            // hidden on every other tab, including a position outside the title list.
            @Override
            public void onPageSelected(int position) {
                prevPage = currentPage;
                currentPage = position;
                refreshNewTabs();
                if (getActivity() instanceof MainActivity) {
                    if(position == 0) {
                        ((MainActivity) getActivity()).updateFloatButtonIcon(position);
                    } else {
                        if (tabTitles != null && position < tabTitles.size()) {
                            if("身边".equals(tabTitles.get(position))) {
                                ((MainActivity) getActivity()).updateFloatButtonIcon(position);
                            } else {
                                ((MainActivity) getActivity()).hideFloatButton();
                            }
                        } else {
                            ((MainActivity) getActivity()).hideFloatButton();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvLocation.setOnClickListener(this);
        ivSelfLocate.setOnClickListener(this);
        llPlayer.setOnClickListener(this);
        ivPlayerStart.setOnClickListener(this);
        ivPlayerNext.setOnClickListener(this);
        ivPlayerClose.setOnClickListener(this);

        if (channelBean != null) {
            applyChannelBean(channelBean);
            setHotWords(channelBean.getTodayNews());
            applyBackground(channelBean.getBackground());
        }

        if (UserSession.isLoggedIn()) {
            OkmApplication.getApiRequester()
                    .getAuthStatus(UserSession.getUserInfo().getUserCookie(), handler);
            // Interests are offered until the user has chosen once (8330 opens InterestDialog).
            if (!OkmApplication.getPreferences().getBoolean("sp_recommend_interest")) {
                OkmApplication.getApiRequester().loadInterests(UserSession.getUserInfo().getUserCookie(), "", "", handler);
            }
        }
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    /**
     * Counts 1 to 9 use the single-digit badge, 10 to 99 the double-digit one, and 100 or more
     * show "99+". Wider badges get a smaller left margin: 19, 16 and 13 dp.
     */
    public void updateUnreadBadge(int count) {
        if (UserSession.isLoggedIn() && unreadNoticeTipsText != null) {
            if (count > 0) {
                unreadNoticeTipsText.setVisibility(View.VISIBLE);
                if (count < 100) {
                    unreadNoticeTipsText.setText("" + count);
                } else {
                    unreadNoticeTipsText.setText("99+");
                }
                if (count < 10) {
                    unreadNoticeTipsText.setBackgroundResource(R.drawable.shape_unread_tips_single);
                    ((RelativeLayout.LayoutParams) unreadNoticeTipsText.getLayoutParams())
                            .setMargins(DensityUtils.dpToPx(getActivity(), 19), 0, 0, 0);
                } else if (count < 100) {
                    unreadNoticeTipsText.setBackgroundResource(R.drawable.shape_unread_tips_double);
                    ((RelativeLayout.LayoutParams) unreadNoticeTipsText.getLayoutParams())
                            .setMargins(DensityUtils.dpToPx(getActivity(), 16), 0, 0, 0);
                } else {
                    unreadNoticeTipsText.setBackgroundResource(R.drawable.shape_unread_tips_more);
                    ((RelativeLayout.LayoutParams) unreadNoticeTipsText.getLayoutParams())
                            .setMargins(DensityUtils.dpToPx(getActivity(), 13), 0, 0, 0);
                }
            } else {
                unreadNoticeTipsText.setVisibility(View.GONE);
            }
        } else {
            unreadNoticeTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Every resume re-requests channels (message 102). The mini player is then restored from one
     * of two sources. News audio is used when PlaybackState is non-zero, with 1 meaning playing.
     * Album playback is used when the play source is non-zero, and source 1 is stopped at once.
     * With neither, the bar is hidden once a page has been selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.sendEmptyMessage(102);
        if (PlaybackState.getState() != 0) {
            initPlayer();
            ((MainActivity) getActivity()).hideFloatButton();
            llPlayer.setVisibility(View.VISIBLE);
            NewsDetailData detailData = PlaybackState.getNews();
            showNewsPlayer(detailData);
            enableTitleMarquee();
            if (PlaybackState.getState() == 1) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimation.setInterpolator(lin);
                ivPlayer.startAnimation(rotateAnimation);
                ivPlayerStart.setImageResource(R.drawable.icon_nice_player_stop);
            } else {
                ivPlayer.clearAnimation();
                ivPlayerStart.setImageResource(R.drawable.icon_nice_player_start);
            }
        } else {
            if(XmlyAlbumDetailActivity.getPlaySource() != 0) {
                if (XmlyAlbumDetailActivity.getPlaySource() == 1) {
                    stopAlbumPlayback();
                    // Returning here skips the unread badge and guide checks for this resume.
                    return;
                } else {
                    ((MainActivity) getActivity()).hideFloatButton();
                    llPlayer.setVisibility(View.VISIBLE);
                    // Assumes the album playlist holds an entry at getCurrentIndex().
                    Track track = xmPlayerManager.getPlayList().get(xmPlayerManager.getCurrentIndex());
                    showTrackPlayer(track);
                    enableTitleMarquee();
                    if (xmPlayerManager.isPlaying()) {
                        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                        LinearInterpolator lin = new LinearInterpolator();
                        rotateAnimation.setInterpolator(lin);
                        ivPlayer.startAnimation(rotateAnimation);
                        ivPlayerStart.setImageResource(R.drawable.icon_nice_player_stop);
                    } else {
                        ivPlayer.clearAnimation();
                        ivPlayerStart.setImageResource(R.drawable.icon_nice_player_start);
                    }
                    // The status listener keeps the rotating cover and play icon in sync. It is
                    // removed again in onPause and stopAlbumPlayback.
                    xmPlayerManager.addPlayerStatusListener(playerStatusListener);
                }
            } else {
                if (currentPage != -1) {
                    if (currentPage == 0 || currentPage == 3) {
                        ((MainActivity) getActivity()).showFloatButton();
                    } else {
                        ((MainActivity) getActivity()).hideFloatButtonQuick(false);
                    }
                    llPlayer.setVisibility(View.GONE);
                    ivPlayer.clearAnimation();
                }
            }
        }
        // The badge shows the sum of the five stored unread counters.
        updateUnreadBadge(OkmApplication.getPreferences().getInt(PrefKeys.unreadLetter) +
                OkmApplication.getPreferences().getInt(PrefKeys.unreadComment) +
                OkmApplication.getPreferences().getInt(PrefKeys.unreadPraise) +
                OkmApplication.getPreferences().getInt(PrefKeys.unreadFollow) +
                OkmApplication.getPreferences().getInt(PrefKeys.unreadMention));

        // The guide is hidden, and its shown flag set, once a distinct city is stored.
        if(!isGuideNeeded()) {
            hideGuide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (xmPlayerManager != null) {
            xmPlayerManager.removePlayerStatusListener(playerStatusListener);
        }
    }

    public void hideGuide() {
        OkmApplication.getPreferences().putBoolean("guide_nice_location_view", true);
        llTips.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                refreshCurrentFragment();
                MobclickAgent.onEvent(getActivity(), "E0111");
                break;
            case R.id.iv_message:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "E0109");
                break;
            case R.id.iv_location:
                hideGuide();
                break;
            case R.id.ll_player:
                if (PlaybackState.getState() != 0) {
                    Intent title = BaseShareNewsActivity.createIntentByLongId(getActivity(), PlaybackState.getNews().getNewsId(), 1);
                    startActivity(title);
                } else {
                    // Nothing is opened while the album player is not connected.
                    if (!xmPlayerManager.isConnected()) {
                        return;
                    }
                    Intent intent2 = XmlyAlbumDetailVoiceActivity.createIntent(getActivity());
                    startActivity(intent2);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_stay);
                }
                break;
            case R.id.iv_player_start:
                if (PlaybackState.getState() != 0) {
                    if (PlaybackState.getState() == 1) {
                        pausePlayerUi();
                    } else if (PlaybackState.getState() == 2) {
                        startPlayerAnimation(true);
                    }
                } else {
                    if (xmPlayerManager.isPlaying()) {
                        pauseTrack();
                    } else {
                        playTrack();
                    }
                }
                break;
            // For album playback, the listen record is saved before stopping, while the current
            // playlist entry can still be read.
            case R.id.iv_player_close:
                if (PlaybackState.getState() != 0) {
                    releasePlayer();
                } else {
                    Track track = xmPlayerManager.getPlayList().get(xmPlayerManager.getCurrentIndex());
                    OkmApplication.getLocalDataDao().saveXmly(getActivity(), track.getOrderNum(), track.getTrackTitle(), track.getAlbum().getAlbumId(), track.getAlbum().getAlbumTitle());
                    stopAlbumPlayback();
                }
                break;
            // For news audio, the bar is updated only when playNext() reports true. The animation
            // is then started with resume false, so resume() is not called on top of playNext().
            case R.id.iv_player_next:
                if (PlaybackState.getState() != 0) {
                    if (isPlayerActive()) {
                        showNewsPlayer(PlaybackState.getNews());
                        if (PlaybackState.getState() != 1) {
                            startPlayerAnimation(false);
                        }
                    }
                } else {
                    playNextTrack();
                }
                break;
            case R.id.tv_location:
                ((MainActivity) getActivity()).reloadMainData();
                break;
        }
    }

    private void playNextTrack() {
        xmPlayerManager.playNext();
    }

    private void playTrack() {
        xmPlayerManager.play();
    }

    /**
     * Before any tab exists there is no child to stop.
     */
    @Override
    public void onPageError() {
        if (tabTitles.size() == 0) {
            return;
        }
        refreshCurrentFragment();
    }

    /**
     * Messages are queued in order: the pager is rebuilt with the location name (106) before
     * channels are re-requested (102).
     */
    @Override
    public void onPageFinished() {
        handler.sendEmptyMessage(106);
        handler.sendEmptyMessage(102);
    }

    /**
     * Only list-based children can scroll to top. Other tab types ignore the request.
     */
    public void onPageRefresh(int tabPosition) {
        Fragment child = fragments.get(tabPosition);
        if (child instanceof BaseListFragment) {
            ((BaseListFragment) child).scrollToTop();
        }
    }

    /**
     * Delegates to playNext(). The result tells the caller whether the bar should switch to the
     * new item.
     */
    private boolean isPlayerActive() {
        return audioPlayer.playNext();
    }

    /**
     * State 1 marks news audio as playing. resume() is only called when the caller asks for it and
     * a player is held.
     */
    private void startPlayerAnimation(boolean resume) {
        PlaybackState.setState(1);
        if(resume && audioPlayer != null) {
            audioPlayer.resume();
        }
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        ivPlayer.startAnimation(rotateAnimation);
        ivPlayerStart.setImageResource(R.drawable.icon_nice_player_stop);
    }

    /**
     * State 2 marks news audio as paused. The cover stops rotating and the play icon is shown.
     */
    public void pausePlayerUi() {
        PlaybackState.setState(2);
        if(audioPlayer != null) {
            audioPlayer.pause();
        }
        ivPlayer.clearAnimation();
        ivPlayerStart.setImageResource(R.drawable.icon_nice_player_start);
    }

    public void pauseTrack() {
        xmPlayerManager.pause();
    }

    public void showNewsPlayer(NewsDetailData detailData) {
        GlideImageUtils.loadImage(getActivity(), detailData.getHeadImage(), ivPlayer);
        tvPlayerTitle.setText(detailData.getTitle());
    }

    public void showTrackPlayer(Track track) {
        GlideImageUtils.loadImage(getActivity(), track.getAlbum().getCoverUrlLarge(), ivPlayer);
        tvPlayerTitle.setText(track.getTrackTitle());
    }

    /**
     * State 0 means no news audio. The player reference is dropped, so the next initPlayer fetches
     * it again.
     */
    public void releasePlayer() {
        PlaybackState.setState(0);
        if(audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        llPlayer.setVisibility(View.GONE);
        ivPlayer.clearAnimation();
    }

    /**
     * The player is taken from PlaybackState only when none is held, so a resume keeps the same
     * instance.
     */
    private void initPlayer() {
        PlaybackState.init(getActivity());
        if(audioPlayer == null) {
            audioPlayer = PlaybackState.getPlayer();
        }
    }

    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            ivPlayer.startAnimation(rotateAnimation);
            ivPlayerStart.setImageResource(R.drawable.icon_nice_player_stop);
        }

        @Override
        public void onPlayPause() {
            ivPlayer.clearAnimation();
            ivPlayerStart.setImageResource(R.drawable.icon_nice_player_start);
        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onSoundPlayComplete() {
        }

        @Override
        public void onSoundPrepared() {
        }

        // Called when the album player switches track. The player bar is refreshed from the
        // playlist entry at the current index.
        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
            Track track = xmPlayerManager.getPlayList().get(xmPlayerManager.getCurrentIndex());
            showTrackPlayer(track);
            // load the next page of the album when three tracks are left
            if(xmPlayerManager.getPlayList().size() - 3 == xmPlayerManager.getCurrentIndex()) {
                XmlyAlbumDetailVoiceActivity.setPlayingPage(XmlyAlbumDetailVoiceActivity.getPlayingPage() + 1);
                Map<String, String> params = new HashMap<>();
                params.put("album_id", XmlyAlbumDetailVoiceActivity.getPlayingAlbumId() + "");
                // Sort 0 is requested as "asc" and any other value as "desc".
                params.put("sort", XmlyAlbumDetailVoiceActivity.getPlayingSortOrder() == 0 ? "asc" : "desc");
                params.put("page", XmlyAlbumDetailVoiceActivity.getPlayingPage() + "");
                CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
                    @Override
                    public void onSuccess(TrackList trackList) {
                        List<Track> playList = xmPlayerManager.getPlayList();
                        // Fetched tracks are appended to the existing playlist, and the list is
                        // handed back to the player at the same index, so playback position in the
                        // list is kept.
                        playList.addAll(trackList.getTracks());
                        xmPlayerManager.playList(playList, xmPlayerManager.getCurrentIndex());
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
            }
        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int i) {
        }

        @Override
        public void onPlayProgress(int i, int i1) {
        }
    };

    /**
     * The status listener is removed first, so later album callbacks no longer update this
     * fragment's views.
     */
    public void stopAlbumPlayback() {
        if(xmPlayerManager != null) {
            xmPlayerManager.removePlayerStatusListener(playerStatusListener);
        }
        XmlyAlbumDetailActivity.stopAlbumPlayback(0);
        llPlayer.setVisibility(View.GONE);
        ivPlayer.clearAnimation();
    }

    /**
     * Marquee scrolling in a TextView needs single-line mode and the selected state. Focusability
     * is set as well.
     */
    public void enableTitleMarquee() {
        if(tvPlayerTitle != null) {
            tvPlayerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvPlayerTitle.setSingleLine(true);
            tvPlayerTitle.setSelected(true);
            tvPlayerTitle.setFocusable(true);
            tvPlayerTitle.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        // A successful return from the search screen (request 1026) opens LocationActivity. It is
        // started from the activity, so its result (101) goes to the activity, not to this
        // fragment.
        if (requestCode == 1026) {
            Intent intent = LocationActivity.createIntent(getActivity());
            getActivity().startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status bar text is light when isRed is 1 and dark otherwise.
        if (AppConfig.isRed == 1) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        ((MainActivity)getActivity()).setCurrentPage(this);
        ((MainActivity)getActivity()).setSecondaryPage(null);
        // needRefresh is a static one-shot flag. It is cleared here and triggers a single rebuild
        // (106).
        if(needRefresh) {
            needRefresh = false;
            handler.sendEmptyMessage(106);
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Sends an analytics event for tab positions 0, 2, 3, 4 and 5. Position 1 and positions above
     * 5 send nothing.
     */
    @Override
    public void onTabSelect(int position) {
        switch(position) {
            case 0:
                MobclickAgent.onEvent(getActivity(), "E0101");
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "E0102");
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(), "E0103");
                break;
            case 4:
                MobclickAgent.onEvent(getActivity(), "E0112");
                break;
            case 5:
                MobclickAgent.onEvent(getActivity(), "E0104");
                break;
        }
    }
}
