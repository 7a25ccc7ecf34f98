// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): catalogue requests, answered from
// the local catalogue (catalogue.tsv) by filtering and paging as the open API does (page from 1, count 20
// by default); results reach the callback on the main thread, an unknown album as onError.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.RelativeAlbums;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class CommonRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callBack) {
        deliver(callBack, () -> new CategoryList(new ArrayList<>(Catalogue.get().categories)));
    }

    /** category_id (0 = all), calc_dimension (1 hottest, 2 newest, 3 most played), page, count. */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        deliver(callBack, () -> new AlbumList(page(params, Catalogue.get().albumsOf(
                number(params, "category_id", 0), (int) number(params, "calc_dimension", 1)))));
    }

    /** like_count (default 3) of the hottest albums. */
    public static void getGuessLikeAlbum(Map<String, String> params, IDataCallBack<GussLikeAlbumList> callBack) {
        deliver(callBack, () -> {
            List<Album> all = Catalogue.get().albumsOf(0, 1);
            return new GussLikeAlbumList(new ArrayList<>(all.subList(0, Math.min(all.size(),
                    (int) number(params, "like_count", 3)))));
        });
    }

    /** Other albums of the same category as albumId, hottest first. */
    public static void getRelativeAlbums(Map<String, String> params, IDataCallBack<RelativeAlbums> callBack) {
        deliver(callBack, () -> {
            Catalogue.AlbumRow row = Catalogue.get().albums.get(number(params, "albumId", 0));
            if (row == null) {
                return null;
            }
            List<Album> related = Catalogue.get().albumsOf(row.categoryId, 1);
            related.remove(row.album);
            return new RelativeAlbums(related);
        });
    }

    /** q (a word of the album title or tags), page, count; hottest first. */
    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        deliver(callBack, () -> {
            String q = params.get("q") == null ? "" : params.get("q");
            List<Album> found = new ArrayList<>();
            // Matching is a plain case-sensitive substring test on the title and tags, over albums
            // taken hottest first, rather than the open API's server-side search.
            for (Album album : Catalogue.get().albumsOf(0, 1)) {
                if (album.getAlbumTitle().contains(q) || (album.getAlbumTags() != null && album.getAlbumTags().contains(q))) {
                    found.add(album);
                }
            }
            int count = (int) number(params, "count", 20);
            return new SearchAlbumList(page(params, found), (found.size() + count - 1) / count);
        });
    }

    /** album_id, sort (asc/desc by order in the album), page, count. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        deliver(callBack, () -> {
            Catalogue.AlbumRow row = Catalogue.get().albums.get(number(params, "album_id", 0));
            if (row == null) {
                return null;
            }
            List<Track> tracks = new ArrayList<>(row.tracks);
            if ("desc".equals(params.get("sort"))) {
                Collections.reverse(tracks);
            }
            int count = (int) number(params, "count", 20);
            Album album = row.album;
            return new TrackList(album.getAlbumTitle(), album.getAlbumIntro(), album.getCoverUrlLarge(),
                    tracks.size(), (tracks.size() + count - 1) / count, page(params, tracks));
        });
    }

    private static long number(Map<String, String> params, String key, long otherwise) {
        String value = params.get(key);
        return value == null ? otherwise : Long.parseLong(value);
    }

    private static <T> List<T> page(Map<String, String> params, List<T> all) {
        int count = (int) number(params, "count", 20);
        int from = Math.min(all.size(), ((int) number(params, "page", 1) - 1) * count);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private static <T> void deliver(IDataCallBack<T> callBack, Supplier<T> answer) {
        // Nothing is fetched, yet the answer is still posted to the main looper, so the callback
        // runs after the call has returned and never inside it, as with the SDK's network
        // requests.
        MAIN.post(() -> {
            T result = answer.get();
            if (result == null) {
                callBack.onError(604, "album not found");
            } else {
                callBack.onSuccess(result);
            }
        });
    }
}
