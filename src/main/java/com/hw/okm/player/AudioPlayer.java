/*
 * Reads an article aloud with Android's TextToSpeech. speakFrom queues the text from a given
 * offset in pieces of at most CHUNK characters, and each piece's utterance id is its start offset.
 * The progress callbacks turn that id back into the position being read, so pause and resume can
 * go on from the same place. When the last piece is done, playNext loads the next article from
 * PlaybackState's list through skipTo and play. The engine is created lazily and speaks only after
 * onInit reports success.
 */
package com.hw.okm.player;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.utils.TextHelper;

import java.util.List;
import java.util.Locale;

/**
 * 用系统语音合成朗读新闻。文字按段送给 TextToSpeech，读到的位置随进度记下，暂停后从该处继续；
 * 一篇读完接着读 PlaybackState 朗读列表里的下一篇。
 */
public class AudioPlayer {
    /**
     * Longest piece handed to the engine in one call.
     */
    private static final int CHUNK = 3000;

    private final Context context;
    private TextToSpeech tts;
    /**
     * False until onInit succeeds. speakFrom does nothing before then, and onInit starts speaking
     * from offset when a play was asked for in the meantime.
     */
    private boolean ready;
    private String text;
    /**
     * Offset in text of the next character to read.
     */
    private int offset;
    /**
     * playing means an article is loaded and not stopped; paused is set inside that state, so
     * isPlaying needs playing and not paused.
     */
    private boolean playing;
    private boolean paused;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    private void ensureEngine() {
        // The engine is built once and reused until release sets it back to null.
        if (tts != null) {
            return;
        }
        ready = false;
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The tts check skips setup when release ran before the engine finished starting.
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    ready = true;
                    tts.setLanguage(Locale.CHINA);
                    tts.setSpeechRate(PlaybackState.getSpeed());
                    if (playing) {
                        speakFrom(offset);
                    }
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // The utterance id is the piece's start offset written as a decimal string, so
                // parsing it gives the offset where this piece begins.
                offset = Integer.parseInt(utteranceId);
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                // start is counted within the piece. Example: piece "3000" with start 120 gives
                // offset 3120.
                offset = Integer.parseInt(utteranceId) + start;
            }

            @Override
            public void onDone(String utteranceId) {
                // The last piece is done: the article is read to its end.
                synchronized (AudioPlayer.this) {
                    // A piece is the last one when its start plus CHUNK reaches the text length.
                    // Example: for 7000 characters, piece 6000 gives 9000 >= 7000. The block holds
                    // the same lock as pause and stop, so the paused and playing checks cannot
                    // interleave with them.
                    if (text != null && Integer.parseInt(utteranceId) + CHUNK >= text.length() && playing && !paused) {
                        offset = text.length();
                        // When the list has no next article, playback ends with offset at the end
                        // of the text.
                        if (!playNext()) {
                            playing = false;
                        }
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    private void speakFrom(int from) {
        if (tts == null || !ready || text == null) {
            return;
        }
        // stop clears anything still queued, so the new pieces replace the old ones; QUEUE_ADD
        // then plays them in order.
        tts.stop();
        for (int start = from; start < text.length(); start += CHUNK) {
            // Math.min keeps the last piece inside the text.
            String piece = text.substring(start, Math.min(text.length(), start + CHUNK));
            tts.speak(piece, TextToSpeech.QUEUE_ADD, null, String.valueOf(start));
        }
    }

    /**
     * 从头朗读一篇新闻
     */
    public void play(long newsId, String text) {
        this.text = text == null ? "" : text;
        offset = 0;
        playing = true;
        paused = false;
        // On the first play the engine is not ready yet, so speakFrom returns at once and onInit
        // starts speaking from offset 0 later.
        ensureEngine();
        speakFrom(0);
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        // offset is kept, so resume goes on from the last position reported by the callbacks.
        paused = true;
        if (tts != null) {
            tts.stop();
        }
    }

    public void resume() {
        // Resuming needs a loaded article that is paused; after stop, playing is false and resume
        // does nothing.
        if (!playing || !paused) {
            return;
        }
        paused = false;
        ensureEngine();
        speakFrom(offset);
    }

    public synchronized void stop() {
        playing = false;
        paused = false;
        // offset goes back to 0, so a later play starts from the beginning.
        offset = 0;
        if (tts != null) {
            tts.stop();
        }
    }

    public void release() {
        // After release the next play or resume builds a new engine and waits for its onInit
        // again.
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * 跳到全文的百分比位置
     */
    public void seekTo(int progress) {
        if (text == null) {
            return;
        }
        // Example: text of 5000 characters and progress 40 give offset 2000; values outside 0 to
        // 100 are clamped to the text. When paused or stopped, the offset is only stored for
        // later.
        offset = Math.max(0, Math.min(text.length(), text.length() * progress / 100));
        if (isPlaying()) {
            speakFrom(offset);
        }
    }

    public void setSpeed(float speed) {
        if (tts != null) {
            tts.setSpeechRate(speed);
        }
        // Speaking restarts from offset so the new rate applies to the rest of the text at once.
        if (isPlaying()) {
            speakFrom(offset);
        }
    }

    /**
     * 朗读列表中的第 index 篇
     */
    public void skipTo(int index) {
        List<NewsDetailData> list = PlaybackState.getVoiceNews();
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        PlaybackState.setPlayIndex(index);
        NewsDetailData next = list.get(index);
        PlaybackState.setNews(next);
        // The spoken text is the title, a Chinese comma, then the content with HTML entities
        // unescaped.
        play(next.getNewsId(), next.getTitle() + "，" + TextHelper.unescapeHtml(next.getContent()));
    }

    /**
     * 读朗读列表中当前这篇之后的一篇（当前这篇不在列表里时读第一篇）；没有下一篇时返回 false
     */
    public boolean playNext() {
        List<NewsDetailData> list = PlaybackState.getVoiceNews();
        if (list == null) {
            return false;
        }
        // index stays 0 when there is no current article or it is not in the list, so the first
        // article is read. Articles are matched by newsId.
        int index = 0;
        NewsDetailData current = PlaybackState.getNews();
        for (int i = 0; current != null && i < list.size(); i++) {
            if (list.get(i).getNewsId() == current.getNewsId()) {
                index = i + 1;
                break;
            }
        }
        // When the current article is the last in the list, index equals the size and nothing more
        // is read.
        if (index >= list.size()) {
            return false;
        }
        skipTo(index);
        return true;
    }
}
