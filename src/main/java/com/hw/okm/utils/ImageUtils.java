/*
 * Stateless helpers for images. They decide whether a URL is a GIF or whether given dimensions
 * make a long image, and build a shape drawable with three rounded corners. They also create
 * Universal Image Loader display options, a hashed cache path under Glide's photo cache directory
 * and the EXIF rotation in degrees. Finally, they read an image file's size without decoding its
 * pixels. Each long-image check ends in isLongImage, whatever form the size arrives in.
 */
package com.hw.okm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

/**
 * 图片相关
 */
public class ImageUtils {

    public static boolean isGifFile(String url) {
        if (TextHelper.isBlank(url)) {
            return false;
        }
        // The suffix test is case-sensitive, so ".GIF" or a URL with a query string after ".gif"
        // is not treated as a GIF.
        return url.endsWith(".gif");
    }
    /**
     * 判断图片是否是长图
     */
    public static boolean isLongImage(int width, int height) {
        // Uses integer division: 100 by 300 gives 3 > 2, a long image, while 100 by 299 gives 2,
        // not long, so the height must be at least three times the width. A width of 0 or below
        // returns false before the division.
        return width > 0 && height / width > 2;
    }

    /*
    * 根据之前存储的图片尺寸判断，是否是长图
    * */
    public static boolean isLongImageSize(String imageSize) {
        // Example: "5*" splits into a single part and "*5" into an empty first part; both throw
        // inside the try and return false.
        if (TextHelper.isBlank(imageSize) || !imageSize.contains("*")) {
            return false;
        }
        String[] sizes = imageSize.split("[*]");
        try {
            int width = Integer.parseInt(sizes[0]);
            int height = Integer.parseInt(sizes[1]);
            return isLongImage(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
    * 判断一个大小数组是否是长图
    * @param ary 一个大小数组
    * @return 是否是长图
    * */
    public static boolean isLongImageArray(int[] ary) {
        // Expects exactly {width, height}, the shape getImageSize returns; null or any other
        // length gives false.
        if (ary == null || ary.length != 2) {
            return false;
        }
        int width = ary[0];
        int height = ary[1];
        return isLongImage(width , height);
    }

    /*
    * 创建一个右上角为直角、其余三角为圆角的背景
    * @param context 上下文
    * @param color 颜色
    * @param radius 半径
    * */
    public static GradientDrawable createRoundedDrawable(Context context, @ColorInt int color, int radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            int r = DensityUtils.dpToPx(context, radius);
            // setCornerRadii takes x and y radii for the top-left, top-right, bottom-right and
            // bottom-left corners in that order, so zeroing indices 2 and 3 squares only the
            // top-right corner.
            float[] rids = new float[8];
            rids[0] = r;
            rids[1] = r;

            rids[2] = 0;
            rids[3] = 0;

            rids[4] = r;
            rids[5] = r;

            rids[6] = r;
            rids[7] = r;
            gradientDrawable.setCornerRadii(rids);
            return gradientDrawable;
        } catch (Exception e) {
            // Any failure yields an empty GradientDrawable with no color or corners instead of an
            // exception.
            return new GradientDrawable();
        }
    }


    /*
    * 创建一个通用的Universal imageloader创建的DisplayImageOptions
    * @return DisplayImageOptions实例
    * */
    public static DisplayImageOptions createDisplayOptions() {
        // Caches in memory and on disk and decodes at ARGB_8888, four bytes per pixel;
        // ImageScaleType.NONE keeps the image at full size instead of scaling it down.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        optionsBuilder.imageScaleType(ImageScaleType.NONE);
        return optionsBuilder.build();
    }

    public static String buildCacheFilePath(Context context, String url) {
        try {
            // The URL's UTF-8 bytes hash with SHA-256 to 32 bytes, hex-encoded to 64 characters,
            // with ".0" appended inside Glide's photo cache directory. null is returned only when
            // the algorithm or charset is missing, and a null url throws.
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] buf = sha.digest(url.getBytes("UTF-8"));
            return Glide.getPhotoCacheDir(context) + "/" + new String(Hex.encodeHex(buf)) + ".0";
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getExifRotation(String imageUri) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(imageUri);
            final int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the four plain rotations map to degrees; mirrored, transposed or unknown
            // orientations, and files that cannot be read, all give 0.
            switch (result) {
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * 只解码图片边界，宽高在 outWidth/outHeight
     */
    public static BitmapFactory.Options getBitmapOptions(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap but fills outWidth and
        // outHeight from the file header, so no pixel memory is allocated; if decoding fails, both
        // are set to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options;
    }

    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = getBitmapOptions(imagePath);
        // Returns {width, height}, the order isLongImageArray expects.
        return new int[] {options.outWidth, options.outHeight};
    }
}
