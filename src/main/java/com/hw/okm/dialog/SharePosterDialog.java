/*
 * Bottom-anchored share sheet that shows one poster image loaded by URL and offers three share
 * buttons plus a close button. The constructor sets the layout, caches views in findViews, wires
 * clicks, then stretches the window to the screen width. loadPoster shows the progress bar and
 * starts a Glide load whose listener hides it again. The share handlers read only that bar's
 * visibility, so no share starts while the image is still loading. Each share click dismisses the
 * dialog and forwards to the hosting activity, found by checking the context against three base
 * share activity types.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hw.okm.R;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;

public class SharePosterDialog extends Dialog {

    private ImageView posterImage;
    private LinearLayout firstShareLayout, secondShareLayout, thirdShareLayout;
    private TextView closeButton;
    private ProgressBar progressBar;
    /**
     * Kept so the click handlers and loadPoster can reach the host; a share click casts it to one
     * of the base share activities.
     */
    private Context context;

    public SharePosterDialog(Context context) {
        super(context, R.style.DialogTheme);

        // The layout must be set before findViews, because findViewById only searches the content
        // view; otherwise every field would stay null and bindClickListeners would throw.
        setContentView(R.layout.dialog_share_poster);
        setCanceledOnTouchOutside(true);
        this.context = context;
        findViews();
        bindClickListeners();

        // Full screen width plus bottom gravity makes the dialog sit as a sheet along the bottom
        // edge; changes to lp take effect only once passed back through setAttributes.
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
                // A visible bar means the poster request has not finished, so the click shows a
                // tip and leaves the dialog open instead of sharing.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    TipDialog.make(context, R.string.share_loading_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissal comes before the share call; if the context is none of the three base
                // types, the dialog just closes and nothing is shared.
                dismiss();
                // The 0 here and the 1 in the next handler are passed unchanged to the activity's
                // WeChat method; because of the check order, a context matching several types
                // takes the first matching branch.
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
                // This handler calls the QQ share methods, which take no argument and are spelled
                // differently in each base class.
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
        firstShareLayout = (LinearLayout) findViewById(R.id.layout_share_qq);
        secondShareLayout = (LinearLayout) findViewById(R.id.layout_share_wx_friend);
        thirdShareLayout = (LinearLayout) findViewById(R.id.layout_share_wx_timeline);
        closeButton = (TextView) findViewById(R.id.btn_close);

        progressBar = (ProgressBar) findViewById(R.id.poster_progressbar);

    }

    /**
     * Shows the progress bar, then starts the load. The share buttons stay blocked until
     * onResourceReady or onLoadFailed hides the bar.
     */
    public void loadPoster(String posterUrl) {

        progressBar.setVisibility(View.VISIBLE);
        GlideImageUtils.loadUrlImageWithListener(context, posterUrl, posterImage, new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on and place the drawable in posterImage;
                // returning true would mean the listener consumed the result and the image would
                // not be shown.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Failure also hides the bar, so the share buttons become usable even when no
                // poster is shown.
                return false;
            }
        });
    }


}
