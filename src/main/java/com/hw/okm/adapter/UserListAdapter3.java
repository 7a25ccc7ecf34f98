/*
 * Lists users with avatar, level icon, widget, name, description and follow button, and can
 * interleave native express ads at fixed list positions. Rows come in two view types: an AdData
 * whose position equals a list position makes that row an ad, and every other row maps to a user
 * index by subtracting the ads placed before it. Follow taps send the user index to the caller's
 * Handler. Row taps either open UserActivity or, in mode 1, return the name to the calling
 * Activity and finish it. The setters only store values, and the caller refreshes the list.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.AdRows;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class UserListAdapter3 extends BaseAdapter {
    private Context context;
    private List<UserData> users;
    private Handler handler;
    // mode 1: 点击后返回用户名并关闭页面
    private int mode;
    // 隐藏关注按钮
    private boolean hideFollow;
    private String keyword;
    /**
     * Each AdData carries its own position, an absolute index in the combined list rather than a
     * user index.
     */
    private List<AdData> ads;

    /**
     * Leaves mode at 0, so row taps open UserActivity.
     */
    public UserListAdapter3(Context context, List<UserData> users, Handler handler) {
        this.context = context;
        this.users = users;
        this.handler = handler;
    }

    /**
     * Mode 1 needs context to be an Activity, since row taps cast it to set the result and finish.
     */
    public UserListAdapter3(Context context, List<UserData> users, int mode, Handler handler) {
        this.context = context;
        this.users = users;
        this.mode = mode;
        this.handler = handler;
    }

    /**
     * Stored by reference and read on every getCount, getItemViewType and getView call; the caller
     * must notify after changing it.
     */
    public void setAds(List<AdData> ads) {
        this.ads = ads;
    }

    public void setHideFollow(boolean hideFollow) {
        this.hideFollow = hideFollow;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    public int getCount() {
        int ct = 0;
        if(users != null && users.size() > 0) {
            ct += users.size();
        }

        // An ad counts only if its position is below the user count plus the ads placed before
        // it, so the order of the list does not matter. With 5 users, ads [4, 5] and [5, 4] both
        // give 7 rows.
        if(ads != null && ads.size() > 0) {
            ct += AdRows.countShown(ads, ct);
        }
        return ct;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types let the ListView recycle ad rows and user rows separately, so a holder from getTag
     * always matches the layout it was built for.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A linear scan over ads; a position shared by two ads still makes a single ad row.
        if (ads != null && ads.size() > 0) {
            for (AdData data : ads) {
                if (data.getPosition() == position) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Maps a list position to a users index by subtracting the ads at smaller positions. With ads
     * at 2 and 5, list position 4 has one ad before it and gives user 3, and position 6 gives user
     * 4.
     */
    private int convertToDataIndex(int position) {
        if (ads != null && ads.size() > 0) {
            int i = 0;
            for(AdData data : ads) {
                if(data.getPosition() < position) {
                    i+= 1;
                }
            }
            position = position - i;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The type picks both the layout to inflate and which holder fields get filled; ad holders
        // leave the user fields null.
        int type = getItemViewType(position);
        if(convertView == null) {
            holder = new ViewHolder();
            if (type == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_user, null);
                holder.icon = convertView.findViewById(R.id.userIconImage);
                holder.vipIcon = convertView.findViewById(R.id.userIconLevel);
                holder.widgetIcon = convertView.findViewById(R.id.userIconWidget);
                holder.nameText = convertView.findViewById(R.id.userNameText);
                holder.vipDescText = convertView.findViewById(R.id.userVipDescText);
                holder.followText = convertView.findViewById(R.id.userFollowText);
                holder.divider = convertView.findViewById(R.id.divider);
            } else if (type == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_ad, null);
                holder.adContainer = convertView.findViewById(R.id.adList);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        if (type == 0) {
            // Computed once and captured by the listeners, so the follow message and the divider
            // test both use the user index, not the list position.
            final int dataIndex = convertToDataIndex(position);
            final UserData data = users.get(dataIndex);
            GlideImageUtils.loadUrlImageWithOptions(context, data.getIcon(), holder.icon);
            ImageViewUtil.setLevelIcon(context, data.getVip(), holder.vipIcon);
            ImageViewUtil.loadImageOrGone(context, data.getWidget(), holder.widgetIcon);

            // 高亮关键字
            if (TextHelper.isBlank(keyword)) {
                holder.nameText.setText(data.getName());
            } else {
                String name = data.getName();
                // Only the first match is highlighted, and the match is case-sensitive because
                // indexOf compares characters exactly.
                int startIndex = name.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                if (startIndex != -1) {
                    int len = name.length();
                    if (endIndex > len) {
                        endIndex = len;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(name);
                    // SPAN_EXCLUSIVE_INCLUSIVE also colors text inserted at the span's end.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hy4)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.nameText.setText(builder);
                } else {
                    holder.nameText.setText(name);
                }
            }

            // 二选一显示
            if (!TextHelper.isBlank(data.getVipDesc())) {
                holder.vipDescText.setVisibility(View.VISIBLE);
                holder.vipDescText.setText(data.getVipDesc());
            } else if (!TextHelper.isBlank(data.getDescription())) {
                holder.vipDescText.setVisibility(View.VISIBLE);
                holder.vipDescText.setText(data.getDescription());
            } else {
                holder.vipDescText.setVisibility(View.GONE);
            }

            if (hideFollow) {
                holder.followText.setVisibility(View.GONE);
            } else {
                holder.followText.setVisibility(View.VISIBLE);

                // isFriend is tested first, so a mutual follow shows 互相关注 even when isFollow is
                // also true; both followed states share the tag_bg3 style.
                if (data.isFriend()) {
                    holder.followText.setText("互相关注");
                    holder.followText.setBackground(context.getResources().getDrawable(R.drawable.tag_bg3));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.hy10));
                } else if(data.isFollow()) {
                    holder.followText.setText("已关注");
                    holder.followText.setBackground(context.getResources().getDrawable(R.drawable.tag_bg3));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.hy10));
                } else {
                    holder.followText.setText("关注");
                    holder.followText.setBackground(context.getResources().getDrawable(R.drawable.tag_bg2));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.white));
                }

                holder.followText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while logged out goes to login and sends nothing.
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(context);
                            return;
                        }
                        // obtainMessage sets this handler as the target; what 401 with arg1 as the
                        // users index tells the caller which user was tapped.
                        Message message = handler.obtainMessage();
                        message.arg1 = dataIndex;
                        message.what = 401;
                        handler.sendMessage(message);
                    }
                });
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 hands the name back under the extra key UserData.name with RESULT_OK
                    // and closes the screen.
                    if (mode == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("UserData.name", data.getName());
                        ((Activity)context).setResult(Activity.RESULT_OK, intent);
                        ((Activity)context).finish();
                    }else{
                        context.startActivity(UserActivity.newIntent(context, data.getUid()));
                    }
                }
            });

            // 处理分割线，最底下一条不显示分割线
            int maxCount = users.size() - 1;
            // Tests the users index, so with 3 users only user 2 hides its divider, even when an
            // ad row follows it.
            if (dataIndex == maxCount) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            AdData ad = null;

            // The first match wins when two ads share a position.
            for (int i = 0; i < ads.size(); i++) {
                if (ads.get(i).getPosition() == position) {
                    ad = ads.get(i);
                    break;
                }
            }

            if (ad != null) {
                NativeExpressADView view = ad.getNativeExpressADView();
                // Skips re-adding and rendering when the recycled container already holds this
                // ad's view.
                if (holder.adContainer.getChildCount() > 0
                        && holder.adContainer.getChildAt(0) == view) {
                    // 已经显示该广告
                } else {
                    if (holder.adContainer.getChildCount() > 0) {
                        holder.adContainer.removeAllViews();
                    }
                    // A view can have only one parent, and addView throws if the ad view is still
                    // attached to another recycled container, so it is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    holder.adContainer.addView(view);
                    // render runs only when the view has just been placed here.
                    view.render();
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        ImageView vipIcon;
        ImageView widgetIcon;
        TextView nameText;
        TextView vipDescText;
        TextView followText;
        View divider;

        LinearLayout adContainer;
    }
}
