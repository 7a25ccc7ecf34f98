// Part of the local stand-in for the app's HTTP backend (see OkmServer): the route table, one
// entry per path the app calls, and the shape builders that join stored rows with the viewer's
// own state (follow, isUp, isStore, votes...). Each handler returns the reply's "data"; keys are
// the @Expose'd names of the reply beans.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Api {
    interface H {
        Object run(Q q) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params (query, form or multipart text parts) and the reply's envelope. */
    static final class Q {
        final Map<String, String> p;
        final Map<String, Object> top = new LinkedHashMap<>();
        String code = "A00000";
        String msg = "成功";
        byte[] file;
        String fileName;

        Q(Map<String, String> p) {
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        long l(String k) {
            return L(s(k));
        }

        int i(String k, int d) {
            return has(k) ? (int) L(s(k)) : d;
        }

        long viewer() {
            Long u = Db.sessions.get(s("userCookie"));
            return u == null || Db.row("users", "uid", u) == null ? 0 : u;
        }

        long me() {
            long u = viewer();
            if (u == 0) throw new Fail("A00001", "请先登录");
            return u;
        }
    }

    static String base = "";
    static final Map<String, H> routes = new HashMap<>();

    static void r(H h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    // ---------------------------------------------------------------- small helpers

    static long L(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return (long) Double.parseDouble(String.valueOf(o).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String S(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static boolean eq(Object a, Object b) {
        return S(a).equals(S(b));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    static Map<String, Object> cfg(String k) {
        return map(Db.cfg.get(k));
    }

    static List<Object> cfgList(String k) {
        return list(Db.cfg.get(k));
    }

    static <T> List<Object> pick(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p, Function<Map<String, Object>, T> f) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(rows)) if (p.test(r)) out.add(f.apply(r));
        return out;
    }

    static Map<String, Object> page(Q q, String key, List<?> all) {
        int size = q.i("size", 10);
        if (size <= 0) size = 10;
        int p = Math.max(1, q.i("page", 1));
        int from = Math.min(all.size(), (p - 1) * size), to = Math.min(all.size(), from + size);
        return m(key, new ArrayList<>(all.subList(from, to)), "remaining", to < all.size());
    }

    static boolean like(Object text, String kw) {
        return kw.isEmpty() || S(text).contains(kw);
    }

    static List<Object> split(String s) {
        List<Object> out = new ArrayList<>();
        if (s.startsWith("[")) {
            try {
                return list(Json.parse(s));
            } catch (Exception ignored) {
                s = s.replaceAll("[\\[\\]\"]", "");
            }
        }
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static Map<String, Object> put(Map<String, Object> r, Q q, String... keys) {
        for (String k : keys) if (q.has(k)) r.put(k, q.s(k));
        return r;
    }

    static Map<String, Object> need(String table, String key, Object v) {
        Map<String, Object> r = Db.row(table, key, v);
        if (r == null) throw new Fail("E00003", "内容不存在或已删除");
        return r;
    }

    static String url(String kind, Object id) {
        return base + "/h5/" + kind + "/" + id;
    }

    // ---------------------------------------------------------------- shapes

    static final Set<String> USER_PRIV = new HashSet<>(Arrays.asList("password", "mobile", "qq", "wechat",
            "cate", "noCate", "push", "location", "search", "teenager", "exp"));

    static Map<String, Object> user(Object uidObj, long v) {
        long uid = L(uidObj);
        Map<String, Object> u = Db.row("users", "uid", uid);
        if (u == null) return null;
        Map<String, Object> r = new LinkedHashMap<>(u);
        USER_PRIV.forEach(r::remove);
        int fans = Db.count("follow", uid);
        int praise = 0;
        for (Map<String, Object> f : Db.t("feeds")) if (L(f.get("uid")) == uid) praise += Db.count("praise.feed", f.get("feedId"));
        r.put("follow", Db.has("follow", v, uid));
        r.put("isFriend", Db.has("follow", v, uid) && Db.has("follow", uid, v));
        r.put("fansCount", fans);
        r.put("gold", S(u.get("gold")));
        r.put("isSign", Db.has("sign", uid, Db.day()) ? 1 : 0);
        r.put("sign", Db.bs("sign", uid).size());
        r.put("stat", m("fans", S(fans), "follow", S(Db.bs("follow", uid).size()),
                "feed", S(pick(Db.t("feeds"), f -> L(f.get("uid")) == uid, f -> f).size()), "praise", S(praise),
                "topic", S(pick(Db.t("topics"), t -> L(t.get("uid")) == uid, t -> t).size())));
        Map<String, Object> remark = null;
        for (Map<String, Object> x : Db.t("remarks")) if (L(x.get("of")) == v && L(x.get("uid")) == uid) remark = x;
        if (remark != null) r.put("remark", remark.get("remark"));
        return r;
    }

    static List<Object> users(List<String> uids, long v) {
        List<Object> out = new ArrayList<>();
        for (String u : uids) {
            Map<String, Object> x = user(u, v);
            if (x != null) out.add(x);
        }
        return out;
    }

    static boolean visible(Object author, long v) {
        return !Db.has("block", v, L(author));
    }

    static int commentCount(int source, Object id) {
        return pick(Db.t("comments"), c -> L(c.get("source")) == source && eq(c.get("sourceId"), id), c -> c).size();
    }

    static Map<String, Object> vote(String kind, Object id, Map<String, Object> poll, long v) {
        if (poll == null) return null;
        String k = "vote." + kind + "." + id;
        List<Object> items = new ArrayList<>();
        int total = 0;
        for (Object o : list(poll.get("items"))) {
            Map<String, Object> it = map(o);
            int c = Db.count(k, it.get("itemId"));
            total += c;
            items.add(m("itemId", it.get("itemId"), "itemTitle", it.get("itemTitle"), "itemCount", c,
                    "vote", Db.has(k, v, it.get("itemId"))));
        }
        return m("voteTitle", poll.get("voteTitle"), "voteType", poll.get("voteType"), "duration", poll.get("duration"),
                "startTime", poll.get("startTime"), "endTime", poll.get("endTime"), "voteCount", total, "voteItem", items);
    }

    /** Records this user's choice (several ids for a multiple choice); -1 only shows the results. */
    static void cast(String kind, Object id, Map<String, Object> poll, String itemIds, long v) {
        if (poll == null) throw new Fail("E00003", "投票不存在");
        if (itemIds.equals("-1")) return;
        String k = "vote." + kind + "." + id;
        for (Object o : list(poll.get("items")))
            if (Db.has(k, v, map(o).get("itemId"))) throw new Fail("E00001", "您已经投过票了");
        if (L(poll.get("endTime")) > 0 && L(poll.get("endTime")) < Db.now()) throw new Fail("E00001", "投票已结束");
        for (Object item : split(itemIds)) Db.put(k, v, L(item), true);
    }

    /** A poll from the posted voteItem (JSON [{itemId,itemTitle}] or a comma list) and duration in seconds. */
    static Map<String, Object> poll(Q q, String title, long defaultDuration) {
        List<Object> given = split(q.s("voteItem")), items = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        for (Object o : given) if (map(o) != null && map(o).get("itemId") != null) ids.add(L(map(o).get("itemId")));
        for (int k = 0; k < given.size(); k++) {
            Map<String, Object> it = map(given.get(k));
            items.add(m("itemId", ids.size() == given.size() ? L(it.get("itemId")) : k + 1,
                    "itemTitle", it == null ? given.get(k) : it.get("itemTitle")));
        }
        long d = q.l("duration") > 0 ? q.l("duration") : defaultDuration;
        return m("voteTitle", title, "voteType", q.i("voteType", 1), "duration", d, "startTime", Db.now(),
                "endTime", d > 0 ? Db.now() + d : 0, "items", items);
    }

    static Map<String, Object> live(Map<String, Object> n, long v) {
        Map<String, Object> lv = map(n.get("live"));
        if (lv == null) return null;
        Map<String, Object> r = new LinkedHashMap<>(lv);
        r.put("subscribe", Db.has("sub", v, n.get("newsId")) ? 1 : 0);
        return r;
    }

    static Map<String, Object> news(Map<String, Object> n, long v) {
        if (n == null) return null;
        long id = L(n.get("newsId"));
        Map<String, Object> r = new LinkedHashMap<>(n);
        for (String k : new String[]{"content", "poll", "specialIds", "views", "likes", "banner", "contentImages"}) r.remove(k);
        r.put("user", user(n.get("uid"), v));
        r.put("isUp", Db.has("praise.news", v, id));
        r.put("upCount", L(n.get("upCount")) + L(n.get("likes")) + Db.count("praise.news", id));
        r.put("commentCount", commentCount(1, id));
        r.put("isStore", Db.has("store.news", v, id));
        r.put("vcStr", S(L(n.get("views"))));
        r.put("shareUrl", url("news", id));
        if (n.get("live") != null) r.put("live", live(n, v));
        if (n.get("specialIds") != null) {
            List<Object> sp = new ArrayList<>();
            for (Object x : list(n.get("specialIds"))) {
                Map<String, Object> s = Db.row("news", "newsId", x);
                if (s != null && s.get("specialIds") == null) sp.add(news(s, v));
            }
            r.put("special", sp);
        }
        return r;
    }

    static Map<String, Object> newsDetail(Map<String, Object> n, long v) {
        long id = L(n.get("newsId"));
        Map<String, Object> r = news(n, v);
        r.put("content", S(n.get("content")));
        r.put("contentImages", list(n.get("contentImages")));
        r.put("h5Url", n.get("link") != null ? S(n.get("link")) : url("news", id));
        r.put("css", new ArrayList<>());
        r.put("js", new ArrayList<>());
        r.put("vote", vote("news", id, map(n.get("poll")), v));
        List<Object> other = pick(Db.t("news"), o -> eq(o.get("catId"), n.get("catId")) && L(o.get("newsId")) != id, o -> news(o, v));
        r.put("other", other.subList(0, Math.min(3, other.size())));
        if (r.get("special") != null) r.put("other", r.get("special")); // a special lists its own articles
        List<String> rewarders = Db.as("reward", id);
        r.put("rewardUser", users(rewarders, v));
        r.put("rewardCount", rewarders.size());
        r.put("remaining", false);
        r.put("tencent", false);
        return r;
    }

    static Map<String, Object> topic(Map<String, Object> t, long v) {
        if (t == null) return null;
        Object id = t.get("topicId");
        Map<String, Object> r = new LinkedHashMap<>(t);
        for (String k : new String[]{"poll", "clubId", "joinBase", "views"}) r.remove(k);
        long join = L(t.get("joinBase")) + pick(Db.t("feeds"), f -> eq(f.get("topicId"), id), f -> f).size();
        r.put("user", user(t.get("uid"), v));
        r.put("joinCount", join);
        r.put("jcStr", S(join));
        r.put("vcStr", S(L(t.get("views"))));
        r.put("isStore", Db.has("store.topic", v, id));
        r.put("vote", vote("topic", id, map(t.get("poll")), v));
        r.put("shareUrl", url("topic", id));
        return r;
    }

    static Map<String, Object> club(Map<String, Object> c, long v, boolean deep) {
        if (c == null) return null;
        Object id = c.get("clubId");
        List<String> members = Db.as("join", id);
        Map<String, Object> r = new LinkedHashMap<>(c);
        r.remove("joinBase");
        r.put("isJoin", Db.has("join", v, id));
        r.put("joinCount", S(L(c.get("joinBase")) + members.size()));
        r.put("feedCount", S(pick(Db.t("feeds"), f -> eq(f.get("clubId"), id), f -> f).size()));
        r.put("authorUser", user(c.get("uid"), v));
        r.put("totalSign", S(signedToday(members)));
        r.put("shareUrl", url("club", id));
        if (deep) {
            r.put("userList", users(members.subList(0, Math.min(8, members.size())), v));
            r.put("cluesList", new ArrayList<>());
            r.put("topics", pick(Db.t("topics"), t -> eq(t.get("clubId"), id), t -> topic(t, v)));
        }
        return r;
    }

    static String name(Object uid) {
        Map<String, Object> u = Db.row("users", "uid", L(uid));
        return u == null ? "" : S(u.get("name"));
    }

    /** Club members who signed in today (the daily sign-in of user/sign.action). */
    static int signedToday(List<String> members) {
        int n = 0;
        for (String u : members) if (Db.has("sign", u, Db.day())) n++;
        return n;
    }

    static Map<String, Object> comment(Map<String, Object> c, long v, boolean withSource) {
        Object id = c.get("commentId");
        Map<String, Object> r = new LinkedHashMap<>(c);
        for (String k : new String[]{"source", "sourceId", "parentId"}) r.remove(k);
        int agrees = Db.count("agree", id);
        List<Object> replys = pick(Db.t("comments"), x -> eq(x.get("parentId"), id) && visible(x.get("uid"), v), x -> m(
                "replyCommentId", S(x.get("commentId")), "replyContent", x.get("content"), "replyUid", x.get("uid"),
                "replyUsername", name(x.get("uid")),
                "replyImage", map(x.get("imgs")) == null ? "" : map(x.get("imgs")).get("url")));
        r.put("user", user(c.get("uid"), v));
        r.put("agree", Db.has("agree", v, id));
        r.put("agreeCount", agrees);
        r.put("upCount", agrees);
        r.put("replyCount", replys.size());
        r.put("replys", replys);
        r.put("sourceType", L(c.get("source")));
        if (L(c.get("source")) == 1) {
            Map<String, Object> n = Db.row("news", "newsId", c.get("sourceId"));
            r.put("newsId", L(c.get("sourceId")));
            if (n != null) r.put("newsType", L(n.get("newsType")));
            if (withSource) r.put("news", news(n, v));
        } else if (withSource) {
            Map<String, Object> f = Db.row("feeds", "feedId", c.get("sourceId"));
            r.put("feed", f == null ? null : feed(f, v));
        }
        return r;
    }

    static Map<String, Object> feed(Map<String, Object> f, long v) {
        long id = L(f.get("feedId"));
        Object uid = f.get("uid");
        Map<String, Object> r = new LinkedHashMap<>(f);
        for (String k : new String[]{"poll", "topicId", "clubId", "newsId", "views"}) r.remove(k);
        r.put("user", user(uid, v));
        r.put("follow", Db.has("follow", v, L(uid)));
        r.put("isUp", Db.has("praise.feed", v, id));
        r.put("upCount", Db.count("praise.feed", id));
        r.put("commentCount", commentCount(2, id));
        r.put("isStore", Db.has("store.feed", v, id));
        r.put("vcStr", S(L(f.get("views"))));
        r.put("shareUrl", url("feed", id));
        // only the posts that open as a page (long articles, types 6 and 15) load it; the rest open the post screen
        long ft = L(f.get("feedType"));
        r.put("h5Url", ft == 6 || ft == 15 ? url("feed", id) : "");
        List<Object> names = new ArrayList<>();
        for (String p : Db.as("praise.feed", id)) {
            Map<String, Object> u = Db.row("users", "uid", p);
            if (u != null) names.add(u.get("name"));
        }
        r.put("praiseList", names);
        Map<String, Object> poll = map(f.get("poll"));
        if (poll != null) {
            r.put("vote", vote("feed", id, poll, v));
            for (Object o : list(poll.get("items")))
                if (Db.has("vote.feed." + id, v, map(o).get("itemId")))
                    r.put("joinedVote", m("topicId", S(f.get("topicId")), "voteTitle", poll.get("voteTitle"),
                            "voteItemTitle", map(o).get("itemTitle"), "voteType", poll.get("voteType")));
        }
        if (f.get("topicId") != null) {
            Map<String, Object> t = topic(Db.row("topics", "topicId", f.get("topicId")), v);
            r.put("topic", t);
            r.put("topics", t == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(t)));
        }
        if (f.get("clubId") != null) r.put("club", club(Db.row("clubs", "clubId", f.get("clubId")), v, false));
        if (f.get("newsId") != null) {
            Map<String, Object> n = Db.row("news", "newsId", f.get("newsId"));
            if (n != null) {
                Map<String, Object> au = Db.row("users", "uid", n.get("uid"));
                r.put("news", news(n, v));
                r.put("forward", m("newsId", n.get("newsId"), "newsType", n.get("newsType"), "title", n.get("title"),
                        "image", n.get("headImage"), "uid", n.get("uid"), "userName", au == null ? "" : au.get("name"),
                        "xmAlbumId", L(n.get("xmAlbumId"))));
            }
        }
        Map<String, Object> fw = f.get("forwardFeedId") == null ? null : Db.row("feeds", "feedId", f.get("forwardFeedId"));
        if (fw != null) {
            Map<String, Object> au = Db.row("users", "uid", fw.get("uid"));
            r.put("forward", m("newsId", fw.get("feedId"), "newsType", 4, "title", S(fw.get("content")), "image", "",
                    "uid", fw.get("uid"), "userName", au == null ? "" : au.get("name")));
        }
        Map<String, Object> hot = null;
        for (Map<String, Object> c : Db.t("comments"))
            if (L(c.get("source")) == 2 && eq(c.get("sourceId"), id) && c.get("parentId") == null && visible(c.get("uid"), v)
                    && (hot == null || Db.count("agree", c.get("commentId")) > Db.count("agree", hot.get("commentId")))) hot = c;
        if (hot != null) r.put("comment", comment(hot, v, false));
        List<String> rewarders = Db.as("reward", id);
        r.put("rewardUser", users(rewarders, v));
        r.put("rewardCount", rewarders.size());
        return r;
    }

    // ---------------------------------------------------------------- lists

    static boolean inChannel(Map<String, Object> n, String channel) {
        if (channel.isEmpty()) return true;
        Map<String, Object> ch = Db.row("channels", "name", channel);
        if (ch == null) ch = Db.row("channels", "id", channel);
        if (ch == null) return eq(n.get("catId"), channel) || list(n.get("channels")).contains(channel);
        return Boolean.TRUE.equals(ch.get("all")) || eq(n.get("catId"), ch.get("id"))
                || list(ch.get("kinds")).stream().anyMatch(k -> eq(k, n.get("newsType")));
    }

    static List<Object> newsList(Q q, Predicate<Map<String, Object>> p) {
        long v = q.viewer();
        return pick(Db.t("news"), n -> p.test(n) && !Db.has("reject", v, n.get("newsId")) && visible(n.get("uid"), v), n -> news(n, v));
    }

    static List<Object> banners(String channel, long v) {
        return pick(Db.t("news"), n -> Boolean.TRUE.equals(n.get("banner")) && inChannel(n, channel), n -> m(
                "entityId", n.get("newsId"), "image", n.get("headImage"), "news", news(n, v),
                "newsType", n.get("newsType"), "type", 1, "title", n.get("title")));
    }

    static Map<String, Object> bn(Q q, List<Object> news, boolean withBanner) {
        Map<String, Object> d = page(q, "news", news);
        d.put("banner", withBanner && q.i("page", 1) <= 1 ? banners(q.s("channel"), q.viewer()) : new ArrayList<>());
        d.put("province", S(cfg("ipLocation") == null ? "" : cfg("ipLocation").get("province")));
        d.put("pull", false);
        d.put("videoCate", cfgList("videoCate"));
        return d;
    }

    static List<Object> feeds(Q q, Predicate<Map<String, Object>> p) {
        long v = q.viewer();
        List<Map<String, Object>> rows = pick(Db.t("feeds"), f -> p.test(f) && visible(f.get("uid"), v), f -> f)
                .stream().map(Api::map).collect(java.util.stream.Collectors.toList());
        rows.sort(Comparator.comparing((Map<String, Object> f) -> !Boolean.TRUE.equals(f.get("istop"))));
        return pick(rows, f -> true, f -> feed(f, v));
    }

    static boolean isVideo(Map<String, Object> f) {
        return f.get("video") != null;
    }

    static Map<String, Object> spotPack(Q q, List<Object> feeds) {
        Map<String, Object> d = page(q, "feeds", feeds);
        d.put("tops", new ArrayList<>());
        d.put("isClub", false);
        d.put("province", "");
        return d;
    }

    static List<Object> topics(Q q, Predicate<Map<String, Object>> p) {
        long v = q.viewer();
        return pick(Db.t("topics"), t -> p.test(t) && visible(t.get("uid"), v), t -> topic(t, v));
    }

    static Map<String, Object> topicPack(Q q, List<Object> topics) {
        Map<String, Object> d = page(q, "topics", topics);
        long v = q.viewer();
        List<Object> joined = topics(q, t -> pick(Db.t("feeds"), f -> L(f.get("uid")) == v && eq(f.get("topicId"), t.get("topicId")), f -> f).size() > 0);
        d.put("latelyTopics", joined);
        d.put("recommend1", topics.subList(0, Math.min(3, topics.size())));
        d.put("recommend2", topics);
        q.top.put("laterJoinCount", later(q).size());
        return d;
    }

    /** The topics that the viewer put aside to join later (topic/slide.action type 2). */
    static List<Object> later(Q q) {
        long v = q.viewer();
        return topics(q, t -> Db.has("later", v, t.get("topicId")));
    }

    static List<Object> userRows(Q q, Predicate<Map<String, Object>> p) {
        long v = q.viewer();
        return pick(Db.t("users"), u -> p.test(u) && visible(u.get("uid"), v), u -> user(u.get("uid"), v));
    }

    static Map<String, Object> relation(Q q, List<String> uids) {
        List<Object> us = users(uids, q.viewer());
        String kw = q.s("keyword");
        us.removeIf(u -> !like(map(u).get("name"), kw));
        return page(q, "users", us);
    }

    static List<Object> comments(Q q, Predicate<Map<String, Object>> p, boolean withSource) {
        long v = q.viewer();
        return pick(Db.t("comments"), c -> p.test(c) && visible(c.get("uid"), v), c -> comment(c, v, withSource));
    }

    static Map<String, Object> commentPack(Q q, List<Object> all) {
        Map<String, Object> d = page(q, "comments", all);
        d.put("commentCount", S(all.size()));
        d.put("count", all.size());
        d.put("gods2", new ArrayList<>());
        return d;
    }

    static boolean mine(Map<String, Object> c, long me) {
        Map<String, Object> owner = L(c.get("source")) == 1 ? Db.row("news", "newsId", c.get("sourceId")) : Db.row("feeds", "feedId", c.get("sourceId"));
        Map<String, Object> parent = Db.row("comments", "commentId", c.get("parentId"));
        return owner != null && L(owner.get("uid")) == me || parent != null && L(parent.get("uid")) == me;
    }

    // ---------------------------------------------------------------- users, sessions, gold

    static Map<String, Object> newUser(Map<String, Object> fields) {
        long uid = Db.id();
        Map<String, Object> u = m("uid", uid, "name", "里友" + uid, "icon", base + "/img/head" + (uid % 4) + ".png",
                "description", "", "gender", 0, "birthday", "", "vip", 0, "vipDesc", "", "level", 1, "levelDesc", "Lv1",
                "gold", 0, "exp", 0, "createTime", Db.now(), "allowFriend", 1, "allowPublic", 1, "ipLand", "陕西");
        u.putAll(fields);
        return Db.add("users", u);
    }

    static Map<String, Object> userInfo(Map<String, Object> u, String cookie) {
        return m("uid", u.get("uid"), "userCookie", cookie, "name", u.get("name"), "icon", u.get("icon"),
                "thirdType", 0, "openid", "", "wxopenid", "",
                "userInfo", m("uid", u.get("uid"), "name", u.get("name"), "icon", u.get("icon"), "mobile", S(u.get("mobile")),
                        "description", S(u.get("description")), "gender", L(u.get("gender")), "birthday", S(u.get("birthday")),
                        "createTime", L(u.get("createTime")), "qq", S(u.get("qq")), "wechat", S(u.get("wechat")),
                        "vip", L(u.get("vip")), "level", L(u.get("level"))));
    }

    static Map<String, Object> login(Map<String, Object> u) {
        String cookie = "ck" + u.get("uid") + "x" + Long.toHexString(System.nanoTime());
        Db.sessions.put(cookie, L(u.get("uid")));
        return userInfo(u, cookie);
    }

    static void checkCode(String phone, String code) {
        if (!phone.matches("1\\d{10}")) throw new Fail("E00101", "手机号格式不正确");
        String sent = Db.sms.get(phone);
        if (sent == null) throw new Fail("E00107", "验证码无效，请重新获取");
        if (!sent.equals(code)) throw new Fail("E00106", "验证码错误");
        Db.sms.remove(phone);
    }

    static Map<String, Object> byMobile(String phone) {
        return Db.row("users", "mobile", phone);
    }

    static Map<String, Object> me(Q q) {
        return Db.row("users", "uid", q.me());
    }

    static void gold(long uid, long delta, String title) {
        Map<String, Object> u = Db.row("users", "uid", uid);
        if (u == null) return;
        if (L(u.get("gold")) + delta < 0) throw new Fail("E00001", "金币不足");
        u.put("gold", L(u.get("gold")) + delta);
        u.put("exp", L(u.get("exp")) + Math.max(0, delta));
        Db.add("gold", m("uid", uid, "title", title, "gold", (delta > 0 ? "+" : "") + delta,
                "dateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
    }

    static Map<String, Object> authStatus(long uid) {
        Map<String, Object> a = talent(uid);
        Map<String, Object> u = Db.row("users", "uid", uid);
        int feeds = pick(Db.t("feeds"), f -> L(f.get("uid")) == uid, f -> f).size();
        return m("idcard", Boolean.TRUE.equals(a.get("faceOk")) ? 3 : a.get("idcardImg1") != null ? 1 : 0,
                "idcardName", S(a.get("name")), "idcardNum", S(a.get("idcard")),
                "vocation", a.get("vocation") != null ? 1 : 0, "vocationInfo", S(a.get("vocation")), "vocationRemark", "",
                "interest", a.get("interest") != null ? 1 : 0, "interestInfo", S(a.get("interest")), "interestRemark", "",
                "industry", a.get("industryInfo") != null ? 1 : 0, "industryInfo", S(a.get("industryInfo")), "industryRemark", "",
                "mobile", u != null && !S(u.get("mobile")).isEmpty() ? 1 : 0, "fans", S(Db.count("follow", uid)), "fansMax", 100,
                "feed", feeds, "post", feeds, "postMax", 10, "creationPoint", feeds * 10, "creationNextPoint", 100);
    }

    static Map<String, Object> talent(long uid) {
        Map<String, Object> a = Db.row("talent", "uid", uid);
        return a != null ? a : Db.add("talent", m("uid", uid));
    }

    static List<Object> tasks(long uid, String key) {
        List<Object> out = new ArrayList<>();
        for (Object o : cfgList(key)) {
            Map<String, Object> t = new LinkedHashMap<>(map(o));
            int max = (int) L(t.get("maxCount"));
            t.put("currentCount", Math.min(max, Db.today(uid, S(t.get("counter")))));
            out.add(t);
        }
        return out;
    }

    /** An album's row of the audio catalogue (the Ximalaya stand-in's catalogue.tsv): A, id, category, title, intro, tags, cover, plays. */
    static String[] album(Object id) {
        String tsv = "com/ximalaya/ting/android/opensdk/datatrasfer/catalogue.tsv";
        try (java.io.InputStream in = Api.class.getClassLoader().getResourceAsStream(tsv)) {
            String all = in != null ? new String(in.readAllBytes(), UTF_8)
                    : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", tsv)), UTF_8);
            for (String line : all.split("\n")) if (line.startsWith("A\t" + S(id) + "\t")) return line.split("\t", -1);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return null;
    }

    static Object scan(String content) {
        Matcher mt = Pattern.compile("(news|feed|user):(\\d+)(?::(\\d+))?").matcher(content);
        if (content.startsWith("http")) return m("urlType", 1, "url", content, "content", content);
        if (!mt.find()) return m("urlType", 0, "type", 0, "content", content);
        int type = Arrays.asList("news", "feed", "user").indexOf(mt.group(1)) + 1;
        return m("urlType", 0, "type", type, "newsId", L(mt.group(2)), "uid", L(mt.group(2)),
                "newsType", L(mt.group(3)), "content", content, "url", "");
    }

    // ---------------------------------------------------------------- routes

    static {
        // ---- channel / news
        r(q -> bn(q, newsList(q, n -> L(n.get("newsType")) == 6 && (q.s("channel").isEmpty()
                || eq(q.s("channel"), "推荐") || eq(n.get("videoCate"), q.s("channel")) || inChannel(n, q.s("channel")))), false),
                "/apis/explore/video.action", "/apis/video/");
        r(q -> {
            long v = q.me();
            List<Object> all = new ArrayList<>();
            for (String id : Db.bs("read", v)) {
                Map<String, Object> n = Db.row("news", "newsId", id);
                if (n != null) all.add(m("sourceType", 1, "news", news(n, v)));
            }
            return page(q, "stores", all);
        }, "/apis/history/list.action");
        r(q -> bn(q, newsList(q, n -> inChannel(n, q.s("channel"))), true), "/apis/home/", "/apis/home/newsList.action");
        r(q -> banners(q.s("channel"), q.viewer()), "/apis/home/banner.action");
        r(q -> {
            if (!q.has("cate") && !q.has("noCate")) {
                Map<String, Object> u = Db.row("users", "uid", q.viewer());
                List<Object> off = split(u == null ? "" : S(u.get("noCate")));
                return pick(Db.t("channels"), c -> true, c -> m("id", c.get("id"), "name", c.get("name"),
                        "use", !off.contains(S(c.get("id"))) && !Boolean.FALSE.equals(c.get("use"))));
            }
            Map<String, Object> u = me(q);
            u.put("cate", q.s("cate"));
            u.put("noCate", q.s("noCate"));
            return null;
        }, "/apis/home/cate.action");
        r(q -> {
            Map<String, Object> u = Db.row("users", "uid", q.viewer());
            List<Object> on = split(u == null ? "" : S(u.get("cate"))), off = split(u == null ? "" : S(u.get("noCate")));
            Predicate<Map<String, Object>> shown = c -> on.contains(S(c.get("id"))) || !off.contains(S(c.get("id"))) && !Boolean.FALSE.equals(c.get("use"));
            return m("user", pick(Db.t("channels"), shown, c -> c), "noUser", pick(Db.t("channels"), shown.negate(), c -> c),
                    "mini", pick(Db.t("channels"), c -> !Boolean.FALSE.equals(c.get("use")), c -> c),
                    "todayNews", cfgList("hotWords"), "background", "");
        }, "/apis/home/channel.action");
        r(q -> {
            Map<String, Object> d = page(q, "full", newsList(q, n -> n.get("live") != null));
            d.put("broadcast", newsList(q, n -> n.get("live") != null && L(map(n.get("live")).get("liveStatus")) == 1));
            d.put("preview", newsList(q, n -> n.get("live") != null && L(map(n.get("live")).get("liveStatus")) == 0));
            d.put("essence", newsList(q, n -> n.get("live") != null && L(map(n.get("live")).get("liveStatus")) == 2));
            return d;
        }, "/apis/home/live_topic.action");
        r(q -> cfg("mainPop"), "/apis/home/popNews.action");
        r(q -> {
            q.top.put("hotNews", newsList(q, n -> Boolean.TRUE.equals(n.get("hot"))));
            q.top.put("hotCate", new ArrayList<>());
            return bn(q, newsList(q, n -> true), true);
        }, "/apis/news/");
        r(q -> pick(Db.t("news"), n -> L(n.get("newsType")) == 1 && !Db.has("reject", q.viewer(), n.get("newsId")),
                n -> newsDetail(n, q.viewer())), "/apis/news/broadcast.action");
        r(q -> {
            long v = q.viewer();
            Map<String, Object> n = need("news", "newsId", q.s("newsId"));
            n.put("views", L(n.get("views")) + 1);
            if (v != 0) {
                Db.put("read", v, L(n.get("newsId")), false);
                Db.put("read", v, L(n.get("newsId")), true);
            }
            q.msg = ""; // a message here is a notice the article screen pops up
            return q.has("noData") ? null : newsDetail(n, v);
        }, "/apis/news/detail.action");
        r(q -> {
            List<Object> all = newsList(q, n -> true);
            all.sort(Comparator.comparing(x -> -L(map(x).get("upCount"))));
            return bn(q, all, false);
        }, "/apis/news/hotNews.action", "/apis/news/xiaoli.action");
        r(q -> {
            List<Object> w = cfgList("hotWords");
            return w.subList(0, Math.min(w.size(), q.i("size", w.size())));
        }, "/apis/news/hot_news.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> n = need("news", "newsId", q.s("newsId"));
            if (q.has("upCount")) {
                n.put("likes", L(n.get("likes")) + q.l("upCount"));
                return true;
            }
            boolean on = q.i("praise", 1) == 1;
            Db.put("praise.news", v, L(n.get("newsId")), on);
            return on;
        }, "/apis/news/praise.action");
        r(q -> {
            long v = q.me();
            need("news", "newsId", q.s("newsId"));
            boolean first = !Db.put("read.reward", v, q.l("newsId"), true);
            Db.put("read", v, q.l("newsId"), false);
            Db.put("read", v, q.l("newsId"), true);
            Db.bump(v, "read");
            if (!first || Db.today(v, "read") > 4) return 0;
            gold(v, 10, "阅读奖励");
            return Db.today(v, "read");
        }, "/apis/news/read.action");
        r(q -> {
            long v = q.viewer();
            if (v != 0) Db.bump(v, "share");
            Db.add("log", m("kind", "share", "uid", v, "url", q.s("shareUrl"), "time", Db.now()));
            return null;
        }, "/apis/news/share.action");
        r(q -> {
            Db.put("sub", q.me(), need("news", "newsId", q.s("newsId")).get("newsId"), true);
            return null;
        }, "/apis/news/subscribe.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> n = need("news", "newsId", q.s("newsId"));
            cast("news", n.get("newsId"), map(n.get("poll")), q.s("itemId"), v);
            return vote("news", n.get("newsId"), map(n.get("poll")), v);
        }, "/apis/news/vote.action");
        r(q -> {
            long v = q.me();
            List<Object> all = new ArrayList<>();
            for (String[] x : Db.rels("store.news")) if (eq(x[0], v)) all.add(m("sourceType", 1, "news", news(Db.row("news", "newsId", x[1]), v)));
            for (String[] x : Db.rels("store.feed")) if (eq(x[0], v) && Db.row("feeds", "feedId", x[1]) != null)
                all.add(m("sourceType", 2, "feed", feed(Db.row("feeds", "feedId", x[1]), v)));
            for (String[] x : Db.rels("store.topic")) if (eq(x[0], v)) all.add(m("sourceType", 3, "topic", topic(Db.row("topics", "topicId", x[1]), v)));
            all.removeIf(s -> map(s).containsValue(null));
            return page(q, "stores", all);
        }, "/apis/store/");
        r(q -> {
            Db.put("store.news", q.me(), need("news", "newsId", q.s("newsId")).get("newsId"), true);
            return true;
        }, "/apis/store/storeNews.action");
        r(q -> {
            Db.put("store.news", q.me(), q.l("newsId"), false);
            return true;
        }, "/apis/store/delNews.action");
        r(q -> {
            Db.put("reject", q.me(), q.l("newsId"), true);
            return null;
        }, "/apis/user/rejectTag.action");

        // ---- comments
        H commentList = q -> {
            long v = q.viewer();
            String src = q.s("source"), sid = q.s("sourceId");
            if (q.has("commentId")) {
                Map<String, Object> c = need("comments", "commentId", q.s("commentId"));
                Map<String, Object> d = commentPack(q, comments(q, x -> eq(x.get("parentId"), c.get("commentId")), false));
                d.put("comment", comment(c, v, false));
                return d;
            }
            List<Object> all = comments(q, c -> eq(c.get("source"), src) && eq(c.get("sourceId"), sid) && c.get("parentId") == null, false);
            Map<String, Object> d = commentPack(q, all);
            List<Object> gods = new ArrayList<>(all);
            gods.removeIf(c -> L(map(c).get("agreeCount")) < 2);
            gods.sort(Comparator.comparing(c -> -L(map(c).get("agreeCount"))));
            d.put("gods2", q.i("page", 1) <= 1 ? gods.subList(0, Math.min(3, gods.size())) : new ArrayList<>());
            Map<String, Object> owner = eq(src, "1") ? Db.row("news", "newsId", sid) : Db.row("feeds", "feedId", sid);
            if (owner != null) {
                Map<String, Object> shaped = eq(src, "1") ? news(owner, v) : feed(owner, v);
                d.put("upCount", S(shaped.get("upCount")));
                d.put("viewCount", S(L(owner.get("views"))));
            }
            return d;
        };
        r(commentList, "/apis/comment/");
        r(q -> {
            // The live chat polls with the last comment it shows: only later ones come back.
            long after = q.l("commentId");
            q.p.remove("commentId");
            Map<String, Object> d = map(commentList.run(q));
            list(d.get("comments")).removeIf(c -> L(map(c).get("commentId")) <= after);
            return d;
        }, "/apis/comment/live.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> c = need("comments", "commentId", q.s(q.has("replyCommentId") ? "replyCommentId" : "commentId"));
            boolean on = q.i("agree", 1) == 1;
            Db.put("agree", v, c.get("commentId"), on);
            return on ? 1 : 0;
        }, "/apis/comment/agree.action");
        r(q -> relation(q, Db.as("agree", q.s("commentId"))), "/apis/comment/agreeList.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> c = need("comments", "commentId", q.s("commentId"));
            if (L(c.get("uid")) != v && !mine(c, v)) throw new Fail("E00003", "只能删除自己的评论");
            Db.t("comments").removeIf(x -> x == c || eq(x.get("parentId"), c.get("commentId")));
            return S(c.get("commentId"));
        }, "/apis/comment/delete.action");
        r(q -> {
            long v = q.viewer();
            List<Map<String, Object>> rows = new ArrayList<>(Db.t("comments"));
            rows.removeIf(c -> L(c.get("source")) != 1 || Db.row("news", "newsId", c.get("sourceId")) == null);
            rows.sort(Comparator.comparing(c -> -Db.count("agree", c.get("commentId"))));
            return pick(rows.subList(0, Math.min(rows.size(), q.i("size", 10))), c -> true, c -> {
                Map<String, Object> n = Db.row("news", "newsId", c.get("sourceId"));
                return m("comment", c.get("content"), "content", c.get("content"),
                        "indexImg", n.get("headImage"), "newsId", n.get("newsId"), "newsType", n.get("newsType"),
                        "title", n.get("title"), "user", user(c.get("uid"), v));
            });
        }, "/apis/comment/gods.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> u = me(q);
            if (!q.has("content") && !q.has("url")) throw new Fail("E00002", "评论内容不能为空");
            int src = q.i("source", 1);
            Map<String, Object> owner = src == 1 ? Db.row("news", "newsId", q.s("sourceId")) : Db.row("feeds", "feedId", q.s("sourceId"));
            if (owner == null) throw new Fail("E00003", "内容不存在或已删除");
            Map<String, Object> c = m("commentId", Db.id(), "source", src, "sourceId", L(q.s("sourceId")), "uid", v,
                    "content", q.s("content"), "type", q.i("type", 0), "createTime", Db.now(),
                    "addr", q.s("addr"), "ipLand", S(u.get("ipLand")), "status", 1, "ext", q.s("ext"));
            if (q.has("url")) c.put("imgs", m("url", q.s("url"), "size", q.s("imgSize")));
            if (q.has("replyCommentId")) {
                Map<String, Object> to = need("comments", "commentId", q.s("replyCommentId"));
                c.put("parentId", to.get("parentId") != null ? to.get("parentId") : to.get("commentId"));
                Map<String, Object> tu = Db.row("users", "uid", to.get("uid"));
                c.put("replyComment", m("replyCommentId", S(to.get("commentId")), "replyContent", to.get("content"),
                        "replyUid", to.get("uid"), "replyUsername", tu == null ? q.s("replyUsername") : tu.get("name"),
                        "replyImage", map(to.get("imgs")) == null ? "" : map(to.get("imgs")).get("url")));
            }
            Db.add("comments", c);
            Db.bump(v, "comment");
            return S(c.get("commentId"));
        }, "/apis/comment/post.action");
        r(q -> cfgList("emoji"), "/apis/conf/keyboard_emoji.action");
        r(q -> {
            long uid = q.has("uid") && q.l("uid") != 0 ? q.l("uid") : q.me();
            String kw = q.s("keyword");
            return commentPack(q, comments(q, c -> L(c.get("uid")) == uid && like(c.get("content"), kw), true));
        }, "/apis/user/comments.action");

        // ---- feeds
        r(q -> {
            // feedType names the list a tab asks for: 1 (热门) lists every kind, another the posts filed under it
            Map<String, Object> d = spotPack(q, feeds(q, f -> q.i("feedType", 0) <= 1 || L(f.get("feedType")) == q.i("feedType", 0)));
            d.put("topic", m("items", topics(q, t -> true), "remaining", false));
            return d;
        }, "/apis/feed/");
        r(q -> {
            long v = q.me();
            Map<String, Object> f = need("feeds", "feedId", q.s("feedId"));
            if (L(f.get("uid")) != v) throw new Fail("E00003", "只能删除自己的动态");
            Db.t("feeds").remove(f);
            Db.t("comments").removeIf(c -> L(c.get("source")) == 2 && eq(c.get("sourceId"), f.get("feedId")));
            return null;
        }, "/apis/feed/del.action");
        r(q -> {
            Map<String, Object> f = need("feeds", "feedId", q.s("feedId"));
            f.put("views", L(f.get("views")) + 1);
            return q.has("noData") ? null : feed(f, q.viewer());
        }, "/apis/feed/detail.action");
        r(q -> {
            if (q.has("clubId")) {
                Map<String, Object> c = need("clubs", "clubId", q.s("clubId"));
                Map<String, Object> d = spotPack(q, feeds(q, f -> eq(f.get("clubId"), c.get("clubId"))
                        && (q.i("type", 0) != 2 || isVideo(f))));
                d.put("isClub", true);
                d.put("clubMsg", S(c.get("clubMsg")));
                d.put("tops", feeds(q, f -> eq(f.get("clubId"), c.get("clubId")) && Boolean.TRUE.equals(f.get("istop"))));
                return d;
            }
            return spotPack(q, feeds(q, f -> eq(f.get("topicId"), q.s("topicId")) && (q.i("isVideo", 0) != 1 || isVideo(f))));
        }, "/apis/feed/feeds.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> f = need("feeds", "feedId", q.s("feedId"));
            if (L(f.get("uid")) != v) throw new Fail("E00003", "只能置顶自己的动态");
            f.put("istop", q.i("istop", 1) == 1);
            return null;
        }, "/apis/feed/istop.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> f = need("feeds", "feedId", q.s("feedId"));
            cast("feed", f.get("feedId"), map(f.get("poll")), q.s("itemId"), v);
            return feed(f, v);
        }, "/apis/feed/pk.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> f;
            if (q.has("feedId") && q.l("feedId") != 0) { // postFeed sends feedId 0 for a new post
                f = need("feeds", "feedId", q.s("feedId"));
                if (L(f.get("uid")) != v) throw new Fail("E00003", "只能编辑自己的动态");
            } else {
                if (!q.has("content") && !q.has("img") && !q.has("videoUrl") && !q.has("voteItem") && !q.has("newsId")
                        && !q.has("contentJson")) throw new Fail("E00003", "内容不能为空");
                f = Db.add("feeds", m("feedId", Db.id(), "uid", v, "createTime", Db.now(), "status", 0,
                        "feedType", q.i("feedType", 1), "ipLand", S(me(q).get("ipLand"))));
                Db.bump(v, "feed");
            }
            put(f, q, "content", "addr", "selfDeclaration", "statement", "mobile");
            if (q.has("lat")) f.put("lat", Double.parseDouble(q.s("lat")));
            if (q.has("lng")) f.put("lng", Double.parseDouble(q.s("lng")));
            if (q.has("topicId")) f.put("topicId", L(q.s("topicId")));
            Map<String, Object> under = Db.row("topics", "topicId", f.get("topicId")); // a club's topic files the post in the club
            if (under != null && under.get("clubId") != null) f.put("clubId", under.get("clubId"));
            // feedType 12 forwards a spot: its "newsId" is the feed's id
            if (q.has("newsId")) f.put(q.i("feedType", 1) == 12 ? "forwardFeedId" : "newsId", L(q.s("newsId")));
            if (q.has("img")) {
                List<Object> urls = split(q.s("img")), sizes = split(q.s("size")), imgs = new ArrayList<>();
                for (int k = 0; k < urls.size(); k++)
                    imgs.add(m("url", urls.get(k), "smallUrl", urls.get(k), "size", k < sizes.size() ? sizes.get(k) : ""));
                f.put("imgs", imgs);
            }
            if (q.has("videoUrl"))
                f.put("video", m("videoUrl", q.s("videoUrl"), "coverUrl", q.s("coverUrl"), "coverSize", q.s("coverSize"),
                        "duration", q.l("duration"), "videoId", q.s("vid")));
            if (q.has("contentJson"))
                f.put("meipian", m("contentJson", q.s("contentJson"), "template", q.i("template", 0), "textOrder", q.i("textOrder", 0)));
            if (q.has("voteItem")) {
                f.put("poll", poll(q, q.s("voteTitle"), 0));
                f.put("title", q.s("voteTitle"));
            }
            f.put("createTime", Db.now());
            if (q.has("newsId") && !q.has("img")) return null;
            return m("feedId", S(f.get("feedId")), "videoUrl", q.s("videoUrl"));
        }, "/apis/feed/post.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> f = need("feeds", "feedId", q.s("feedId"));
            boolean on = q.i("praise", 1) == 1;
            Db.put("praise.feed", v, f.get("feedId"), on);
            return on;
        }, "/apis/feed/praise.action");
        r(q -> {
            Db.add("log", m("kind", "feedStat", "feedIds", q.s("feedIds"), "time", Db.now()));
            return null;
        }, "/apis/feed/stat.action");
        r(q -> cfgList("templates"), "/apis/feed/template.action");
        r(q -> {
            List<Object> all = feeds(q, f -> isVideo(f) && (!q.has("uid") || q.l("uid") == 0 || L(f.get("uid")) == q.l("uid"))
                    && (!q.has("topicId") || eq(f.get("topicId"), q.s("topicId"))));
            if (q.has("feedId")) all.sort(Comparator.comparing(x -> !eq(map(x).get("feedId"), q.s("feedId"))));
            return spotPack(q, all);
        }, "/apis/feed/video.action");
        r(q -> {
            long v = q.viewer();
            Map<String, Object> f = need("feeds", "feedId", q.s("feedId"));
            List<Object> out = new ArrayList<>();
            for (Object o : users(Db.as("praise.feed", f.get("feedId")), v)) {
                Map<String, Object> u = map(o);
                out.add(m("uid", u.get("uid"), "name", u.get("name"), "icon", u.get("icon"), "remark", S(u.get("description")),
                        "vip", u.get("vip"), "type", 1));
            }
            return out;
        }, "/apis/feed/video_pop.action");
        r(q -> {
            long v = q.me();
            List<String> follows = Db.bs("follow", v);
            List<Object> all = new ArrayList<>();
            for (Object f : feeds(q, f -> follows.contains(S(f.get("uid"))))) all.add(m("sourceType", 2, "feed", f));
            Map<String, Object> d = page(q, "follows", all);
            d.put("users", userRows(q, u -> L(u.get("uid")) != v && !follows.contains(S(u.get("uid")))));
            return d;
        }, "/apis/home/follows.action");
        r(q -> {
            Db.put("store.feed", q.me(), need("feeds", "feedId", q.s("feedId")).get("feedId"), true);
            return null;
        }, "/apis/store/store_feed.action");
        r(q -> {
            Db.put("store.feed", q.me(), q.l("feedId"), false);
            return null;
        }, "/apis/store/del_feed.action");
        r(q -> {
            long v = q.me();
            return spotPack(q, feeds(q, f -> L(f.get("uid")) == v));
        }, "/apis/user/feeds.action");
        r(q -> {
            long uid = q.l("uid") != 0 ? q.l("uid") : q.viewer();
            int type = q.i("type", 1);
            if (Arrays.asList(2, 3, 6, 8, 10).contains(type))
                return bn(q, newsList(q, n -> L(n.get("uid")) == uid && (type != 6 || L(n.get("newsType")) == 6)), false);
            if (Arrays.asList(4, 11, 12).contains(type)) return topicPack(q, topics(q, t -> L(t.get("uid")) == uid));
            Predicate<Map<String, Object>> kind = type == 9 ? f -> f.get("meipian") != null // 长文
                    : type == 7 ? f -> f.get("poll") != null // 投票
                    : type == 5 ? f -> L(f.get("feedType")) == 10 : f -> true; // 求助 (the 万能求助 list); 动态 every post
            return spotPack(q, feeds(q, f -> L(f.get("uid")) == uid && kind.test(f)));
        }, "/apis/user/infos.action");

        // ---- topics
        r(q -> {
            Db.put("store.topic", q.me(), need("topics", "topicId", q.s("topicId")).get("topicId"), true);
            return null;
        }, "/apis/store/storeTopic.action");
        r(q -> {
            Db.put("store.topic", q.me(), q.s("topicId"), false);
            return null;
        }, "/apis/store/delTopic.action");
        r(q -> topicPack(q, topics(q, t -> (!q.has("clubId") || eq(t.get("clubId"), q.s("clubId")))
                && like(t.get("title"), q.s("keyword")))), "/apis/topic/", "/apis/topic/recomm.action");
        r(q -> topicPack(q, later(q)), "/apis/topic/list.action");
        r(q -> {
            List<Object> all = topics(q, t -> true);
            all.sort(Comparator.comparing(t -> -L(map(t).get("joinCount"))));
            return topicPack(q, all);
        }, "/apis/topic/area_hots.action");
        r(q -> {
            Map<String, Object> t = need("topics", "topicId", q.s("topicId"));
            t.put("views", L(t.get("views")) + 1);
            return topic(t, q.viewer());
        }, "/apis/topic/detail.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> t = need("topics", "topicId", q.s("topicId"));
            cast("topic", t.get("topicId"), map(t.get("poll")), q.s("itemId"), v);
            return topic(t, v);
        }, "/apis/topic/pk.action");
        r(q -> {
            long v = q.me();
            if (q.has("topicId")) {
                Map<String, Object> t = need("topics", "topicId", q.s("topicId"));
                if (L(t.get("uid")) != v) throw new Fail("E00003", "只能修改自己的话题");
                put(t, q, "icon", "content");
                return null;
            }
            if (!q.has("title")) throw new Fail("E00002", "话题标题不能为空");
            Map<String, Object> t = put(m("topicId", Db.id(), "uid", v, "createTime", Db.now(), "status", 0, "icon", "",
                    "content", "", "location", S(me(q).get("ipLand")), "joinBase", 0), q, "title", "icon", "content");
            if (q.has("voteItem")) t.put("poll", poll(q, q.s("title"), 7 * 86400));
            Db.add("topics", t);
            return m("topicId", S(t.get("topicId")));
        }, "/apis/topic/post.action");
        r(q -> {
            // type 2 puts the topic aside to join later, type 1 joins it now (off the later list)
            long v = q.me();
            Db.put("later", v, need("topics", "topicId", q.s("topicId")).get("topicId"), q.i("type", 0) == 2);
            q.top.put("laterJoinCount", later(q).size());
            return null;
        }, "/apis/topic/slide.action");
        r(q -> {
            long uid = q.has("uid") && q.l("uid") != 0 ? q.l("uid") : q.me();
            return topicPack(q, topics(q, t -> L(t.get("uid")) == uid && like(t.get("title"), q.s("keyword"))));
        }, "/apis/user/topic.action");

        // ---- clubs
        r(q -> club(need("clubs", "clubId", q.s("clubId")), q.viewer(), true), "/apis/club/", "/apis/club/detail.action");
        r(q -> relation(q, Db.as("join", q.s("clubId"))), "/apis/club/clubber.action");
        r(q -> {
            long v = q.viewer();
            String cat = q.s("category");
            List<Object> cats = new ArrayList<>(Collections.singletonList("推荐"));
            for (Map<String, Object> c : Db.t("clubs")) if (!cats.contains(c.get("category"))) cats.add(c.get("category"));
            Map<String, Object> d = page(q, "clubs", pick(Db.t("clubs"), c -> cat.isEmpty() || cat.equals("推荐")
                    || eq(c.get("category"), cat) || cat.equals("我的") && Db.has("join", v, c.get("clubId")), c -> club(c, v, false)));
            d.put("categorys", cats);
            return d;
        }, "/apis/club/clubs.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> c = need("clubs", "clubId", q.s("clubId"));
            Db.put("join", v, c.get("clubId"), q.i("type", 1) == 1);
            return null;
        }, "/apis/club/join.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> c = need("clubs", "clubId", q.s("clubId"));
            List<Object> days = new ArrayList<>();
            int signed = Db.bs("sign", v).size();
            for (int k = 1; k <= 7; k++) days.add(m("title", "第" + k + "天", "income", S(k * 5), "status", k <= signed));
            return m("clubSignList", days, "income", S(signed * 5), "ruleUrl", url("rule", "clubSign"),
                    "totalSign", S(signedToday(Db.as("join", c.get("clubId")))));
        }, "/apis/club/sign_view.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> c = need("clubs", "clubId", q.s("clubId"));
            long feedsIn = pick(Db.t("feeds"), f -> L(f.get("uid")) == v && eq(f.get("clubId"), c.get("clubId")), f -> f).size();
            return m("club", club(c, v, false), "user", user(v, v), "description", S(c.get("remark")), "remark", S(c.get("clubRule")),
                    "monthContribute", S(feedsIn * 10), "totalContribute", S(feedsIn * 10), "taskList", tasks(v, "tasks"));
        }, "/apis/club/stat.action");
        r(q -> {
            long v = q.viewer();
            Object id = need("clubs", "clubId", q.s("clubId")).get("clubId");
            List<Object> rows = new ArrayList<>();
            Map<String, Object> mine = null;
            int k = 0;
            for (String u : Db.as("join", id)) {
                long uid = L(u);
                int feedsIn = pick(Db.t("feeds"), f -> L(f.get("uid")) == uid && eq(f.get("clubId"), id), f -> f).size();
                int cm = pick(Db.t("comments"), c -> L(c.get("uid")) == uid, c -> c).size();
                Map<String, Object> row = m("index", ++k, "user", user(uid, v), "feed", S(feedsIn), "comment", S(cm),
                        "sign", S(Db.has("sign", uid, Db.day()) ? 1 : 0), "contribute", feedsIn * 10 + cm);
                rows.add(row);
                if (uid == v) mine = row;
            }
            q.top.put("currentData", mine);
            return rows;
        }, "/apis/club/top.action");

        // ---- users and follows
        r(q -> {
            me(q).put("birthday", q.s("birthday"));
            return null;
        }, "/apis/passport/birthday_change.action");
        r(q -> {
            me(q).put("description", q.s("description"));
            return null;
        }, "/apis/passport/desc_change.action");
        r(q -> {
            me(q).put("gender", q.l("gender"));
            return null;
        }, "/apis/passport/gender_change.action");
        r(q -> {
            if (!q.has("icon")) throw new Fail("E00002", "头像地址不能为空");
            me(q).put("icon", q.s("icon"));
            return q.s("icon");
        }, "/apis/passport/icon_change.action");
        r(q -> {
            Map<String, Object> u = me(q);
            if (!q.has("name")) throw new Fail("E00002", "昵称不能为空");
            Map<String, Object> other = Db.row("users", "name", q.s("name"));
            if (other != null && other != u) throw new Fail("E00110", "昵称已被占用");
            u.put("name", q.s("name"));
            return null;
        }, "/apis/passport/name_change.action");
        r(q -> {
            long v = q.me();
            Db.t("remarks").removeIf(x -> L(x.get("of")) == v && eq(x.get("uid"), q.s("uid")));
            Db.add("remarks", m("of", v, "uid", q.l("uid"), "remark", q.s("remark")));
            return null;
        }, "/apis/passport/remark_change.action");
        r(q -> {
            Db.put("follow", q.me(), q.l("followUid"), false);
            return null;
        }, "/apis/user/cancel_follow.action");
        r(q -> {
            long v = q.viewer();
            String name = q.s("name");
            List<Object> all = userRows(q, u -> L(u.get("uid")) != v && !Db.has("follow", v, u.get("uid")) && like(u.get("name"), name));
            return all;
        }, "/apis/user/carefully.action");
        r(q -> {
            long v = q.me();
            int comments = pick(Db.t("comments"), c -> L(c.get("uid")) == v, c -> c).size();
            int feeds = pick(Db.t("feeds"), f -> L(f.get("uid")) == v, f -> f).size();
            int news = pick(Db.t("news"), n -> L(n.get("uid")) == v, n -> n).size();
            long views = 0;
            for (Map<String, Object> f : Db.t("feeds")) if (L(f.get("uid")) == v) views += L(f.get("views"));
            return m("commentCount", comments, "newsCount", feeds, "newsCount2", news, "totalView", S(views));
        }, "/apis/user/data.action");
        r(q -> cfgList("defaultIcons"), "/apis/user/default_icon.action");
        r(q -> relation(q, Db.as("follow", q.me())), "/apis/user/fans_users.action");
        r(q -> relation(q, Db.as("follow", q.l("uid"))), "/apis/user/fans_users2.action");
        r(q -> relation(q, Db.bs("follow", q.me())), "/apis/user/follow_users.action");
        r(q -> relation(q, Db.bs("follow", q.l("uid"))), "/apis/user/follow_users2.action");
        r(q -> {
            long v = q.me();
            List<Object> ids = q.has("followUids") ? split(q.s("followUids")) : new ArrayList<>(Collections.singletonList(q.s("followUid")));
            for (Object id : ids) {
                if (L(id) == v) throw new Fail("A00011", "不能关注自己");
                if (Db.row("users", "uid", L(id)) == null) throw new Fail("A00002", "用户不存在");
                if (!q.has("followUids") && Db.has("follow", v, L(id))) throw new Fail("A00010", "已经关注过了");
                Db.put("follow", v, L(id), true);
            }
            return null;
        }, "/apis/user/follow_user.action");
        r(q -> {
            long v = q.me();
            if (q.has("followUid") && q.i("type", 1) != 2 && q.l("followUid") != v) Db.put("follow", v, q.l("followUid"), true);
            List<Object> shown = split(q.s("uids"));
            List<Object> all = userRows(q, u -> L(u.get("uid")) != v && !Db.has("follow", v, u.get("uid")) && !shown.contains(S(u.get("uid"))));
            return all.subList(0, Math.min(1, all.size()));
        }, "/apis/user/follow_user2.action");
        r(q -> {
            Map<String, Object> d = page(q, "users", userRows(q, u -> q.i("vip", 0) == 0 || L(u.get("vip")) > 0));
            d.put("vip", userRows(q, u -> L(u.get("vip")) > 0));
            return d;
        }, "/apis/user/more_users.action", "/apis/user/vip.action");
        r(q -> {
            Map<String, Object> u = user(q.me(), q.me());
            u.put("qrcode", url("invite", q.me()));
            // The withdraw window opens three days from now, so the "my" page shows its countdown (72 hours).
            Map<String, Object> w = new LinkedHashMap<>(cfg("withdrawRemind"));
            w.put("withdrawStart", Db.now() + 3 * 86400);
            w.put("withdrawEnd", Db.now() + 4 * 86400);
            w.put("withdrawTime3", 7);
            w.put("withdrawTime4", 2);
            return m("user", u, "info", cfgList("userFrom"), "withdrawRemind", w);
        }, "/apis/user/my.action");
        r(q -> {
            long v = q.viewer();
            // uid 0 without a name is the viewer's own page (the "my" tab opens it so).
            Map<String, Object> u = q.has("uid") && q.l("uid") != 0 ? Db.row("users", "uid", q.l("uid"))
                    : Db.row("users", q.has("name") ? "name" : "uid", q.has("name") ? q.s("name") : v);
            if (u == null) throw new Fail("A00002", "用户不存在");
            return m("user", user(u.get("uid"), v), "info", cfgList("userFrom"));
        }, "/apis/user/myInfo.action");
        r(q -> page(q, "users", users(Db.bs("block", q.me()), q.viewer())), "/apis/user/reject.action");
        r(q -> {
            Db.put("block", q.me(), q.l("uid"), q.i("type", 1) == 1);
            return null;
        }, "/apis/user/rejectUid.action");
        r(q -> {
            long v = q.me();
            Set<String> phones = new HashSet<>();
            String book = q.s("addressBook");
            try {
                book = new String(Base64.getDecoder().decode(book), UTF_8); // the app sends its JSON in Base64
            } catch (IllegalArgumentException plainJson) {
                // sent as it is
            }
            Matcher mt = Pattern.compile("1\\d{10}").matcher(book);
            while (mt.find()) phones.add(mt.group());
            List<Object> use = userRows(q, u -> phones.contains(S(u.get("mobile"))) && L(u.get("uid")) != v);
            for (Object u : use) phones.remove(S(Db.row("users", "uid", map(u).get("uid")).get("mobile")));
            List<Object> noUse = new ArrayList<>();
            for (String p : phones) noUse.add(m("name", p, "uid", 0));
            return m("use", m("users", use, "vip", new ArrayList<>(), "remaining", false), "noUse", noUse);
        }, "/apis/user/telephone_user.action");

        // ---- login, sms, account
        // Restrictions on cancelling: only an account that still holds gold has any.
        r(q -> m("causeList", L(me(q).get("gold")) > 0 ? cfgList("logoutCauses") : new ArrayList<>()), "/apis/passport/accountCheck.action");
        r(q -> {
            Map<String, Object> u = me(q);
            checkCode(q.s("mobile"), q.s("authCode"));
            Map<String, Object> other = byMobile(q.s("mobile"));
            if (other != null && other != u) throw new Fail("E00104", "该手机号已注册");
            u.put("mobile", q.s("mobile"));
            return userInfo(u, q.s("userCookie"));
        }, "/apis/passport/bindMobile.action");
        r(q -> {
            Map<String, Object> u = me(q);
            u.put("qq", q.s("openId"));
            return userInfo(u, q.s("userCookie"));
        }, "/apis/passport/bindQq.action");
        r(q -> {
            Map<String, Object> u = me(q);
            u.put("wechat", q.s("code"));
            return userInfo(u, q.s("userCookie"));
        }, "/apis/passport/bindWechat.action");
        r(q -> true, "/apis/passport/captcha.action");
        r(q -> {
            Map<String, Object> u = byMobile(q.s("name"));
            if (u == null) u = Db.row("users", "name", q.s("name"));
            if (u == null || !q.has("password") || !eq(u.get("password"), q.s("password"))) throw new Fail("E00005", "账号或密码错误");
            return login(u);
        }, "/apis/passport/login.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> u = me(q);
            if (!S(u.get("mobile")).isEmpty()) checkCode(q.s("phone"), q.s("authCode"));
            Db.t("users").remove(u);
            Db.sessions.values().removeIf(x -> x == v);
            Db.add("log", m("kind", "logoff", "uid", v, "cause", q.s("cause"), "time", Db.now()));
            return null;
        }, "/apis/passport/logoff.action");
        r(q -> {
            Map<String, Object> u = me(q);
            checkCode(q.s("mobile"), q.s("authCode"));
            if (q.s("password").length() < 6) throw new Fail("E00100", "密码至少6位");
            u.put("password", q.s("password"));
            return null;
        }, "/apis/passport/passwd_changes.action");
        r(q -> {
            String phone = q.s("phone");
            checkCode(phone, q.s("authCode"));
            Map<String, Object> u = byMobile(phone);
            return login(u != null ? u : newUser(m("mobile", phone, "name", "里友" + phone.substring(7))));
        }, "/apis/passport/phone.action");
        r(q -> {
            if (!q.has("openId")) throw new Fail("E00002", "缺少参数");
            Map<String, Object> u = Db.row("users", "qq", q.s("openId"));
            return login(u != null ? u : newUser(m("qq", q.s("openId"))));
        }, "/apis/passport/qq.action");
        r(q -> {
            String phone = q.s("phone");
            checkCode(phone, q.s("authCode"));
            Map<String, Object> u = byMobile(phone);
            if (u == null) u = newUser(m("mobile", phone));
            if (q.has("name")) u.put("name", q.s("name"));
            if (q.has("icon")) u.put("icon", q.s("icon"));
            if (q.has("openid")) u.put("qq", q.s("openid"));
            if (q.has("wxopenid")) u.put("wechat", q.s("wxopenid"));
            return login(u);
        }, "/apis/passport/registerByThird.action");
        r(q -> {
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("E00101", "手机号格式不正确");
            // The code only goes into Db.sms and the log table; no text message is sent, whereas
            // the app's live backend texts it to the phone for checkCode to match.
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            Db.sms.put(phone, code);
            Db.add("log", m("kind", "sms", "phone", phone, "code", code, "time", Db.now()));
            return true;
        }, "/apis/passport/sms.action");
        r(q -> {
            me(q).put("teenager", q.s("teenager"));
            return null;
        }, "/apis/passport/teenager_change.action");
        r(q -> {
            me(q).remove(q.s("type").equals("qq") ? "qq" : "wechat");
            return null;
        }, "/apis/passport/unbind.action");
        r(q -> {
            Map<String, Object> u = me(q);
            return userInfo(u, q.s("userCookie"));
        }, "/apis/passport/validate.action");
        r(q -> {
            String id = q.s("code");
            if (id.isEmpty()) throw new Fail("E00002", "缺少参数");
            Map<String, Object> u = Db.row("users", "wechat", id);
            return login(u != null ? u : newUser(m("wechat", id)));
        }, "/apis/passport/wx.action");

        // ---- upload token
        r(q -> m("accessKeyId", "stand-in", "secretAccessKey", "stand-in", "sessionToken", "stand-in"), "/apis/volc/getSecurityToken.action");

        // ---- search
        r(q -> m("clubs", pick(Db.t("clubs"), c -> true, c -> club(c, q.viewer(), false)), "todayNews", cfgList("hotWords"),
                "topics", topics(q, t -> true), "vNews", newsList(q, n -> L(n.get("newsType")) == 6)), "/apis/search/");
        r(q -> page(q, "clubs", pick(Db.t("clubs"), c -> like(c.get("title"), q.s("keyword")), c -> club(c, q.viewer(), false))),
                "/apis/search/club.action");
        r(q -> spotPack(q, feeds(q, f -> like(f.get("content"), q.s("keyword")) && (q.l("uid") == 0 || L(f.get("uid")) == q.l("uid"))
                && (q.i("isVideo", 0) != 1 || isVideo(f)) && (!q.has("clubId") || eq(f.get("clubId"), q.s("clubId")))
                && (!q.has("topicId") || eq(f.get("topicId"), q.s("topicId"))))), "/apis/search/feed.action");
        r(q -> {
            String kw = q.s("keyword");
            long uid = q.l("uid");
            List<Object> hits = newsList(q, n -> (like(n.get("title"), kw) || like(n.get("content"), kw)) && (uid == 0 || L(n.get("uid")) == uid));
            Predicate<Object> video = n -> L(map(n).get("newsType")) == 6, live = n -> map(n).get("live") != null;
            List<Object> shown = new ArrayList<>(hits);
            if (q.i("isVideo", 0) == 1) shown.removeIf(video.negate());
            if (q.i("isLive", 0) == 1) shown.removeIf(live.negate());
            Map<String, Object> d = page(q, "news", shown);
            List<Object> vids = new ArrayList<>(hits), lives = new ArrayList<>(hits);
            vids.removeIf(video.negate());
            lives.removeIf(live.negate());
            d.put("videos", vids);
            d.put("lives", lives);
            d.put("exact", new ArrayList<>());
            d.put("users", kw.isEmpty() ? new ArrayList<>() : userRows(q, u -> like(u.get("name"), kw)));
            d.put("topics", kw.isEmpty() ? new ArrayList<>() : topics(q, t -> like(t.get("title"), kw)));
            d.put("clubs", pick(Db.t("clubs"), c -> !kw.isEmpty() && like(c.get("title"), kw), c -> club(c, q.viewer(), false)));
            d.put("feeds", kw.isEmpty() ? new ArrayList<>() : feeds(q, f -> like(f.get("content"), kw)));
            d.put("shortVideos", kw.isEmpty() ? new ArrayList<>() : feeds(q, f -> isVideo(f) && like(f.get("content"), kw)));
            return d;
        }, "/apis/search/news.action");
        r(q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : Db.t("news")) if (out.size() < 8 && like(n.get("title"), q.s("keyword"))) out.add(n.get("title"));
            return out;
        }, "/apis/search/tips.action");
        r(q -> topicPack(q, topics(q, t -> like(t.get("title"), q.s("keyword")) && (q.l("uid") == 0 || L(t.get("uid")) == q.l("uid")))),
                "/apis/search/topic.action");
        r(q -> page(q, "users", userRows(q, u -> like(u.get("name"), q.s("keyword")))), "/apis/search/users.action");

        // ---- location
        r(q -> pick(Db.t("areas"), a -> eq(a.get("parent"), q.s("areaCode")) || !q.has("areaCode") && S(a.get("parent")).isEmpty(),
                a -> m("code", a.get("code"), "name", a.get("name"), "label", a.get("label"),
                        "next", Db.row("areas", "parent", a.get("code")) != null)), "/apis/conf/area_code.action");
        r(q -> pick(Db.t("areas"), a -> Boolean.TRUE.equals(a.get("hot")), a -> {
            Map<String, Object> p = Db.row("areas", "code", a.get("parent"));
            return m("city", a.get("name"), "cityCode", a.get("code"), "color", "#F5A623", "label", a.get("label"),
                    "lat", a.get("lat"), "lng", a.get("lng"), "province", p == null ? a.get("name") : p.get("name"));
        }), "/apis/conf/hotCode.action");
        r(q -> cfg("ipLocation"), "/apis/conf/ipconfig.action");
        r(q -> m("code", q.has("areaCode") ? q.s("areaCode") : S(cfg("ipLocation").get("areaCode")), "tags", new ArrayList<>()),
                "/apis/conf/merge_code.action");
        r(q -> page(q, "areas", pick(Db.t("areas"), a -> like(a.get("name"), q.s("keyword")),
                a -> m("code", a.get("code"), "name", a.get("name"), "label", a.get("label"), "next", false))),
                "/apis/search/area_code.action");

        // ---- wallet, tasks, level, auth
        r(q -> {
            Map<String, Object> a = new LinkedHashMap<>(talent(q.me()));
            a.remove("uid");
            return a;
        }, "/apis/talent/");
        r(q -> list(cfg("authAssort").get(q.s("type"))), "/apis/talent/assort.action");
        r(q -> {
            long v = q.me();
            Db.t("talent").removeIf(a -> L(a.get("uid")) == v);
            return null;
        }, "/apis/talent/cleanUp.action");
        r(q -> {
            Map<String, Object> a = talent(q.me());
            for (Map.Entry<String, String> e : q.p.entrySet())
                if (!Arrays.asList("userCookie", "clientType", "deviceId", "appId", "appVersion", "osVersion", "timestamp",
                        "nonce_str", "location", "isTeenager", "sign").contains(e.getKey()) && !e.getValue().isEmpty())
                    a.put(e.getKey(), e.getValue());
            Db.add("log", m("kind", "talent", "uid", q.me(), "time", Db.now()));
            return null;
        }, "/apis/talent/post.action");
        r(q -> authStatus(q.me()), "/apis/user/auth.action");
        r(q -> cfgList("bubbles"), "/apis/user/bubbles.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> c = new LinkedHashMap<>(cfg("creation"));
            int feeds = pick(Db.t("feeds"), f -> L(f.get("uid")) == v, f -> f).size();
            c.put("fansCount", S(Db.count("follow", v)));
            c.put("feedCount", S(feeds));
            c.put("creationPoint", feeds * 10);
            List<Object> creationTasks = new ArrayList<>();
            for (Object o : cfgList("creationTasks")) {
                Map<String, Object> t = new LinkedHashMap<>(map(o));
                t.put("status", Db.today(v, S(t.get("counter"))) > 0);
                creationTasks.add(t);
            }
            c.put("creationTaskList", new ArrayList<>(Collections.singletonList(m("taskName", "新手任务", "creationTask", creationTasks))));
            return c;
        }, "/apis/user/creation.action");
        r(q -> m("gold", (int) L(me(q).get("gold")), "list1", new ArrayList<>(), "list2", new ArrayList<>(), "min", 100, "rate", 1.0),
                "/apis/user/exchange.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> u = me(q);
            String[] acts = {"comment", "feed", "read", "share"};
            int day = 5;
            for (String a : acts) day += Db.today(v, a) * 2;
            return m("daliy", day, "daliyComment", Db.today(v, "comment") * 2, "daliyFeed", Db.today(v, "feed") * 2,
                    "daliyNews", Db.today(v, "read") * 2, "daliyShare", Db.today(v, "share") * 2, "daliyStartup", 5,
                    "daliyInvite", 0, "daliyClue", 0, "daliyEssence", 0, "exp", L(u.get("exp")) + day,
                    "expNext", 1000, "level", L(u.get("level")), "levelDesc", S(u.get("levelDesc")));
        }, "/apis/user/level.action");
        r(q -> {
            long v = q.viewer();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : Db.t("rewards"))
                if (eq(x.get("sourceId"), q.s("sourceId")) && x.get("giftId") != null) {
                    Map<String, Object> g = null;
                    for (Object o : cfgList("gifts")) if (eq(map(o).get("giftId"), x.get("giftId"))) g = map(o);
                    out.add(m("giftId", x.get("giftId"), "gold", x.get("gold"), "free", 0, "icon", g == null ? "" : g.get("icon"),
                            "title", g == null ? "礼物" : g.get("title"), "user", user(x.get("from"), v)));
                }
            return out;
        }, "/apis/user/live_comment_gift.action");
        r(q -> {
            long v = q.me();
            if (Db.put("lucky", v, q.l("newsId"), true)) throw new Fail("E00001", "福袋已经领取过了");
            gold(v, 8, "直播福袋");
            return m("gold", 8, "luckyTime", 0);
        }, "/apis/user/lucky_open.action");
        r(q -> {
            long v = q.me();
            long g = q.l("gold");
            if (g <= 0) throw new Fail("E00003", "打赏金币数不正确");
            if (q.l("uid") == v) throw new Fail("E00003", "不能打赏自己");
            gold(v, -g, "打赏");
            gold(q.l("uid"), g, "收到打赏");
            Db.put("reward", v, q.l("sourceId"), true);
            Db.add("rewards", put(m("from", v, "to", q.l("uid"), "sourceId", q.l("sourceId"), "gold", g), q, "giftId"));
            List<String> rewarders = Db.as("reward", q.l("sourceId"));
            return m("rewardCount", rewarders.size(), "rewardUser", users(rewarders, v));
        }, "/apis/user/reward.action");
        r(q -> m("gold", S(me(q).get("gold")), "rewardGift", cfgList("gifts")), "/apis/user/reward_gift.action");
        r(q -> {
            long v = q.me();
            if (Db.put("sign", v, Db.day(), true)) throw new Fail("E00001", "今天已经签到过了");
            gold(v, 10, "每日签到");
            Db.bump(v, "sign");
            return m("sign", Db.bs("sign", v).size(), "gold", S(me(q).get("gold")), "money", "10");
        }, "/apis/user/sign.action");
        r(q -> {
            long v = q.me();
            List<Object> daily = tasks(v, "tasks");
            int done = 0;
            for (Object t : daily) if (L(map(t).get("currentCount")) >= L(map(t).get("maxCount"))) done++;
            q.top.put("authStatus", authStatus(v));
            q.top.put("taskStatus", m("dailyTaskCurrent", done, "dailyTaskMax", daily.size(), "weekTaskCurrent", done, "weekTaskMax", daily.size()));
            q.top.put("activityTaskList", tasks(v, "activityTasks"));
            q.top.put("taskList", daily);
            q.top.put("taskGameList", cfgList("games"));
            return user(v, v);
        }, "/apis/user/task.action");
        r(q -> {
            long v = q.me();
            Db.bump(v, "video");
            gold(v, 5, "看视频奖励");
            return null;
        }, "/apis/user/taskVideo.action");
        r(q -> {
            Map<String, Object> a = talent(q.me());
            // Without certifyId this only stores the name and idcard and makes up a certifyId;
            // with one, whatever its value, faceOk is set. No face verification service is asked,
            // unlike the app's live backend.
            if (!q.has("certifyId")) {
                a.put("name", q.s("name"));
                a.put("idcard", q.s("idcard"));
                return m("certifyId", "cert" + Db.id());
            }
            a.put("faceOk", true);
            q.msg = "认证成功";
            return m("certifyId", q.s("certifyId"));
        }, "/apis/user/verifyFace.action");
        r(q -> {
            long v = q.me();
            List<Object> ledger = pick(Db.t("gold"), g -> L(g.get("uid")) == v, g -> m("title", g.get("title"), "dateTime", g.get("dateTime"), "gold", g.get("gold")));
            Map<String, Object> w = new LinkedHashMap<>(cfg("wallet"));
            w.put("gold", S(me(q).get("gold")));
            w.put("goldDetail", ledger);
            w.put("giftDetail", new ArrayList<>());
            return w;
        }, "/apis/user/wallet.action");
        r(q -> m("url", url("mall", q.me())), "/duiba/login");

        // ---- letters and notices
        r(q -> {
            long v = q.me();
            Map<Long, Map<String, Object>> last = new LinkedHashMap<>();
            Map<Long, Integer> unread = new HashMap<>();
            for (Map<String, Object> l : Db.t("letters")) {
                long other = L(l.get("from")) == v ? L(l.get("to")) : L(l.get("to")) == v ? L(l.get("from")) : 0;
                if (other == 0) continue;
                last.putIfAbsent(other, l);
                if (L(l.get("to")) == v && !Boolean.TRUE.equals(l.get("read"))) unread.merge(other, 1, Integer::sum);
            }
            List<Object> all = new ArrayList<>();
            for (Map.Entry<Long, Map<String, Object>> e : last.entrySet())
                all.add(m("letterId", e.getValue().get("letterId"), "content", e.getValue().get("content"),
                        "createTime", e.getValue().get("createTime"), "unReadCount", unread.getOrDefault(e.getKey(), 0),
                        "user", user(e.getKey(), v)));
            return page(q, "list", all);
        }, "/apis/letter/");
        r(q -> {
            Map<String, Object> u = me(q);
            u.put(q.i("type", 1) == 1 ? "allowFriend" : "allowPublic", q.i("allow", 0));
            return null;
        }, "/apis/letter/config.action");
        r(q -> {
            long v = q.me(), other = q.l("uid");
            List<Object> all = pick(Db.t("letters"), l -> L(l.get("from")) == v && L(l.get("to")) == other
                    || L(l.get("from")) == other && L(l.get("to")) == v, l -> {
                if (L(l.get("to")) == v) l.put("read", true);
                return m("letterId", l.get("letterId"), "content", l.get("content"), "createTime", l.get("createTime"),
                        "unReadCount", 0, "user", user(l.get("from"), v));
            });
            return page(q, "list", all);
        }, "/apis/letter/detail.action");
        r(q -> {
            long v = q.me();
            Db.t("letters").removeIf(l -> eq(l.get("letterId"), q.s("letterId")) && (L(l.get("from")) == v || L(l.get("to")) == v));
            return null;
        }, "/apis/letter/remove.action");
        r(q -> {
            long v = q.me();
            Map<String, Object> to = Db.row("users", "uid", q.l("uid"));
            if (to == null) throw new Fail("A00002", "用户不存在");
            if (!q.has("content")) throw new Fail("E00002", "私信内容不能为空");
            if (Db.has("block", to.get("uid"), v)) throw new Fail("A00003", "对方已将你拉黑");
            Db.add("letters", m("letterId", Db.id(), "from", v, "to", L(to.get("uid")), "content", q.s("content"),
                    "createTime", Db.now(), "read", false));
            return null;
        }, "/apis/letter/send.action");
        r(q -> {
            long v = q.me();
            String at = "@" + S(me(q).get("name"));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> c : Db.t("comments"))
                if (S(c.get("content")).contains(at) && visible(c.get("uid"), v)) {
                    Map<String, Object> sh = comment(c, v, true);
                    all.add(m("commentId", S(c.get("commentId")), "createTime", c.get("createTime"), "sourceType", c.get("source"),
                            "user", sh.get("user"), "news", sh.get("news"), "feed", sh.get("feed")));
                }
            for (Map<String, Object> f : Db.t("feeds"))
                if (S(f.get("content")).contains(at) && visible(f.get("uid"), v))
                    all.add(m("createTime", f.get("createTime"), "sourceType", 2, "user", user(f.get("uid"), v), "feed", feed(f, v)));
            return page(q, "ats", all);
        }, "/apis/notify/ats.action");
        r(q -> {
            long v = q.me();
            return commentPack(q, comments(q, c -> L(c.get("uid")) != v && mine(c, v), true));
        }, "/apis/notify/comments.action");
        r(q -> {
            long v = q.me();
            List<Object> all = new ArrayList<>();
            for (String[] x : Db.rels("praise.feed")) {
                Map<String, Object> f = Db.row("feeds", "feedId", x[1]);
                if (f != null && L(f.get("uid")) == v && L(x[0]) != v)
                    all.add(m("user", user(x[0], v), "feed", feed(f, v), "sourceType", 2, "createTime", L(x[2])));
            }
            for (String[] x : Db.rels("praise.news")) {
                Map<String, Object> n = Db.row("news", "newsId", x[1]);
                if (n != null && L(n.get("uid")) == v && L(x[0]) != v)
                    all.add(m("user", user(x[0], v), "news", news(n, v), "sourceType", 1, "createTime", L(x[2])));
            }
            return page(q, "praises", all);
        }, "/apis/notify/praises.action");
        r(q -> {
            q.me();
            return page(q, "stores", new ArrayList<>());
        }, "/apis/push/list.action");
        r(q -> {
            long v = q.me();
            int letters = pick(Db.t("letters"), l -> L(l.get("to")) == v && !Boolean.TRUE.equals(l.get("read")), l -> l).size();
            return m("letterUnread", letters, "commentUnread", 0, "atUnread", 0, "praiseUnread", 0, "followUnread", 0,
                    "noticeUnread", 0, "updateUnread", 0);
        }, "/apis/user/init.action");

        // ---- config, splash, ads, update
        r(q -> {
            long v = q.viewer();
            if (v != 0 && q.has("push")) Db.row("users", "uid", v).put("push", q.s("push"));
            return m("deleteCache", 0, "feed_paper", new ArrayList<>(), "isRed", 0, "isTabWhite", 0, "news_paper", new ArrayList<>());
        }, "/apis/conf/cleaner.action");
        r(q -> {
            Map<String, Object> u = Db.row("users", "uid", q.viewer());
            if (u == null) u = new HashMap<>();
            if (q.has("locationR")) u.put("location", q.s("locationR"));
            if (q.has("searchR")) u.put("search", q.s("searchR"));
            return m("location", u.containsKey("location") ? S(u.get("location")) : "1",
                    "search", u.containsKey("search") ? S(u.get("search")) : "1");
        }, "/apis/conf/privacy.action");
        r(q -> {
            List<Object> ads = cfgList("startupAds");
            return m("ad", ads.isEmpty() ? null : ads.get(0), "ads", ads, "tencent", false);
        }, "/apis/conf/startup_ads.action");
        r(q -> cfg("version"), "/apis/conf/versionCheck.action");
        r(q -> {
            Db.add("log", m("kind", "adClick", "adId", q.s("adId"), "time", Db.now()));
            return null;
        }, "/apis/count/ad_redirect.action");
        r(q -> scan(q.s("content")), "/apis/home/qrcode.action");
        r(q -> m("ads", pick(cfgList("newsAds").stream().map(Api::map).collect(java.util.stream.Collectors.toList()),
                a -> !q.has("adPos") || eq(a.get("adPos"), q.s("adPos")), a -> a), "tencent", false), "/apis/news/ads.action");
        r(q -> cfg("about"), "/apis/user/contactus.action");

        // ---- ximalaya
        r(q -> {
            List<Object> b = cfgList("xmlyBanners");
            q.top.put("banners", b.subList(0, Math.min(b.size(), q.i("count", b.size()))));
            return null;
        }, "/apis/ximalaya/banners.action");
        r(q -> {
            long v = q.me();
            List<Object> h = new ArrayList<>();
            for (String id : Db.bs("xmly", v)) {
                Map<String, Object> n = Db.row("news", "xmAlbumId", id);
                String[] a = n == null ? album(id) : null;
                h.add(m("id", L(id), "albumId", L(id), "albumTitle", n != null ? n.get("title") : a != null ? a[3] : "专辑" + id,
                        "trackTitle", "", "position", 0, "coverUrlMiddle", n != null ? n.get("headImage") : a != null ? a[6] : ""));
            }
            return m("history", h);
        }, "/apis/ximalaya/history.action");
        r(q -> {
            long v = q.me();
            Db.put("xmly", v, q.l("xmAlbumId"), false);
            Db.put("xmly", v, q.l("xmAlbumId"), true);
            Map<String, Object> n = Db.row("news", "xmAlbumId", q.s("xmAlbumId"));
            String[] a = n == null ? album(q.s("xmAlbumId")) : null;
            if (a != null) return m("xmAlbumId", q.l("xmAlbumId"), "newsType", 21, "title", a[3], "subTitle", a[4], "headImage", a[6],
                    "vcStr", a[7], "shareUrl", url("album", q.s("xmAlbumId")));
            return n != null ? newsDetail(n, v) : m("xmAlbumId", q.l("xmAlbumId"), "newsType", 21, "title", "专辑" + q.s("xmAlbumId"));
        }, "/apis/ximalaya/read.action");

        // ---- misc
        r(q -> {
            long v = q.me();
            if (!q.has("type")) throw new Fail("E00002", "请选择类型");
            Db.add("reports", put(m("uid", v, "time", Db.now()), q, "type", "content", "images", "extId", "report"));
            return null;
        }, "/apis/report/feedback.action");
        r(q -> {
            Db.add("log", m("kind", "callback", "link", q.s("link"), "time", Db.now()));
            return null;
        }, "/apis/user/callback.action");
        // The web page's login QR code points here: the app fetches it once scanned, then again with userCookie to confirm.
        r(q -> {
            Db.add("log", m("kind", "qrLogin", "qr", q.s("qr"), "uid", q.viewer(), "time", Db.now()));
            return null;
        }, "/apis/passport/kilos_check_qrcode.json");
    }
}
