/*
 * Handles app file paths and copying. Pictures and videos go to the app's external directories, or
 * to internal storage when those are unavailable. Network saves run on background threads through
 * HttpUtil. Content URIs resolve to the MediaStore path or to a copy in the cache. copyStream
 * closes both of its streams, and the stream-copying helpers rely on that.
 */
package com.hw.okm.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.hw.okm.api.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具：缓存文件、复制、下载保存、目录大小
 */
public class FileUtils {

    /**
     * 缓存目录下的文件（不创建）
     */
    public static File getCacheFile(Context context, String name) {
        // Only builds the path; the caller creates or writes the file.
        return new File(context.getCacheDir(), name);
    }

    /**
     * 拍照/裁剪用的图片文件；cache 为 true 时放在缓存目录，否则放在图片目录
     */
    public static File createImageFile(Context context, boolean cache) {
        File dir = cache ? context.getCacheDir() : getPictureDir(context);
        // The name comes from the current milliseconds, so two calls in the same millisecond
        // return the same file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * file:// 直接取路径；content:// 先查 MediaStore，查不到就复制到缓存目录
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with no scheme is treated as a plain path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the MediaStore DATA column, which holds the file path when the
            // provider has one.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // A failed query is not fatal; the code falls through to copying the content.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Each fallback writes a new timestamped file in the cache; nothing here deletes it.
        File file = getCacheFile(context, "uri_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // copyStream closes the FileOutputStream; the input is also closed by
            // try-with-resources.
            copyStream(in, new FileOutputStream(file));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void copyFile(File src, File dest) {
        try (InputStream in = new FileInputStream(src)) {
            copyStream(in, new FileOutputStream(dest));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmap(File file, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always writes PNG, whatever the file's extension; PNG ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }

    /**
     * 在后台把网络图片下载到图片目录
     */
    public static void saveImageToGallery(Context context, String url) {
        // Returns before the download starts; the caller gets no result or error.
        download(url, new File(getPictureDir(context), "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * 在后台把视频下载到影片目录
     */
    public static void downloadVideo(Context context, String url) {
        // Falls back to internal files when external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        download(url, new File(dir != null ? dir : context.getFilesDir(),
                "VID_" + System.currentTimeMillis() + ".mp4"));
    }

    /**
     * 把 raw 资源保存到图片目录，返回保存的路径
     */
    public static String saveRawImage(Context context, int rawId, String name, String suffix) {
        // An existing file with the same name and suffix is overwritten.
        File file = new File(getPictureDir(context), name + suffix);
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            copyStream(in, new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            // null tells the caller the copy failed; a partly written file may remain.
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first, since File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFiles(child);
                }
            }
        }
        // The result of delete is ignored, so a failure leaves the file without any error.
        file.delete();
    }

    /**
     * Sums file lengths recursively; a missing path counts as 0, and an unreadable directory
     * (listFiles null) adds nothing.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例：0 -> "0.00K"，1536 -> "1.50K"，3145728 -> "3.00M"
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Under 1 MiB the size is shown in K: 1536 / 1024.0 = 1.5, shown as "1.50K".
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024) + "M";
        }
        // Anything from 1 GiB up is shown in G, however large.
        return format.format(size / 1024.0 / 1024 / 1024) + "G";
    }

    private static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Same fallback as downloadVideo: internal files when the external picture directory is
        // unavailable.
        return dir != null ? dir : context.getFilesDir();
    }

    private static void download(final String url, final File dest) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.downloadFile(url, dest.getAbsolutePath());
            }
        }).start();
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Both streams are closed in finally, even when a read or write fails, so callers must not
        // use them afterwards.
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }
}
