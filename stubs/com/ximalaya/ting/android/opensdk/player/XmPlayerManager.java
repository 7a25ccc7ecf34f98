// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): the audio player. No sound is played: it keeps
// the state the app reads (play list, current index, playing, connected, play mode) and tells the status
// listeners of each change; init connects on the main thread and then tells the connect listeners.
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {
    private static XmPlayerManager instance;

    private final List<IXmPlayerStatusListener> statusListeners = new ArrayList<>();
    private final List<IConnectListener> connectListeners = new ArrayList<>();
    private List<Track> playList = new ArrayList<>();
    private int currentIndex = -1;
    private boolean playing;
    private boolean connected;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /**
     * Only drops the singleton; the SDK's release also shuts its player down.
     */
    public static synchronized void release() {
        instance = null;
    }

    /**
     * Both arguments are ignored and no service starts; the SDK's init runs its player service
     * with this notification.
     */
    public void init(int notificationId, Notification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            for (IConnectListener listener : new ArrayList<>(connectListeners)) {
                listener.onConnected();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void addOnConnectedListerner(IConnectListener listener) {
        connectListeners.add(listener);
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    public List<Track> getPlayList() {
        return playList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayableModel getCurrSound() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public void playList(List<Track> list, int startIndex) {
        PlayableModel last = getCurrSound();
        playList = new ArrayList<>(list);
        currentIndex = startIndex;
        start(last);
    }

    public void playNext() {
        if (currentIndex + 1 < playList.size()) {
            PlayableModel last = getCurrSound();
            currentIndex++;
            start(last);
        }
    }

    public void play() {
        if (!playing && getCurrSound() != null) {
            start(getCurrSound());
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            for (IXmPlayerStatusListener listener : new ArrayList<>(statusListeners)) {
                listener.onPlayPause();
            }
        }
    }

    /**
     * Callbacks fire at once on the calling thread; no progress, buffering, completion or error
     * callback is ever sent, though the SDK's player sends them while it plays.
     */
    private void start(PlayableModel last) {
        PlayableModel current = getCurrSound();
        playing = true;
        for (IXmPlayerStatusListener listener : new ArrayList<>(statusListeners)) {
            if (current != null && !current.equals(last)) {
                listener.onSoundSwitch(last, current);
            }
            listener.onPlayStart();
        }
    }

    public interface IConnectListener {
        void onConnected();
    }
}
