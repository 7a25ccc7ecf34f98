/*
 * Sizes image views and image grids in pixels before display. setImageViewSize and
 * setImageSizeWithMargin parse a stored "width*height" string. They give long images a fixed box
 * and scale other images to a maximum width, capped by a maximum height. setGridColumns picks two
 * or three equal columns from the item count and the screen width. Each method writes into the
 * view's existing layout params, so the views must already have params attached.
 */
package com.hw.okm.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 图片与布局相关的工具类
 */
public class ImageLayoutUtils {
    /*
    * 设置图片正常大小（需要等比设置）
    * @param context 上下文
    * @param imageView 图片
    * @param imageSize 图片大小
    * */
    public static void setImageViewSize(Context context, ImageView imageView, String imageSize) {
        // Bounds are two-thirds of two dimension resources; a blank or "0*0" size is replaced by
        // these bounds, which then fill the box exactly because the scaled height works out to the
        // height bound.
        int screenWidth2_3 = context.getResources().getDimensionPixelSize(2131165946) * 2 / 3;// 图片宽度的最大边界
        int screenHeight2_3 = context.getResources().getDimensionPixelSize(2131165945) * 2 / 3;// 图片高度的最大边界

        if (TextHelper.isBlank(imageSize) || "0*0".equals(imageSize)) {
            imageSize = screenWidth2_3 + "*" + screenHeight2_3;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // The pattern [*] matches a literal asterisk; fewer than two parts, as in "800", leave the
        // view untouched, and parts after the second are ignored.
        String[] sizes = imageSize.split("[*]");
        if (sizes.length < 2) {
            return;
        }
        int width = 0;
        int height = 0;
        try {
            width = Integer.parseInt(sizes[0]);// 图片宽度
            height = Integer.parseInt(sizes[1]);// 图片高度
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return;
        }
        // Long images, whose height is at least three times their width (see
        // ImageUtils.isLongImage), get a fixed 300 by 450 pixel box whatever their real size.
        if (ImageUtils.isLongImage(width, height)) {//是长图
            layoutParams.width = 300;
            layoutParams.height = 450;
        } else {// 正常图片
            // Example with a width bound of 600 and a height bound of 400: "1000*500" gives
            // 500*600/1000 = 300, which is kept, while "1000*900" gives 540, capped to 400. The
            // height is multiplied before dividing so integer division loses less.
            layoutParams.width = screenWidth2_3;//以最大宽度为图片的宽度
            //计算图片等比的高度
            int dstSizeH = height * screenWidth2_3 / width;
            //如果高度大于最大高度,以最大高度为图片的高度
            if (dstSizeH <= screenHeight2_3) {
                layoutParams.height = dstSizeH;
            } else {
                layoutParams.height = screenHeight2_3;
            }
        }

        imageView.setLayoutParams(layoutParams);
    }

    /*
    * 设置图片列表布局
    * @param context 上下文
    * @param gridView 图片列表
    * @param size 条目数量，决定列数
    * */
    public static void setGridColumns(Context context, GridView gridView, int size) {
        // Only RelativeLayout and LinearLayout params are handled, and any other params type fails
        // the cast in the else branch; the 12-unit side margins are set on the params object
        // before it is assigned back.
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        //左右边距 12
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(DensityUtils.dpToPx(context, 12.0F), 0, DensityUtils.dpToPx(context, 12.0F), 0);
        } else {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(DensityUtils.dpToPx(context, 12.0F), 0, DensityUtils.dpToPx(context, 12.0F), 0);
        }


        int width = DensityUtils.getScreenWidth(context);
        // The density is truncated to int, so 2.75 becomes 2. Example at density 3.0 on a 1080 px
        // screen: horizontalspace is 3, allSpace 18, allWidth 1080 − 72 − 18 = 990 and the column
        // width 330. Two columns give 669 px and three give 1008 px.
        int horizontalspace = (int) DensityUtils.getDensity(context);
        int allSpace = horizontalspace * 6;
        int allWidth = width - horizontalspace * 24 - allSpace;
        int parenC = allWidth / 3;
        // Counts 2 and 4 use two columns, so four items form a 2 by 2 grid, and counts 3 and 5 to
        // 9 use three. Any other count, including 0, 1 or more than 9, changes only the margins
        // and leaves the width and column count as they were.
        switch (size) {
            case 2:
            case 4:
                layoutParams.width = parenC * 2 + horizontalspace * 3;
                gridView.setLayoutParams(layoutParams);
                gridView.setNumColumns(2);
                gridView.setColumnWidth(parenC);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                layoutParams.width = parenC * 3 + allSpace;
                gridView.setLayoutParams(layoutParams);
                gridView.setNumColumns(3);
                gridView.setColumnWidth(parenC);
                break;

        }
    }

    //设置图片大小,有12的margin
    public static void setImageSizeWithMargin(Context context, ImageView imageView, String imageSize) {
        // Unlike setImageViewSize, the bounds are the full dimension values rather than
        // two-thirds, and only a 12-unit left margin is added; the parsing, long-image and scaling
        // steps are the same.
        int screenWidth2_3 = context.getResources().getDimensionPixelSize(2131165946);// 图片宽度的最大边界
        int screenHeight2_3 = context.getResources().getDimensionPixelSize(2131165945);// 图片高度的最大边界
        if (TextHelper.isBlank(imageSize) || "0*0".equals(imageSize)) {
            imageSize = screenWidth2_3 + "*" + screenHeight2_3;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        //左边距 12
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(DensityUtils.dpToPx(context, 12.0F), 0, 0, 0);
        } else {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(DensityUtils.dpToPx(context, 12.0F), 0, 0, 0);
        }

        String[] sizes = imageSize.split("[*]");
        if (sizes.length < 2) {
            return;
        }
        int width = 0;
        int height = 0;
        try {
            width = Integer.parseInt(sizes[0]);// 图片宽度
            height = Integer.parseInt(sizes[1]);// 图片高度
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return;
        }

        if (ImageUtils.isLongImage(width,height)) {//是长图
            layoutParams.width = 300;
            layoutParams.height = 450;
        } else {// 正常图片
            layoutParams.width = screenWidth2_3;//以最大宽度为图片的宽度
            //计算图片等比的高度
            int dstSizeH = height * screenWidth2_3 / width;
            //如果高度大于最大高度,以最大高度为图片的高度
            if (dstSizeH <= screenHeight2_3) {
                layoutParams.height = dstSizeH;
            } else {
                layoutParams.height = screenHeight2_3;
            }
        }

        imageView.setLayoutParams(layoutParams);
    }
}
