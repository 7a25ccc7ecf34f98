/*
 * Bottom share sheet like the single-poster dialog, with a horizontal list of candidate posters
 * above the image. The list's adapter gets messageHandler and reports a pick through message 823.
 * The handler stores it in selectedIndex and calls loadPoster, which builds the image URL as
 * posterUrlPrefix followed by that value and also passes the value to the hosting activity.
 * setUrlPrefix is the public entry point: it records the prefix, resets the choice to the
 * adapter's first poster id and loads it. A visible progress bar blocks all three share buttons
 * until the Glide load ends.
 */
package com.hw.okm.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hw.okm.R;
import com.hw.okm.adapter.SharePosterNewsAdapter;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;

@SuppressLint("HandlerLeak")
public class SharePosterNewsDialog extends Dialog {

    private ImageView posterImage;
    private RecyclerView newsList;
    private SharePosterNewsAdapter newsAdapter;
    private LinearLayout firstShareLayout, secondShareLayout, thirdShareLayout;
    private TextView closeButton;
    private ProgressBar progressBar;
    /**
     * Set by setUrlPrefix; loadPoster appends selectedIndex to it to form the poster URL.
     */
    private String posterUrlPrefix;
    /**
     * Holds a value taken from the adapter's poster ids or from a message's arg1, not necessarily
     * a list position; it serves both as the URL suffix and as what the host activity is told.
     */
    private int selectedIndex;

    /**
     * Passed to the adapter in findViews, so it must be assigned before findViews runs, as the
     * constructor does.
     */
    private int posterType;

    // message 823 from the adapter carries the chosen poster in arg1
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are ignored.
            if (msg.what == 823) {
                selectedIndex = msg.arg1;
                loadPoster();
            }
        }
    };

    private Context context;

    public SharePosterNewsDialog(Context context, int posterType) {
        super(context, R.style.DialogTheme);

        setContentView(R.layout.dialog_share_poster_news);
        setCanceledOnTouchOutside(true);
        // context and posterType are assigned before findViews because the layout manager and
        // adapter built there read them; reversing the order would hand them null and 0.
        this.context = context;
        this.posterType = posterType;
        findViews();
        bindClickListeners();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.DialogAnimationLeave);
    }

    private void bindClickListeners() {

        firstShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    TipDialog.make(context, R.string.share_loading_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).shareImageToWeChat(0);
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).shareImageToWeChat(0);
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareImageToWechat(0);
                }
            }
        });

        secondShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    TipDialog.make(context, R.string.share_loading_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).shareImageToWeChat(1);
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).shareImageToWeChat(1);
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareImageToWechat(1);
                }
            }
        });

        thirdShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    TipDialog.make(context, R.string.share_loading_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (context instanceof BaseShareActivity) {
                    ((BaseShareActivity) context).shareImageToQq();
                } else if (context instanceof BaseShareFragmentActivity) {
                    ((BaseShareFragmentActivity) context).shareImageToQQ();
                } else if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareImageToQq();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void findViews() {

        posterImage = (ImageView) findViewById(R.id.share_poster_image);
        newsList = (RecyclerView) findViewById(R.id.recyclerview_news);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal orientation lays the candidate posters out in a single scrolling row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        newsList.setLayoutManager(manager);
        // The adapter receives the handler rather than a callback, so poster picks arrive as
        // messages on the handler's thread.
        newsAdapter = new SharePosterNewsAdapter(context, posterType, messageHandler);
        newsList.setAdapter(newsAdapter);
        firstShareLayout = (LinearLayout) findViewById(R.id.layout_share_qq);
        secondShareLayout = (LinearLayout) findViewById(R.id.layout_share_wx_friend);
        thirdShareLayout = (LinearLayout) findViewById(R.id.layout_share_wx_timeline);
        closeButton = (TextView) findViewById(R.id.btn_close);

        progressBar = (ProgressBar) findViewById(R.id.poster_progressbar);

    }

    private void loadPoster() {

        // Shown before the request starts, so any share click during the load is refused with a
        // tip.
        progressBar.setVisibility(View.VISIBLE);
        // Example: prefix "p/" and selectedIndex 7 give the model string "p/7".
        GlideImageUtils.loadUrlImageWithListener(context, posterUrlPrefix + selectedIndex, posterImage, new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // Success or failure hides the bar. While it is visible, the share buttons refuse to
                // act.
                progressBar.setVisibility(View.GONE);
                // Returning false leaves it to Glide to set the drawable on posterImage.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });

        // The host is told the chosen value as soon as the load starts, not when it finishes; the
        // fragment-based base class receives it through setPageIndex, the other two through
        // setImageIndex.
        if (context instanceof BaseShareActivity) {
            ((BaseShareActivity)context).setImageIndex(selectedIndex);
        } else if (context instanceof BaseShareFragmentActivity) {
            ((BaseShareFragmentActivity)context).setPageIndex(selectedIndex);
        } else if (context instanceof BaseShareAppCompatActivity) {
            ((BaseShareAppCompatActivity)context).setImageIndex(selectedIndex);
        }
    }

    /**
     * Besides a pick message from the adapter, this is the only path that calls loadPoster.
     */
    public void setUrlPrefix(String urlPrefix) {
        this.posterUrlPrefix = urlPrefix;

        // With no adapter or an empty id array, selectedIndex keeps its previous value (0 on the
        // first call), and that value is loaded with the new prefix.
        if (newsAdapter != null && newsAdapter.getPosterIds() != null && newsAdapter.getPosterIds().length > 0) {
            selectedIndex = newsAdapter.getPosterIds()[0];
            // If the adapter's highlighted position is past the first item, it is moved back to 0
            // and redrawn so the highlight matches the poster id just loaded.
            if (newsAdapter.getSelectedIndex() > 0) {
                newsAdapter.setSelectedIndex(0);
                newsAdapter.notifyDataSetChanged();
            }
        }
        loadPoster();
    }


}
