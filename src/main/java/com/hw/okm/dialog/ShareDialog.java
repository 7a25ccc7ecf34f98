/*
 * Bottom-anchored share sheet that forwards each tap to its host activity instead of sharing by
 * itself. The constructor stores the Context, builds the views and a horizontal ShareAdapter list,
 * then wires the listeners. setHeader, setShareKey, setRewardCount and setClubOptionsVisible
 * configure it, and show hides the forward area when no share id was set. Each action dismisses
 * first and then calls a method on the host, chosen by which of three base activity types the
 * Context is; a list tap's position is first remapped by whether a leading poster item is present.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.R;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.adapter.ShareAdapter;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class ShareDialog extends Dialog {

    private LinearLayout shareContainer;
    private TextView linkShareButton;
    private EditText messageShareButton;
    private ImageView coverImage;
    private TextView titleText;
    private RecyclerView shareList;
    private ShareAdapter shareAdapter;
    private LinearLayout clubOptions;
    private LinearLayout clubOptionOne;
    private TextView clubActionText;
    private LinearLayout clubOptionTwo;
    private LinearLayout clubOptionThree;
    private TextView cancelButton;

    /**
     * The host activity; every action is dispatched by testing its runtime type, so it has to be
     * the activity itself, not an application or wrapper context, for any action to run.
     */
    private Context context;
    /**
     * Zero until setHeader passes a non-zero id; show hides shareContainer while it is 0.
     */
    private long shareId;
    /**
     * Together with rewardCount decides whether list position 0 is a poster item and the other
     * positions shift down by one.
     */
    private String shareKey;
    private long rewardCount;

    public ShareDialog(final Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.layout_share);
        setCanceledOnTouchOutside(true);
        // Assigned before initViews because the layout manager and ShareAdapter are created with
        // this field; moving it later would hand both a null context.
        this.context = context;

        initViews();
        bindClickListeners();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottom_in_out);
    }

    private void bindClickListeners() {
        linkShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Login is checked after dismiss, so a logged-out tap closes the sheet and opens
                // login instead of the action; the three buttons have this gate, while the list
                // channels below do not.
                if (! UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                // Tested in a fixed order; each host type offers the same action under its own
                // method name, and a context matching none of them does nothing more.
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity)context).submitShare();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity)context).reportShare();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).sendFeedback();
                }
            }
        });

        // The container and messageShareButton trigger the same forward call on each host type.
        shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (! UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity)context).openForward();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity)context).forwardNews();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity)context).openForward();
                }
            }
        });

        messageShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (! UserSession.isLoggedIn()) {
                    UserSession.startLogin(context);
                    return;
                }
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity)context).openForward();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity)context).forwardNews();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity)context).openForward();
                }
            }
        });

        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
                int itemIndex = position;
                // A leading poster item shifts the channel positions by one
                if (!TextHelper.isBlank(shareKey) || rewardCount > 0) {
                    // Example: with a share key set, position 0 becomes -1 (poster) and position 1
                    // becomes 0; with no key and rewardCount 0, position 0 stays 0. Both fields
                    // are read at click time, so they should match what the adapter was last
                    // given.
                    itemIndex -= 1;
                }
                switch (itemIndex) {
                    case -1:
                        // When both a key and a reward count are present the key wins; the
                        // reward-count poster is only handled for BaseShareAppCompatActivity
                        // hosts.
                        if (! TextHelper.isBlank(shareKey)) {
                            if (context instanceof BaseShareActivity) {
                                ((BaseShareActivity)context).shareAsPoster();
                            } else if (context instanceof BaseShareFragmentActivity) {
                                ((BaseShareFragmentActivity)context).sharePoster();
                            } else if (context instanceof BaseShareAppCompatActivity) {
                                ((BaseShareAppCompatActivity)context).sharePoster();
                            }
                        } else if (rewardCount > 0) {
                            if (context instanceof BaseShareAppCompatActivity) {
                                ((BaseShareAppCompatActivity)context).showUserPoster();
                            }
                        }
                        break;
                    case 0:
                        // Positions 0 and 1 call the same host method with 0 or 1 as its argument,
                        // so the host decides what each value means.
                        if (context instanceof BaseShareActivity) {
                            ((BaseShareActivity)context).shareLinkToWeChat(0);
                        } else if (context instanceof BaseShareFragmentActivity) {
                            ((BaseShareFragmentActivity)context).shareWebToWeChat(0);
                        } else if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).shareWebpageToWechat(0);
                        }
                        break;
                    case 1:
                        if (context instanceof BaseShareActivity) {
                            ((BaseShareActivity)context).shareLinkToWeChat(1);
                        } else if (context instanceof BaseShareFragmentActivity) {
                            ((BaseShareFragmentActivity)context).shareWebToWeChat(1);
                        } else if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).shareWebpageToWechat(1);
                        }
                        break;
                    case 2:
                        if (context instanceof BaseShareActivity) {
                            ((BaseShareActivity)context).shareLinkToQq();
                        } else if (context instanceof BaseShareFragmentActivity) {
                            ((BaseShareFragmentActivity)context).shareToQQFriend();
                        } else if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).shareLinkToQq();
                        }
                        break;
                    case 3:
                        // BaseShareAppCompatActivity hosts get shareViaSystem at this position
                        // while the other two host types get shareToSms.
                        if (context instanceof BaseShareActivity) {
                            ((BaseShareActivity)context).shareToSms();
                        } else if (context instanceof BaseShareFragmentActivity) {
                            ((BaseShareFragmentActivity)context).shareToSms();
                        } else if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).shareViaSystem();
                        }
                        break;
                    case 4:
                        if (context instanceof BaseShareActivity) {
                            ((BaseShareActivity)context).shareByText();
                        } else if (context instanceof BaseShareFragmentActivity) {
                            ((BaseShareFragmentActivity)context).shareByIntent();
                        } else if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).shareAsText();
                        }
                        break;
                    case 5:
                        if (context instanceof BaseShareActivity) {
                            ((BaseShareActivity)context).copyShareLink();
                        } else if (context instanceof BaseShareFragmentActivity) {
                            ((BaseShareFragmentActivity)context).copyLink();
                        } else if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).copyShareLink();
                        }
                        break;
                    // Index 6 has an action only on BaseShareAppCompatActivity hosts; other hosts,
                    // and any index above 6, just close the sheet.
                    case 6:
                        if (context instanceof BaseShareAppCompatActivity) {
                            ((BaseShareAppCompatActivity)context).onShareClosed();
                        }
                        break;
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initViews() {
        shareContainer = findViewById(R.id.share_layout);
        linkShareButton = findViewById(R.id.share_link);
        messageShareButton = findViewById(R.id.send_share_button);
        coverImage = findViewById(R.id.share_cover_image);
        titleText = findViewById(R.id.share_title);
        shareList = findViewById(R.id.share_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareList.setLayoutManager(linearLayoutManager);
        shareAdapter = new ShareAdapter(context);
        shareList.setAdapter(shareAdapter);
        clubOptions = findViewById(R.id.club_options);
        clubOptionOne = findViewById(R.id.club_join_button);
        clubActionText = findViewById(R.id.club_join_text);
        clubOptionTwo = findViewById(R.id.club_add_to_desktop);
        clubOptionThree = findViewById(R.id.club_report);
        cancelButton = findViewById(R.id.cancel_button);
    }

    /**
     * Listeners are attached only when visible is true; with false the row is GONE and cannot be
     * tapped. exit chooses which of the two labels the first option shows.
     */
    public void setClubOptionsVisible(boolean visible, boolean exit) {
        if (visible) {
            clubOptions.setVisibility(View.VISIBLE);
            if (exit) {
                clubActionText.setText("退出圈子");
            } else {
                clubActionText.setText("加入圈子");
            }
            clubOptionOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // Club actions need a ClubDetailActivity host; from any other host these
                    // buttons only dismiss.
                    if (context instanceof ClubDetailActivity) {
                        ((ClubDetailActivity)context).toggleJoin();
                    }
                }
            });
            clubOptionTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (context instanceof ClubDetailActivity) {
                        ((ClubDetailActivity)context).requestShortcutPermission();
                    }
                }
            });
            clubOptionThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (context instanceof ClubDetailActivity) {
                        ((ClubDetailActivity)context).showProgress();
                    }
                }
            });
        } else {
            clubOptions.setVisibility(View.GONE);
        }
    }

    /**
     * The null checks let the layout omit the cover or title view, and a blank coverUrl hides the
     * cover instead of loading it; shareId only takes effect at the next show.
     */
    public void setHeader(long shareId, String coverUrl, String title) {
        this.shareId = shareId;
        if (coverImage != null) {
            if (TextHelper.isBlank(coverUrl)) {
                coverImage.setVisibility(View.GONE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
                GlideImageUtils.loadUrlImageWithFlag(context, coverUrl, coverImage, false);
            }
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;

        // The adapter is refreshed at once so the list matches the new key, and the click
        // remapping in onItemClick also reads this field.
        shareAdapter.setChannelConfig(this.shareKey);
        shareAdapter.notifyDataSetChanged();
    }

    public void setRewardCount(boolean newsCategory, long rewardCount) {
        this.rewardCount = rewardCount;

        // newsCategory goes to the adapter, while rewardCount is kept here for the click remapping
        // in onItemClick.
        shareAdapter.setShowExtra(newsCategory);
        shareAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // Checked on every show, so setHeader has to run before show for the forward area to
        // appear.
        if (shareId == 0) {
            shareContainer.setVisibility(View.GONE);
        } else {
            shareContainer.setVisibility(View.VISIBLE);
        }
        // Resets the horizontal list to its first item each time, so a reused dialog does not open
        // scrolled to where it was left.
        shareList.scrollToPosition(0);
    }
}
