/*
 * Lists notices about likes on the current user's content, one page at a time, and opens the liked
 * news item, the feed or the liker's page on tap. requestData asks the API for 20 praise notices
 * of the current page, using the session cookie and the handler field. handleData reads a
 * PraisePack from msg.obj, merges its praises into dataList and reports the outcome to
 * handleResponse. The adapter reuses the item_praise layout, forcing its comment parts hidden and
 * the praise mark visible on each bind. Row taps send action 0 and avatar taps send action 1 to
 * onItemAction through the adapter's listener, which is this fragment.
 */
package com.hw.okm.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.album.adapter.CommonAdapter;
import com.hw.okm.album.adapter.ViewHolder;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.PraiseData;
import com.hw.okm.bean.PraisePack;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.UserSession;

import java.util.List;

/**
 * 点赞我的详情页面
 *
 */
public class MsgPraiseFragment extends BaseListFragment<PraiseData> implements CommonAdapter.OnItemActionListener<PraiseData> {

    public static MsgPraiseFragment newInstance() {

        return new MsgPraiseFragment();
    }

    @Override
    protected void requestData() {
        // The no-like image and text are set before every request, so the empty state matches this
        // list whatever the reply turns out to be.
        showErrorState(R.drawable.common_no_like, R.string.chat_no_like);
        // page is inherited state and the page size is fixed at 20 notices.
        OkmApplication.getApiRequester().fetchPraiseNotices(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {

        PraisePack data = (PraisePack) msg.obj;
        // isNull is true when the pack, its data or its praise list is null, or when the list has
        // zero items.
        boolean isNull = data == null || data.getData() == null || data.getData().getPraises() == null || data.getData().getPraises().size() == 0;
        // A pull refresh replaces the rows; later pages are appended to the existing list.
        if (isPullRefresh)
            dataList.clear();
        // Without a pack or its data, hasMore stays false, so no further page is reported.
        boolean hasMore = false;
        if (data != null && data.getData() != null) {
            if (data.getData().getPraises() != null)
                dataList.addAll(data.getData().getPraises());
            hasMore = data.getData().isRemaining();
        }
        // Error and message fall back to null when the pack itself is missing.
        handleResponse(data==null? null:data.getError(), data==null? null:data.getMsg(),isNull, hasMore);
    }

    @Override
    protected void initAdapter() {
        adapter = new CommonAdapter<PraiseData>(getActivity(), dataList, R.layout.item_praise) {
            @Override
            public void convert(ViewHolder holder, final PraiseData item) {
                // The shared layout also holds comment views; they are hidden on every bind so a
                // recycled row never shows them, and the praise mark is always shown.
                holder.getView(R.id.comment_content).setVisibility(View.GONE);
                holder.getView(R.id.icon_comment).setVisibility(View.GONE);

                holder.getView(R.id.praise).setVisibility(View.VISIBLE);
                TextView text = holder.getView(R.id.time);
                text.setText(DateUtils.formatTimeAgo(item.getCreateTime()));
                // Only the final row drops its spacer; in a 3-row list, position 2 hides it.
                if (holder.getPosition() == getCount() - 1) {
                    holder.getView(R.id.bottom_spacer).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.bottom_spacer).setVisibility(View.VISIBLE);
                }
                // A praise with no user clears the name, avatar and level icon, so nothing from a
                // recycled row is left behind.
                UserData user = item.getUser();
                if (user != null) {

                    TextView text_name = holder.getView(R.id.text_name);
                    text_name.setText(user.getName());
                    GlideImageUtils.loadUrlImageWithOptions(getActivity(),user.getIcon(), ((ImageView) holder.getView(R.id.icon)));
                    ImageViewUtil.setLevelIcon(getActivity(), user.getVip(), (ImageView) holder.getView(R.id.iconVip));
                } else {
                    ((TextView) holder.getView(R.id.text_name)).setText("");
                    ((ImageView) holder.getView(R.id.icon)).setImageDrawable(null);
                    ((ImageView) holder.getView(R.id.iconVip)).setImageDrawable(null);
                }

                // The click listener is rebound per item, so the avatar always reports the praise
                // currently shown.
                holder.getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1: 点击头像
                        if (itemActionListener != null)
                            itemActionListener.onItemAction(item, 1);
                    }
                });
                // 1: 新闻, 2: 动态
                if (item.getSourceType() == 1) {
                    // News source: the first image with radius 5 is shown when one exists;
                    // otherwise the title is shown as text.
                    NewsData newsData = item.getNews();

                    List<String> images = newsData == null ? null : newsData.getImages();

                    if (images != null && images.size() > 0) {
                        holder.getView(R.id.desc).setVisibility(View.GONE);
                        holder.getView(R.id.news_icon).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadRoundedImageWithRadius(getActivity(), images.get(0), (ImageView) holder.getView(R.id.news_icon), 5);
                    } else {
                        holder.getView(R.id.desc).setVisibility(View.VISIBLE);
                        holder.getView(R.id.news_icon).setVisibility(View.GONE);
                        TextView desc = holder.getView(R.id.desc);
                        desc.setText(newsData == null ? null : newsData.getTitle());
                    }
                } else if (item.getSourceType() == 2) {
                    // Feed source: a video cover wins over the first picture, and the emoji-bound
                    // content text is used only when neither exists.
                    SpotData spotData = item.getFeed();

                    if (spotData != null) {
                        if (spotData.getVideo() != null) {
                            holder.getView(R.id.desc).setVisibility(View.GONE);
                            holder.getView(R.id.news_icon).setVisibility(View.VISIBLE);
                            GlideImageUtils.loadRoundedImageWithRadius(getActivity(), spotData.getVideo().getCoverUrl(), (ImageView) holder.getView(R.id.news_icon), 5);
                        } else if (spotData.getImgs() != null && spotData.getImgs().size() > 0) {
                            holder.getView(R.id.desc).setVisibility(View.GONE);
                            holder.getView(R.id.news_icon).setVisibility(View.VISIBLE);
                            GlideImageUtils.loadRoundedImageWithRadius(getActivity(), spotData.getImgs().get(0).getUrl(), (ImageView) holder.getView(R.id.news_icon), 5);
                        } else {
                            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
                            holder.getView(R.id.news_icon).setVisibility(View.GONE);
                            TextView desc = holder.getView(R.id.desc);

                            CommentTextHelper.bindEmojiText(getActivity(), desc, spotData.getContent());
                        }


                    }
                }
                // The whole row reports action 0 for its own item.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0: 点击整条
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(item, 0);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        ((CommonAdapter<PraiseData>) adapter).setOnItemActionListener(this);
    }


    @Override
    public void onItemAction(PraiseData item, int action) {
        // Action 1 opens the liker's page, but only when a user is present.
        if (action == 1) {
            if (item.getUser() != null)
                startActivity(UserActivity.newIntent(getActivity(), item.getUser().getUid()));
            return;
        }
        if (action == 0) {
            // For news, the long id and the news type together build the share-news intent.
            if (item.getSourceType() == 1) {
                startActivity(BaseShareNewsActivity.createIntentByLongId(getActivity(), item.getNews().getNewsId(), item.getNews().getNewsType()));
            } else if (item.getSourceType() == 2) {
                // A missing feed or any feed status other than 1 shows the deleted notice and opens nothing.
                if (item.getFeed() == null || item.getFeed().getStatus() != 1) {
                    showToastRes(R.string.spot_has_been_deleted);
                    return;
                }
                // 6 和 15 为新闻链接类动态
                if (item.getFeed().getFeedType() == 6 || item.getFeed().getFeedType() == 15) {
                    // Feed types 6 and 15 open by feed id in NewsLinkActivity.
                    startActivity(NewsLinkActivity.createIntentById(getActivity(),item.getFeed().getFeedId()));
                } else {
                    // Every other feed type opens its detail with the flag false, whatever the
                    // notice holds.
                    startActivity(SpotDetailActivity.intentForFeed(getActivity(), item.getFeed().getFeedId(), false));
                }
            }

            // Actions other than 0 and 1 are ignored.
            return;
        }
    }

    @Override
    public void initView() {
        // Only the inherited view setup runs here.
        super.initView();
    }




}
