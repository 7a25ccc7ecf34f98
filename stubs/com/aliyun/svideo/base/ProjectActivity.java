// Stand-in helper for the Aliyun short-video demo screens (recorder, import, crop); no such class in
// the SDK. The screen gets a video from the system (camera capture or picker), copies it into the
// app's files, writes a small project json (mOutputWidth, mOutputHeight, mVideoPath) and hands
// "project_json_path" on as the app's demo screens did, by the app's "sp_video_upload_type"
// preference (set by the screen the post started from): 0 or unset reopens the post screen
// (SpotPostActivity, feedType -1: it restores what it stashed), 1 the topic, 2 the long article and
// 3 the club screen (CLEAR_TOP|SINGLE_TOP -> their onNewIntent). It is also the activity result. A
// cancelled or unreadable pick just finishes.
package com.aliyun.svideo.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProjectActivity extends Activity {

    private static final String[] UPLOAD_TARGETS = {"com.hw.okm.activity.SpotPostActivity",
            "com.hw.okm.activity.TopicDetailActivity", "com.hw.okm.activity.LongActivity",
            "com.hw.okm.activity.ClubDetailActivity"};
    private static final String EXTRA_WIDTH = "svideo.width";
    private static final String EXTRA_HEIGHT = "svideo.height";
    private static final String EXTRA_MAX_MS = "svideo.maxMs";
    private static final String EXTRA_CAPTURE = "svideo.capture";

    /** resolutionMode 0..3 = 360/480/540/720 wide; ratioMode 0 = 3:4, 1 = 1:1, otherwise 9:16. */
    public static void start(Context context, Class<? extends Activity> screen, int resolutionMode, int ratioMode,
                             int maxMs, boolean capture) {
        int[] widths = {360, 480, 540, 720};
        int width = widths[Math.max(0, Math.min(3, resolutionMode))];
        int height = ratioMode == 0 ? width * 4 / 3 : ratioMode == 1 ? width : width * 16 / 9;
        Intent intent = new Intent(context, screen).putExtra(EXTRA_WIDTH, width).putExtra(EXTRA_HEIGHT, height)
                .putExtra(EXTRA_MAX_MS, maxMs).putExtra(EXTRA_CAPTURE, capture);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent source;
        if (getIntent().getBooleanExtra(EXTRA_CAPTURE, false)) {
            source = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra(EXTRA_MAX_MS, 0) / 1000);
        } else {
            source = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        }
        try {
            startActivityForResult(source, 1);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String project = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            project = writeProject(data.getData());
        }
        if (project != null) {
            Intent back = new Intent().putExtra("project_json_path", project);
            setResult(RESULT_OK, back);
            int type = getSharedPreferences("okm", MODE_PRIVATE).getInt("sp_video_upload_type", 0);
            back.setClassName(this, UPLOAD_TARGETS[type]);
            if (type == 0) {
                back.putExtra("feedType", -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            startActivity(back);
        }
        finish();
    }

    private String writeProject(Uri uri) {
        String name = String.valueOf(System.currentTimeMillis());
        File video = Constants.getFile(this, name + ".mp4");
        File json = Constants.getFile(this, name + ".json");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(video)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(json)) {
            JSONObject project = new JSONObject()
                    .put("mOutputWidth", getIntent().getIntExtra(EXTRA_WIDTH, 720))
                    .put("mOutputHeight", getIntent().getIntExtra(EXTRA_HEIGHT, 1280))
                    .put("mVideoPath", video.getPath());
            out.write(project.toString().getBytes("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
        return json.getPath();
    }

    /** The source video of a project json, or null when the file cannot be read. */
    public static String videoPathOf(String projectJsonPath) {
        try (InputStream in = new java.io.FileInputStream(projectJsonPath)) {
            byte[] bytes = new byte[(int) new File(projectJsonPath).length()];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, "UTF-8")).optString("mVideoPath", null);
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }
}
