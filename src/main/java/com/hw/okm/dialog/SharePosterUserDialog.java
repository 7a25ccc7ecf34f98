/*
 * Bottom share sheet for a per-user poster. loadPoster(userId) builds the image URL from
 * ApiConfig.posterHost, the user id and a time bucket, and loads it through Glide while a progress
 * bar is shown. All three share buttons are blocked while that bar is visible. Once it is hidden,
 * they dismiss the dialog and forward to the host. Only a BaseShareAppCompatActivity host is
 * handled, so any other context just closes the dialog. The close button only dismisses.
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
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;

public class SharePosterUserDialog extends Dialog {

    private ImageView posterImage;
    private LinearLayout firstShareLayout, secondShareLayout, thirdShareLayout;
    private TextView closeButton;
    private ProgressBar progressBar;

    private Context context;

    public SharePosterUserDialog(Context context) {
        super(context, R.style.DialogTheme);

        setContentView(R.layout.dialog_share_poster_user);
        setCanceledOnTouchOutside(true);
        // Stored for the click handlers and loadPoster; the share calls cast it to
        // BaseShareAppCompatActivity after an instanceof check.
        this.context = context;
        findViews();
        bindClickListeners();

        // Full screen width plus bottom gravity makes the dialog a sheet along the bottom edge.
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
                // The first two buttons pass 0 and 1 to shareUserPosterToWechat; the third calls
                // shareLocalImageToQq, which takes no argument.
                if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareUserPosterToWechat(0);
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
                if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareUserPosterToWechat(1);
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
                if (context instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) context).shareLocalImageToQq();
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
     * Example: user id 42 with a clock reading of 250,000 ms gives the path
     * "/poster/user/uid/42/2" after the host, since 250,000 / 100,000 is 2. Any call within the
     * same 100-second bucket builds an identical URL string.
     */
    public void loadPoster(long userId) {

        // Shown first, so clicks made during the request get the loading tip instead of a share.
        progressBar.setVisibility(View.VISIBLE);
        // the last path part changes every 100 seconds
        GlideImageUtils.loadUrlImageWithListener(context, ApiConfig.posterHost + "/poster/user/uid/" + userId + "/" + System.currentTimeMillis() / 100000L, posterImage, new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide display the drawable. On failure the bar is hidden as
                // well, which unblocks the share buttons with no poster shown.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });
    }


}
