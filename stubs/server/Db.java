// Part of the local stand-in for the app's HTTP backend (see OkmServer): the in-memory store,
// seeded from seed.json. Tables are lists of JSON-like maps, newest first; relations (follows,
// praises, stores, votes, joins, blocks...) are keys "kind|a|b" with the time they were set.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Db {
    static final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    static Map<String, Object> cfg = new HashMap<>();
    static final Map<String, Long> rel = new LinkedHashMap<>();
    static final Map<String, Long> sessions = new HashMap<>();
    static final Map<String, String> sms = new HashMap<>();
    static final Map<String, Integer> counters = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    private static long seq = 100000;

    @SuppressWarnings("unchecked")
    static void load(String json) {
        Map<String, Object> root = (Map<String, Object>) Json.parse(json);
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getKey().equals("config")) {
                cfg = (Map<String, Object>) e.getValue();
            } else if (e.getKey().equals("sessions")) {
                for (Map.Entry<String, Object> s : ((Map<String, Object>) e.getValue()).entrySet())
                    sessions.put(s.getKey(), Api.L(s.getValue()));
            } else if (e.getKey().equals("relations")) {
                for (Object k : (List<Object>) e.getValue()) rel.put((String) k, now() - 3600);
            } else {
                tables.put(e.getKey(), (List<Map<String, Object>>) (List<?>) e.getValue());
            }
        }
    }

    static List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Map<String, Object> row(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (Map<String, Object> r : t(table)) if (v.equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    static Map<String, Object> add(String table, Map<String, Object> r) {
        t(table).add(0, r);
        return r;
    }

    static long id() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String day() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static boolean has(String kind, Object a, Object b) {
        return rel.containsKey(kind + "|" + a + "|" + b);
    }

    /** Sets or clears a relation; answers whether it was there before. */
    static boolean put(String kind, Object a, Object b, boolean on) {
        String k = kind + "|" + a + "|" + b;
        boolean was = rel.containsKey(k);
        if (on && !was) rel.put(k, now());
        if (!on) rel.remove(k);
        return was;
    }

    /** Every [a, b, time] of one kind, newest first. */
    static List<String[]> rels(String kind) {
        List<String[]> out = new ArrayList<>();
        String p = kind + "|";
        for (Map.Entry<String, Long> e : rel.entrySet()) {
            if (!e.getKey().startsWith(p)) continue;
            String[] ab = e.getKey().substring(p.length()).split("\\|", 2);
            out.add(0, new String[]{ab[0], ab[1], String.valueOf(e.getValue())});
        }
        return out;
    }

    /** The a's related to b (e.g. the fans of a user). */
    static List<String> as(String kind, Object b) {
        List<String> out = new ArrayList<>();
        for (String[] r : rels(kind)) if (r[1].equals(String.valueOf(b))) out.add(r[0]);
        return out;
    }

    /** The b's that a is related to (e.g. the users someone follows). */
    static List<String> bs(String kind, Object a) {
        List<String> out = new ArrayList<>();
        for (String[] r : rels(kind)) if (r[0].equals(String.valueOf(a))) out.add(r[1]);
        return out;
    }

    static int count(String kind, Object b) {
        return as(kind, b).size();
    }

    /** Counts one action of a user today (tasks, level). */
    static void bump(long uid, String action) {
        counters.merge(uid + "|" + action + "|" + day(), 1, Integer::sum);
    }

    static int today(long uid, String action) {
        return counters.getOrDefault(uid + "|" + action + "|" + day(), 0);
    }
}
