/*
 * A bottom sheet for sending gifts. It shows the user's gold balance, a grid of gifts served by
 * GiftAdapter (which receives this dialog and the Handler), a task banner that opens TaskActivity,
 * and a danmaku strip. updateGiftInfo pushes fresh GiftBean data into the balance label and the
 * adapter. showGiftDanmus schedules one scrolling entry per gift record on the shared Handler,
 * staggered in time. Each entry combines the sender's avatar, a coloured name, formatted gold text
 * and a gift icon looked up by name.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.anbetter.danmuku.DanMuView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.adapter.GiftAdapter;
import com.hw.okm.bean.GiftBean;
import com.hw.okm.bean.GiftData;
import com.hw.okm.utils.CenteredImageSpan;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.UserSession;

import java.util.List;

public class GiftDialog extends Dialog {
    private Context context;
    private Handler handler;
    /**
     * initViews calls prepare() on this view once, before showGiftDanmus adds any entries.
     */
    private DanMuView danmuView;

    private LinearLayout taskBanner;
    private TextView goldText;

    private GridView giftGrid;
    private GiftAdapter giftAdapter;

    public GiftDialog(Context context, Handler handler) {
        super(context, 2131952437);
        setContentView(2131558878);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.handler = handler;

        // initViews must run before bindBannerClick, because the banner listener is attached to
        // the taskBanner that initViews assigns.
        initViews();
        bindBannerClick();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);//完成底部显示
        getWindow().setWindowAnimations(2131952436);
    }

    private void bindBannerClick() {
        taskBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TaskActivity.class));
            }
        });
    }

    private void initViews() {
        danmuView = findViewById(2131362296);
        danmuView.prepare();
        taskBanner = findViewById(2131363387);
        goldText = findViewById(2131364848);
        // Logged-out users get a hidden banner. Its click listener is still attached but cannot be
        // reached while the banner is GONE.
        if (!UserSession.isLoggedIn()) {
            taskBanner.setVisibility(View.GONE);
        }
        giftGrid = findViewById(2131362541);
        giftAdapter = new GiftAdapter(context, this, handler);
        giftGrid.setAdapter(giftAdapter);
    }

    public void showGiftDanmus(List<GiftData> giftDatas) {
        // Entry i is posted i*200 ms later, so three gifts appear at 0, 200 and 400 ms. An empty
        // list posts nothing. The posts run on the caller's Handler thread.
        for (int i = 0; i < giftDatas.size(); i++) {
            long commitId = i * 200L;
            GiftData gift = giftDatas.get(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.anbetter.danmuku.model.DanMuModel DanMu = new com.anbetter.danmuku.model.DanMuModel();
                    DanMu.setDisplayType(1);
                    DanMu.setPriority(50);
                    DanMu.marginLeft = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 30);
                    DanMu.avatarHeight = DanMu.avatarWidth = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 26);

                    String avatar = gift.getUser().getIcon();
                    com.bumptech.glide.request.RequestOptions requestOptions =
                            com.bumptech.glide.request.RequestOptions.circleCropTransform();
                    com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options =
                            new com.bumptech.glide.request.RequestOptions();
                    options.dontAnimate().placeholder(2131232087).centerCrop().error(2131232087).diskCacheStrategy(DiskCacheStrategy.ALL);

                    // The avatar loads asynchronously, and DanMu.avatar is set only when Glide
                    // delivers the bitmap. That can happen after danmuView.add further down has
                    // already run. The circle-crop options are applied after the centre-crop ones.
                    com.bumptech.glide.Glide.with(context).asBitmap().load(avatar).apply(options).apply(requestOptions)
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            DanMu.avatar = resource;
                        }
                    });

                    // 礼物名字和描述颜色区分
                    String name = gift.getUser().getName();
                    // Only the name range gets the colour span. For example, a four-character name
                    // colours indices 0 to 3, and the formatted gold text keeps the default
                    // textColor.
                    String gift_str = String.format(context.getString(2131886576),
                            gift.getGold());
                    SpannableString spannableString = new SpannableString(name + gift_str);
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, 2131100247)),
                            0, name.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 礼物图标
                    String image_name = String.format(context.getString(2131886970), gift.getGiftId());
                    // The drawable name is built from the gift id. getIdentifier returns 0 when no
                    // such drawable exists, and getDrawable(0) then throws
                    // Resources.NotFoundException.
                    int resourceId = context.getResources().getIdentifier(image_name, "drawable",
                            context.getPackageName());
                    Drawable drawable = context.getResources().getDrawable(resourceId);
                    // Scales the icon to two fifths of its natural size; for example, 100x60
                    // becomes 40x24 after integer division.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 5,
                            drawable.getIntrinsicHeight() * 2 / 5); // 调整图片大小
                    // The image span covers the last five characters of the combined text. In a
                    // 20-character string it spans indices 15 to 20, so those characters are drawn
                    // as the icon instead of as text. Text shorter than five characters gives a
                    // negative start, and setSpan would throw.
                    int icon_index = spannableString.length() - 5;
                    int text_end_index = spannableString.length();
                    spannableString.setSpan(new CenteredImageSpan(drawable, 1),
                            icon_index, text_end_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    DanMu.textSize = com.anbetter.danmuku.model.utils.DimensionUtil.spToPx(context, 13);
                    DanMu.textColor = ContextCompat.getColor(context, com.aliyun.demo.R.color.white);
                    DanMu.textMarginLeft = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 5);
                    DanMu.text = spannableString;
                    // 弹幕背景
                    DanMu.textBackground = ContextCompat.getDrawable(context, 2131231561);
                    DanMu.textBackgroundMarginLeft = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 15);
                    DanMu.textBackgroundPaddingTop = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 3);
                    DanMu.textBackgroundPaddingBottom = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 5);
                    DanMu.textBackgroundPaddingRight = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(context, 12);

                    danmuView.add(DanMu);
                }
            }, commitId);
        }
    }

    /**
     * Refreshes the balance label and gives the adapter both the reward list and the whole bean,
     * then notifyDataSetChanged rebuilds the grid.
     */
    public void updateGiftInfo(GiftBean data) {
        goldText.setText(data.getGold());
        giftAdapter.setData(data.getRewardGift(), data);
        giftAdapter.notifyDataSetChanged();
    }
}
