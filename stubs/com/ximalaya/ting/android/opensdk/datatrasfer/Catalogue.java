// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): the audio catalogue behind
// CommonRequest, read once from catalogue.tsv beside this class (on the class path). Rows, tab-separated:
//   C id name                                                      a category
//   A id categoryId title intro tags cover playCount hot updated  an album (updated: yyyy-MM-dd)
//   T albumId id title created playCount durationSeconds          a track, in album order
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Built once by get() and then shared: unlike the SDK's CommonRequest, which queries the Ximalaya
 * open platform over the network, every answer here comes from this in-memory copy of the file.
 */
final class Catalogue {
    static final class AlbumRow {
        final long categoryId;
        final long hot;
        final long updatedAt;
        final Album album;
        final List<Track> tracks = new ArrayList<>();

        AlbumRow(long categoryId, long hot, long updatedAt, Album album) {
            this.categoryId = categoryId;
            this.hot = hot;
            this.updatedAt = updatedAt;
            this.album = album;
        }
    }

    private static Catalogue instance;

    final List<Category> categories = new ArrayList<>();
    final Map<Long, AlbumRow> albums = new LinkedHashMap<>();

    static synchronized Catalogue get() {
        if (instance == null) {
            instance = new Catalogue();
            instance.load();
        }
        return instance;
    }

    /** Albums of a category (0 = all) ordered by dimension: 1 hottest, 2 newest, 3 most played. */
    List<Album> albumsOf(long categoryId, int dimension) {
        // The real service ranks albums on its side; here the order is computed from the file's
        // columns, largest first, and ties keep file order because sorting an ordered stream is
        // stable.
        Comparator<AlbumRow> order = dimension == 2 ? Comparator.comparingLong(r -> r.updatedAt)
                : dimension == 3 ? Comparator.comparingLong(r -> r.album.getPlayCount())
                : Comparator.comparingLong(r -> r.hot);
        List<Album> result = new ArrayList<>();
        albums.values().stream().filter(r -> categoryId == 0 || r.categoryId == categoryId)
                .sorted(order.reversed()).forEach(r -> result.add(r.album));
        return result;
    }

    private static long day(String date) {
        // The file gives dates without a time of day, so every stamp lands on midnight UTC+8
        // rather than a full timestamp.
        return LocalDate.parse(date).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
    }

    private void load() {
        List<String[]> albumRows = new ArrayList<>();
        Map<Long, List<String[]>> trackRows = new LinkedHashMap<>();
        InputStream in = Catalogue.class.getResourceAsStream("catalogue.tsv");
        if (in == null) {
            throw new IllegalStateException("catalogue.tsv is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] f = line.split("\t", -1);
                if (f[0].equals("C")) {
                    categories.add(new Category(Long.parseLong(f[1]), f[2]));
                } else if (f[0].equals("A")) {
                    albumRows.add(f);
                } else if (f[0].equals("T")) {
                    trackRows.computeIfAbsent(Long.parseLong(f[1]), k -> new ArrayList<>()).add(f);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String[] a : albumRows) {
            long id = Long.parseLong(a[1]);
            List<String[]> rows = trackRows.getOrDefault(id, new ArrayList<>());
            Album album = new Album(id, a[3], a[4], a[5], a[6], Long.parseLong(a[7]), rows.size());
            AlbumRow row = new AlbumRow(Long.parseLong(a[2]), Long.parseLong(a[8]), day(a[9]), album);
            SubordinatedAlbum owner = new SubordinatedAlbum(id, a[3], a[6]);
            for (String[] t : rows) {
                row.tracks.add(new Track(Long.parseLong(t[2]), owner, row.tracks.size(), t[3], day(t[4]),
                        Long.parseLong(t[5]), Integer.parseInt(t[6])));
            }
            albums.put(id, row);
        }
    }
}
