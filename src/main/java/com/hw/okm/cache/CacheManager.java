/*
 * Process-wide key-value cache with an in-memory map and optional files under the app's
 * cache_manager directory. put wraps the value in an Entry with an absolute expiry time and stores
 * it in memory, on disk or both. get checks memory first, then reads the key's file and copies the
 * result into memory, then removes an expired entry from both places. All public methods
 * synchronize on the single instance, so calls from different threads run one at a time.
 */
package com.hw.okm.cache;

import android.content.Context;

import com.hw.okm.utils.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 键值缓存：内存一份，可序列化的对象另存一份到磁盘（cache_manager 目录）。
 * 过期时间为毫秒，小于 0 表示不过期。
 */
public class CacheManager {

    private static CacheManager instance;

    private final File dir;
    private final Map<String, Entry> memory = new HashMap<>();

    private static class Entry implements Serializable {
        final Object value;
        final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }

        boolean expired() {
            // An expireAt of -1 means the entry never expires. Example: put at time T with expire
            // 60000 gives expireAt T+60000, and the entry counts as expired from T+60001 on. An
            // expire of 0 gives expireAt T, so the entry expires after the next millisecond.
            return expireAt > 0 && System.currentTimeMillis() > expireAt;
        }
    }

    private CacheManager(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "cache_manager");
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public synchronized void put(String key, Object value, boolean toMemory, boolean toDisk, long expire) {
        Entry entry = new Entry(value, expire < 0 ? -1 : System.currentTimeMillis() + expire);
        if (toMemory) {
            memory.put(key, entry);
        }
        // The whole Entry goes through ObjectOutputStream, so a value that is not Serializable
        // stays in memory only, even when toDisk is true.
        if (toDisk && value instanceof Serializable) {
            // 先整个序列化，成功后才写文件，避免留下写了一半的文件
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(entry);
                }
                try (FileOutputStream file = new FileOutputStream(fileOf(key))) {
                    file.write(bytes.toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized Object get(String key) {
        Entry entry = memory.get(key);
        if (entry == null) {
            File file = fileOf(key);
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    entry = (Entry) in.readObject();
                    memory.put(key, entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // An unreadable file is reported and left in place, and the call returns null.
        if (entry == null) {
            return null;
        }
        if (entry.expired()) {
            remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        fileOf(key).delete();
    }

    private File fileOf(String key) {
        return new File(dir, Md5Utils.md5(key));
    }
}
