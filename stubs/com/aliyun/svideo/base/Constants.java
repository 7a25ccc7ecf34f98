// Stand-in for the Aliyun short-video demo's Constants: files of the video tools go to the app's
// external files directory (internal files directory when there is none).
package com.aliyun.svideo.base;

import android.content.Context;

import java.io.File;

public class Constants {

    public static File getFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, name);
    }
}
