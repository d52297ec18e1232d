/*
 * Stand-in for the game service (SGP) implementation that APIBridge loads by name. It keeps all
 * data in memory, seeded once from /sgp-seed.json (stubs/sgp-seed.json), and uses no network.
 * Only the operations the game calls are implemented; the others throw
 * UnsupportedOperationException.
 */
package me.gall.verdandi.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.gall.game.Codes;
import me.gall.sgp.sdk.entity.Server;
import me.gall.sgp.sdk.entity.User;
import me.gall.sgp.sdk.entity.app.Announcement;
import me.gall.sgp.sdk.entity.app.Campaign;
import me.gall.sgp.sdk.entity.app.CampaignDetail;
import me.gall.sgp.sdk.entity.app.CheckinBox;
import me.gall.sgp.sdk.entity.app.GachaBox;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;
import me.gall.sgp.sdk.entity.app.Lottery;
import me.gall.sgp.sdk.entity.app.Mail;
import me.gall.sgp.sdk.entity.app.Save;
import me.gall.sgp.sdk.entity.app.SgpPlayer;
import me.gall.sgp.sdk.entity.app.Ticket;
import me.gall.verdandi.ISGP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-memory game server. Times come from {@link #now()}: the machine clock plus
 * {@link #clockOffset}; calendar days are local days of the default time zone, as in
 * CheckinManager. Draws use {@link #random}. {@link #reset()} drops everything and seeds again.
 * destroy() only ends the session; the data stays.
 */
public class SGP implements ISGP {

    /** Test hook: milliseconds added to the machine clock. */
    public static long clockOffset = 0L;
    /** Test hook: the source of the weighted draws. */
    public static Random random = new Random();
    /** Test hook: true makes connecting fail, as when the service cannot be reached. */
    public static boolean unreachable = false;

    private static String seedText;

    private String profile;
    private boolean connected;
    private User user;
    private final List boxes = new ArrayList();
    private final List campaigns = new ArrayList();
    private final Map details = new HashMap();
    private final Map checkinBoxes = new HashMap();
    private final List announcements = new ArrayList();
    private JSONArray newPlayerMails;
    private final Map hashes = new HashMap();
    private final Map players = new LinkedHashMap();
    private final List mails = new ArrayList();
    private final Map saves = new HashMap();
    /** board name -> List of Entry */
    private final Map boards = new HashMap();
    /** playerId + "/" + box -> long[] {last check-in time, count} */
    private final Map checkins = new HashMap();
    /** playerId + "/" + boxId -> List of Long draw times */
    private final Map draws = new HashMap();
    private int nextId;
    private long nextSeq;

    /** One player's best score on one board. */
    private static final class Entry {
        String playerId;
        String name;
        int score;
        long seq;
    }

    public SGP() {
        reset();
    }

    public static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * Drops all players, mails, scores, saves, check-ins and draws, and loads the seed again.
     */
    public synchronized void reset() {
        profile = null;
        connected = false;
        user = null;
        boxes.clear();
        campaigns.clear();
        details.clear();
        checkinBoxes.clear();
        announcements.clear();
        hashes.clear();
        players.clear();
        mails.clear();
        saves.clear();
        boards.clear();
        checkins.clear();
        draws.clear();
        nextId = 0;
        nextSeq = 0;
        try {
            // Content is seeded from a bundled resource and kept only in memory, unlike the real
            // service, which holds it on its server.
            seed(new JSONObject(readSeed()));
        } catch (JSONException e) {
            throw new IllegalStateException("bad sgp-seed.json", e);
        }
    }

    private static synchronized String readSeed() {
        if (seedText == null) {
            InputStream in = SGP.class.getResourceAsStream("/sgp-seed.json");
            if (in == null) {
                throw new IllegalStateException("sgp-seed.json is not on the class path");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                seedText = new String(out.toByteArray(), "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException("cannot read sgp-seed.json", e);
            }
        }
        return seedText;
    }

    private void seed(JSONObject s) throws JSONException {
        JSONArray a = s.getJSONArray("gachaBoxes");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            GachaBox b = new GachaBox();
            b.setId(Integer.valueOf(o.getInt("id")));
            b.setName(o.optString("name", null));
            b.setType(o.getString("type"));
            b.setDescription(o.optString("description", null));
            b.setImg(o.optString("img", null));
            b.setPrice(Integer.valueOf(o.getInt("price")));
            b.setStartValidTime(Long.valueOf(o.optLong("start", 0L)));
            b.setEndValidTime(Long.valueOf(o.optLong("end", Long.MAX_VALUE)));
            if (o.has("timeLimit")) {
                b.setTimeLimit(Integer.valueOf(o.getInt("timeLimit")));
                b.setTimeLimitErrorMsg(o.optString("timeLimitErrorMsg", "daily draw limit reached"));
            }
            if (o.has("totalLimit")) {
                b.setTotalLimit(Integer.valueOf(o.getInt("totalLimit")));
                b.setTotalLimitErrorMsg(o.optString("totalLimitErrorMsg", "draw limit reached"));
            }
            JSONArray la = o.getJSONArray("lotteries");
            Lottery[] ls = new Lottery[la.length()];
            for (int j = 0; j < ls.length; j++) {
                JSONObject lo = la.getJSONObject(j);
                ls[j] = new Lottery();
                ls[j].setId(Integer.valueOf(lo.getInt("id")));
                ls[j].setGachaBoxId(b.getId());
                ls[j].setTier(Integer.valueOf(lo.getInt("tier")));
                ls[j].setWeight(Integer.valueOf(lo.getInt("weight")));
                ls[j].setPrize(lo.getJSONObject("prize").toString());
            }
            b.setLotteries(ls);
            boxes.add(b);
        }
        a = s.getJSONArray("campaigns");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Campaign c = new Campaign();
            c.setId(Integer.valueOf(o.getInt("id")));
            c.setType(o.getString("type"));
            c.setTitle(o.optString("title", null));
            c.setBrief(o.optString("brief", null));
            c.setLeaderboardIds(Codes.activityNames[o.getInt("board")]);
            c.setIcon(o.optString("icon", "0"));
            c.setStartTime(Long.valueOf(o.optLong("start", 0L)));
            c.setEndTime(Long.valueOf(o.optLong("end", Long.MAX_VALUE)));
            JSONArray ra = o.getJSONArray("rewardContent");
            String[] rc = new String[ra.length()];
            for (int j = 0; j < rc.length; j++) {
                rc[j] = ra.getJSONObject(j).toString();
            }
            c.setRewardContent(rc);
            campaigns.add(c);
            JSONObject d = o.getJSONObject("detail");
            CampaignDetail cd = new CampaignDetail();
            cd.setId(c.getId());
            cd.setDescription(d.optString("description", null));
            cd.setScript(d.getJSONObject("script").toString());
            details.put(c.getId(), cd);
        }
        a = s.getJSONArray("checkinBoxes");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            CheckinBox b = new CheckinBox();
            b.setName(o.getString("name"));
            b.setMaxCheckinTimes(Integer.valueOf(o.getInt("maxCheckinTimes")));
            b.setReward(o.getJSONArray("reward").toString());
            checkinBoxes.put(b.getName(), b);
        }
        a = s.getJSONArray("announcements");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Announcement n = new Announcement();
            n.setId(Integer.valueOf(o.getInt("id")));
            n.setTitle(o.optString("title", null));
            n.setContent(o.optString("content", null));
            n.setStartTime(Long.valueOf(o.optLong("start", 0L)));
            n.setEndTime(Long.valueOf(o.optLong("end", Long.MAX_VALUE)));
            announcements.add(n);
        }
        newPlayerMails = s.getJSONArray("newPlayerMails");
        JSONObject h = s.getJSONObject("hashes");
        for (Iterator k = h.keys(); k.hasNext();) {
            String key = (String) k.next();
            JSONObject fields = h.getJSONObject(key);
            Map m = new HashMap();
            for (Iterator f = fields.keys(); f.hasNext();) {
                String field = (String) f.next();
                Object v = fields.get(field);
                m.put(field, v.toString());
            }
            hashes.put(key, m);
        }
        a = s.getJSONArray("scores");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            putScore(Codes.activityNames[o.getInt("board")], o.getString("playerId"),
                    o.getString("name"), o.getInt("score"));
        }
    }

    private static boolean within(Long start, Long end, long t) {
        return (start == null || start.longValue() <= t) && (end == null || t < end.longValue());
    }

    /** Local midnight of the day holding t. */
    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Local midnight of the day before the day holding t. */
    private static long previousDayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(t));
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTimeInMillis();
    }

    // ---- session ----

    public synchronized void setFlags(String profile, boolean p2, boolean p3) {
        this.profile = profile;
    }

    /**
     * Needs a name, an app id above 0 and a key. The address names the current profile and the
     * app id.
     */
    public synchronized Server connectServerWithKey(String name, long appId, String p3, String key)
            throws Exception {
        if (unreachable) {
            throw new Exception("connectServerWithKey: service unreachable");
        }
        if (name == null || name.length() == 0 || appId <= 0 || key == null || key.length() == 0) {
            throw new Exception("connectServerWithKey: bad arguments");
        }
        // Only the arguments are checked and a flag is set, with no network call, unlike the real
        // service, which reaches its server; the returned address is built from the profile and
        // app id.
        connected = true;
        Server s = new Server();
        s.setAddress("http://" + (profile == null ? "sgp" : profile) + ".sgp.local/" + appId);
        return s;
    }

    public synchronized void destroy() {
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized User getCurrentUser() throws Exception {
        return currentUser();
    }

    private User currentUser() {
        if (user == null) {
            user = new User();
            // Every session gets the same fixed user id here, whereas the real service gives the
            // account that signed in.
            user.setId("user-1");
        }
        return user;
    }

    public long getCurrentTimestamp() {
        return now();
    }

    // ---- announcements and campaigns ----

    public synchronized Announcement getAnnouncement(int announcementId) {
        long t = now();
        for (int i = 0; i < announcements.size(); i++) {
            Announcement a = (Announcement) announcements.get(i);
            if (a.getId().intValue() == announcementId && within(a.getStartTime(), a.getEndTime(), t)) {
                Announcement c = new Announcement();
                c.setId(a.getId());
                c.setTitle(a.getTitle());
                c.setContent(a.getContent());
                c.setStartTime(a.getStartTime());
                c.setEndTime(a.getEndTime());
                return c;
            }
        }
        return null;
    }

    public synchronized Campaign[] getAvailableCampaigns() throws Exception {
        long t = now();
        List out = new ArrayList();
        for (int i = 0; i < campaigns.size(); i++) {
            Campaign c = (Campaign) campaigns.get(i);
            if (within(c.getStartTime(), c.getEndTime(), t)) {
                Campaign k = new Campaign();
                k.setId(c.getId());
                k.setType(c.getType());
                k.setTitle(c.getTitle());
                k.setBrief(c.getBrief());
                k.setLeaderboardIds(c.getLeaderboardIds());
                k.setIcon(c.getIcon());
                k.setRewardContent(c.getRewardContent().clone());
                k.setStartTime(c.getStartTime());
                k.setEndTime(c.getEndTime());
                out.add(k);
            }
        }
        return (Campaign[]) out.toArray(new Campaign[out.size()]);
    }

    public synchronized CampaignDetail getCampaignDetail(int campaignId) throws Exception {
        CampaignDetail d = (CampaignDetail) details.get(Integer.valueOf(campaignId));
        if (d == null) {
            return null;
        }
        CampaignDetail c = new CampaignDetail();
        c.setId(d.getId());
        c.setScript(d.getScript());
        c.setDescription(d.getDescription());
        return c;
    }

    public synchronized String getHashValue(String key, String field) throws Exception {
        Map m = (Map) hashes.get(key);
        return m == null ? null : (String) m.get(field);
    }

    // ---- check-in ----

    public synchronized CheckinBox getCheckinBox(String boxName) throws Exception {
        CheckinBox b = box(boxName);
        CheckinBox c = new CheckinBox();
        c.setName(b.getName());
        c.setMaxCheckinTimes(b.getMaxCheckinTimes());
        c.setReward(b.getReward());
        return c;
    }

    private CheckinBox box(String name) throws Exception {
        CheckinBox b = (CheckinBox) checkinBoxes.get(name);
        if (b == null) {
            throw new Exception("no check-in box " + name);
        }
        return b;
    }

    /**
     * The consecutive days of the current run: the stored count when the last check-in was today,
     * or yesterday with the run not yet complete; otherwise 0.
     */
    public synchronized int getTotal(String playerId, String boxName) throws Exception {
        CheckinBox b = box(boxName);
        long[] st = (long[]) checkins.get(playerId + "/" + boxName);
        if (st == null) {
            return 0;
        }
        long today = dayStart(now());
        if (st[0] >= today) {
            return (int) st[1];
        }
        if (st[0] >= previousDayStart(now()) && st[1] < b.getMaxCheckinTimes().intValue()) {
            return (int) st[1];
        }
        return 0;
    }

    public synchronized long getLastCheckinTime(String playerId, String boxName) throws Exception {
        box(boxName);
        long[] st = (long[]) checkins.get(playerId + "/" + boxName);
        return st == null ? 0L : st[0];
    }

    /**
     * 0 if the player has checked in today. Otherwise the run goes on (count + 1) when the last
     * check-in was yesterday and the run is below the box's maximum, else it starts again at 1.
     */
    public synchronized int checkin(String playerId, String boxName) throws Exception {
        CheckinBox b = box(boxName);
        if (playerId == null) {
            throw new Exception("no player");
        }
        long t = now();
        String key = playerId + "/" + boxName;
        long[] st = (long[]) checkins.get(key);
        if (st != null && st[0] >= dayStart(t)) {
            return 0;
        }
        long count = 1;
        if (st != null && st[0] >= previousDayStart(t) && st[1] < b.getMaxCheckinTimes().intValue()) {
            count = st[1] + 1;
        }
        checkins.put(key, new long[] { t, count });
        return (int) count;
    }

    // ---- gacha ----

    public synchronized GachaBox[] getAvailableGachaBox() {
        long t = now();
        List out = new ArrayList();
        for (int i = 0; i < boxes.size(); i++) {
            GachaBox b = (GachaBox) boxes.get(i);
            if (within(b.getStartValidTime(), b.getEndValidTime(), t)) {
                GachaBox c = new GachaBox();
                c.setId(b.getId());
                c.setName(b.getName());
                c.setType(b.getType());
                c.setDescription(b.getDescription());
                c.setImg(b.getImg());
                c.setPrice(b.getPrice());
                c.setStartValidTime(b.getStartValidTime());
                c.setEndValidTime(b.getEndValidTime());
                c.setTimeLimit(b.getTimeLimit());
                c.setTimeLimitErrorMsg(b.getTimeLimitErrorMsg());
                c.setTotalLimit(b.getTotalLimit());
                c.setTotalLimitErrorMsg(b.getTotalLimitErrorMsg());
                out.add(c);
            }
        }
        return (GachaBox[]) out.toArray(new GachaBox[out.size()]);
    }

    private GachaBox findBox(int id) {
        for (int i = 0; i < boxes.size(); i++) {
            GachaBox b = (GachaBox) boxes.get(i);
            if (b.getId().intValue() == id) {
                return b;
            }
        }
        return null;
    }

    public synchronized Lottery[] getLotteries(int boxId) {
        GachaBox b = findBox(boxId);
        if (b == null) {
            return new Lottery[0];
        }
        Lottery[] ls = b.getLotteries();
        Lottery[] out = new Lottery[ls.length];
        for (int i = 0; i < ls.length; i++) {
            out[i] = new Lottery();
            out[i].setId(ls[i].getId());
            out[i].setGachaBoxId(ls[i].getGachaBoxId());
            out[i].setPrize(ls[i].getPrize());
            out[i].setWeight(ls[i].getWeight());
            out[i].setTier(ls[i].getTier());
        }
        return out;
    }

    /**
     * The box if it can be drawn now by the player, after recording count draws; null if the
     * box is unknown or out of its time window. A per-player limit throws its message.
     */
    private GachaBox drawBox(String playerId, int boxId, int count) throws Exception {
        GachaBox b = findBox(boxId);
        long t = now();
        if (b == null || playerId == null || !within(b.getStartValidTime(), b.getEndValidTime(), t)) {
            return null;
        }
        String key = playerId + "/" + boxId;
        List times = (List) draws.get(key);
        if (times == null) {
            times = new ArrayList();
            draws.put(key, times);
        }
        if (b.getTotalLimit() != null && times.size() + count > b.getTotalLimit().intValue()) {
            throw new Exception(b.getTotalLimitErrorMsg());
        }
        if (b.getTimeLimit() != null) {
            long today = dayStart(t);
            int n = 0;
            for (int i = 0; i < times.size(); i++) {
                if (((Long) times.get(i)).longValue() >= today) {
                    n++;
                }
            }
            if (n + count > b.getTimeLimit().intValue()) {
                throw new Exception(b.getTimeLimitErrorMsg());
            }
        }
        for (int i = 0; i < count; i++) {
            times.add(Long.valueOf(t));
        }
        return b;
    }

    /** A pick by weight among the lotteries of the given tier, or among all if none has it. */
    private static Lottery pick(Lottery[] ls, int tier) {
        List cand = new ArrayList();
        for (int i = 0; i < ls.length; i++) {
            if (tier < 0 || (ls[i].getTier() != null && ls[i].getTier().intValue() == tier)) {
                cand.add(ls[i]);
            }
        }
        if (cand.isEmpty()) {
            for (int i = 0; i < ls.length; i++) {
                cand.add(ls[i]);
            }
        }
        int sum = 0;
        for (int i = 0; i < cand.size(); i++) {
            sum += weight((Lottery) cand.get(i));
        }
        if (sum <= 0) {
            return (Lottery) cand.get(random.nextInt(cand.size()));
        }
        int r = random.nextInt(sum);
        int acc = 0;
        for (int i = 0; i < cand.size(); i++) {
            acc += weight((Lottery) cand.get(i));
            if (acc > r) {
                return (Lottery) cand.get(i);
            }
        }
        return (Lottery) cand.get(cand.size() - 1);
    }

    private static int weight(Lottery l) {
        return l.getWeight() == null ? 0 : Math.max(0, l.getWeight().intValue());
    }

    public synchronized String draw(String playerId, int boxId, int count) throws Exception {
        GachaBox b = drawBox(playerId, boxId, count);
        if (b == null || b.getLotteries().length == 0) {
            return null;
        }
        return pick(b.getLotteries(), -1).getPrize();
    }

    public synchronized String[] draw(String playerId, int boxId, int[] tiers) throws Exception {
        GachaBox b = drawBox(playerId, boxId, tiers.length);
        if (b == null || b.getLotteries().length == 0) {
            return null;
        }
        String[] out = new String[tiers.length];
        for (int i = 0; i < tiers.length; i++) {
            out[i] = pick(b.getLotteries(), tiers[i]).getPrize();
        }
        return out;
    }

    // ---- players and saves ----

    private static SgpPlayer copy(SgpPlayer p) {
        SgpPlayer c = new SgpPlayer();
        c.setId(p.getId());
        c.setUserId(p.getUserId());
        c.setName(p.getName());
        c.setLevel(p.getLevel());
        c.setType(p.getType());
        c.setVip(p.getVip());
        c.setCustomId(p.getCustomId());
        return c;
    }

    /**
     * Gives the player a new id, makes the current user its owner, stores it and sends it the
     * seeded welcome mails.
     */
    public synchronized SgpPlayer registerPlayer(SgpPlayer player) throws Exception {
        SgpPlayer p = copy(player);
        p.setId("p" + (++nextId));
        p.setUserId(currentUser().getId());
        if (p.getCustomId() == null) {
            p.setCustomId("");
        }
        players.put(p.getId(), p);
        long t = now();
        for (int i = 0; i < newPlayerMails.length(); i++) {
            JSONObject o = newPlayerMails.getJSONObject(i);
            Mail m = new Mail();
            m.setId(Integer.valueOf(++nextId));
            m.setFromName(o.optString("from", null));
            m.setReceiver(p.getId());
            m.setStatus(Integer.valueOf(0));
            // The first seeded mail is the newest.
            m.setSendTime(Long.valueOf(t - i * 60000L));
            m.setTitle(o.optString("title", null));
            m.setContent(o.optString("content", null));
            JSONArray att = o.optJSONArray("attachment");
            m.setAttachment(att == null ? null : att.toString());
            mails.add(m);
        }
        return copy(p);
    }

    public synchronized SgpPlayer updatePlayer(SgpPlayer player) throws Exception {
        SgpPlayer p = player.getId() == null ? null : (SgpPlayer) players.get(player.getId());
        if (p == null) {
            throw new Exception("unknown player " + player.getId());
        }
        p.setName(player.getName());
        p.setLevel(player.getLevel());
        p.setType(player.getType());
        p.setVip(player.getVip());
        return copy(p);
    }

    /** The current user's players, in the order they were registered. */
    public synchronized SgpPlayer[] getAllPlayers() throws Exception {
        String uid = currentUser().getId();
        List out = new ArrayList();
        for (Iterator i = players.values().iterator(); i.hasNext();) {
            SgpPlayer p = (SgpPlayer) i.next();
            if (uid.equals(p.getUserId())) {
                out.add(copy(p));
            }
        }
        return (SgpPlayer[]) out.toArray(new SgpPlayer[out.size()]);
    }

    /** Stores the save as the player's latest, stamped with now. */
    public synchronized Save saveProgress(SgpPlayer player, Save save) throws Exception {
        Save s = new Save();
        s.setId(Integer.valueOf(++nextId));
        s.setPlayerId(player.getId());
        s.setContent(save.getContent());
        s.setLastUploadTime(Long.valueOf(now()));
        saves.put(player.getId(), s);
        return copySave(s);
    }

    public synchronized Save loadSave(SgpPlayer player) throws Exception {
        Save s = (Save) saves.get(player.getId());
        return s == null ? null : copySave(s);
    }

    private static Save copySave(Save s) {
        Save c = new Save();
        c.setId(s.getId());
        c.setPlayerId(s.getPlayerId());
        c.setContent(s.getContent());
        c.setLastUploadTime(s.getLastUploadTime());
        return c;
    }

    public String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public byte[] decodeContent(String content) {
        return Base64.getDecoder().decode(content);
    }

    // ---- mail ----

    /**
     * The player's mails whose status equals the category, newest first, the given page of size
     * pageSize. A page outside the list gives an empty array.
     */
    public synchronized Mail[] getMails(SgpPlayer player, int page, int pageSize, int category) throws Exception {
        if (player == null || player.getId() == null) {
            throw new Exception("no player");
        }
        List box = new ArrayList();
        for (int i = 0; i < mails.size(); i++) {
            Mail m = (Mail) mails.get(i);
            if (player.getId().equals(m.getReceiver()) && m.getStatus().intValue() == category) {
                box.add(m);
            }
        }
        Collections.sort(box, new Comparator() {
            public int compare(Object a, Object b) {
                Mail x = (Mail) a;
                Mail y = (Mail) b;
                int c = y.getSendTime().compareTo(x.getSendTime());
                return c != 0 ? c : y.getId().compareTo(x.getId());
            }
        });
        if (page < 0 || pageSize <= 0) {
            return new Mail[0];
        }
        int from = page * pageSize;
        int to = Math.min(from + pageSize, box.size());
        if (from >= to) {
            return new Mail[0];
        }
        Mail[] out = new Mail[to - from];
        for (int i = from; i < to; i++) {
            out[i - from] = copy((Mail) box.get(i));
        }
        return out;
    }

    private static Mail copy(Mail m) {
        Mail c = new Mail();
        c.setId(m.getId());
        c.setFromName(m.getFromName());
        c.setReceiver(m.getReceiver());
        c.setStatus(m.getStatus());
        c.setSendTime(m.getSendTime());
        c.setTitle(m.getTitle());
        c.setContent(m.getContent());
        c.setAttachment(m.getAttachment());
        return c;
    }

    private Mail storedMail(Mail m) {
        if (m == null || m.getId() == null) {
            return null;
        }
        for (int i = 0; i < mails.size(); i++) {
            Mail s = (Mail) mails.get(i);
            if (s.getId().equals(m.getId())) {
                return s;
            }
        }
        return null;
    }

    public synchronized void markMailRead(Mail mail) {
        Mail s = storedMail(mail);
        if (s != null) {
            s.setStatus(Integer.valueOf(1));
        }
    }

    public synchronized void deleteMail(Mail mail) {
        Mail s = storedMail(mail);
        if (s != null) {
            mails.remove(s);
        }
    }

    // ---- leaderboards ----

    private void putScore(String board, String playerId, String name, int score) {
        List l = (List) boards.get(board);
        if (l == null) {
            l = new ArrayList();
            boards.put(board, l);
        }
        for (int i = 0; i < l.size(); i++) {
            Entry e = (Entry) l.get(i);
            if (e.playerId.equals(playerId)) {
                if (name != null) {
                    e.name = name;
                }
                if (score > e.score) {
                    e.score = score;
                    e.seq = ++nextSeq;
                }
                return;
            }
        }
        Entry e = new Entry();
        e.playerId = playerId;
        e.name = name;
        e.score = score;
        e.seq = ++nextSeq;
        l.add(e);
    }

    /** The board sorted by score, highest first; ties keep the earlier submission first. */
    private List ranked(String board) {
        List l = (List) boards.get(board);
        List out = l == null ? new ArrayList() : new ArrayList(l);
        Collections.sort(out, new Comparator() {
            public int compare(Object a, Object b) {
                Entry x = (Entry) a;
                Entry y = (Entry) b;
                if (x.score != y.score) {
                    return x.score > y.score ? -1 : 1;
                }
                return x.seq < y.seq ? -1 : (x.seq == y.seq ? 0 : 1);
            }
        });
        return out;
    }

    private static LeaderBoardScore score(String board, Entry e, int index) {
        LeaderBoardScore s = new LeaderBoardScore();
        s.setPlayerId(e.playerId);
        s.setName(e.name);
        s.setScore(Integer.valueOf(e.score));
        s.setIndex(Integer.valueOf(index));
        return s;
    }

    /**
     * Submits a score: the board keeps each player's best.
     */
    public synchronized void submitScore(String board, SgpPlayer player, int score) {
        if (board == null || player == null || player.getId() == null) {
            return;
        }
        putScore(board, player.getId(), player.getName(), score);
    }

    /**
     * Reads the player's entry, with its 0-based rank; null if the player has none.
     */
    public synchronized LeaderBoardScore getPlayerScore(String board, SgpPlayer player) throws Exception {
        if (player == null || player.getId() == null) {
            return null;
        }
        List l = ranked(board);
        for (int i = 0; i < l.size(); i++) {
            Entry e = (Entry) l.get(i);
            if (e.playerId.equals(player.getId())) {
                return score(board, e, i);
            }
        }
        return null;
    }

    /** Ranks fromRank to toRank, both inclusive. */
    public synchronized LeaderBoardScore[] getLeaderBoard(String board, int fromRank, int toRank) throws Exception {
        List l = ranked(board);
        int from = Math.max(0, fromRank);
        int to = Math.min(toRank + 1, l.size());
        if (from >= to) {
            return new LeaderBoardScore[0];
        }
        LeaderBoardScore[] out = new LeaderBoardScore[to - from];
        for (int i = from; i < to; i++) {
            out[i - from] = score(board, (Entry) l.get(i), i);
        }
        return out;
    }

    /** Ranks 0 to toRank inclusive, as getLeaderBoard(board, 0, toRank). */
    public synchronized LeaderBoardScore[] getScores(String board, int toRank) throws Exception {
        return getLeaderBoard(board, 0, toRank);
    }

    // ---- not used by the game ----

    public int addValue(int p1, String p2, int p3) throws Exception {
        // This and every method below throw UnsupportedOperationException here, where the real
        // service carries out the operation.
        throw new UnsupportedOperationException("addValue");
    }

    public Server connectServer(String name, long appId, String p3) throws Exception {
        throw new UnsupportedOperationException("connectServer");
    }

    public SgpPlayer refreshPlayer(SgpPlayer player) throws Exception {
        throw new UnsupportedOperationException("refreshPlayer");
    }

    public void sendMail(String p1, String p2, Mail mail) throws Exception {
        throw new UnsupportedOperationException("sendMail");
    }

    public void sendToUsers(String p1, String[] p2) throws Exception {
        throw new UnsupportedOperationException("sendToUsers");
    }

    public void sendMailToUsers(String p1, String[] p2, Mail mail) throws Exception {
        throw new UnsupportedOperationException("sendMailToUsers");
    }

    public void deliverMail(Mail mail) throws Exception {
        throw new UnsupportedOperationException("deliverMail");
    }

    public void useTicket(Ticket ticket) {
        throw new UnsupportedOperationException("useTicket");
    }

    public void deliverMails(Mail[] mails) {
        throw new UnsupportedOperationException("deliverMails");
    }

    public Campaign[] getCampaigns(long p1, long p2) throws Exception {
        throw new UnsupportedOperationException("getCampaigns");
    }

    public Mail[] getMailsSince(SgpPlayer player, long p2) throws Exception {
        throw new UnsupportedOperationException("getMailsSince");
    }

    public SgpPlayer[] getPlayers(long p1, int p3, int p4) throws Exception {
        throw new UnsupportedOperationException("getPlayers");
    }

    public SgpPlayer[] getPlayersByIds(long p1, int p3, String[] p4) {
        throw new UnsupportedOperationException("getPlayersByIds");
    }

    public SgpPlayer getPlayerByName(String name) throws Exception {
        throw new UnsupportedOperationException("getPlayerByName");
    }

    public byte[] downloadData(String p1) throws IOException {
        throw new UnsupportedOperationException("downloadData");
    }

    public SgpPlayer[] getPlayersByKey(String key) throws Exception {
        throw new UnsupportedOperationException("getPlayersByKey");
    }

    public SgpPlayer[] getPlayersByGroup(String group) throws Exception {
        throw new UnsupportedOperationException("getPlayersByGroup");
    }

    public String fetchString(String p1) throws Exception {
        throw new UnsupportedOperationException("fetchString");
    }

    public String[] fetchStringList(String p1) throws Exception {
        throw new UnsupportedOperationException("fetchStringList");
    }

    public void addListValue(String p1, String p2) {
        throw new UnsupportedOperationException("addListValue");
    }

    public boolean addPlayerIntoBlacklist(String p1, String p2) {
        throw new UnsupportedOperationException("addPlayerIntoBlacklist");
    }

    public void addSetValue(String p1, String p2) {
        throw new UnsupportedOperationException("addSetValue");
    }

    public int subtractValue(int p1, String p2, int p3) {
        throw new UnsupportedOperationException("subtractValue");
    }

    public int decrementValue(String p1, String p2, int p3) throws Exception {
        throw new UnsupportedOperationException("decrementValue");
    }

    public SgpPlayer loadPlayer(SgpPlayer player) throws Exception {
        throw new UnsupportedOperationException("loadPlayer");
    }

    public void deleteMails(Mail[] mails) {
        throw new UnsupportedOperationException("deleteMails");
    }

    public void revokeReward(String p1, SgpPlayer p2, int p3) {
        throw new UnsupportedOperationException("revokeReward");
    }

    public void removeUsers(String p1, String[] p2) throws Exception {
        throw new UnsupportedOperationException("removeUsers");
    }

    public Ticket[] getTickets(String p1, int p2, int p3, int p4) throws Exception {
        throw new UnsupportedOperationException("getTickets");
    }

    public SgpPlayer getPlayerByIndex(int index) {
        throw new UnsupportedOperationException("getPlayerByIndex");
    }

    public SgpPlayer[] getRankedPlayers(int p1) {
        throw new UnsupportedOperationException("getRankedPlayers");
    }

    public Object getService(Class serviceClass) {
        throw new UnsupportedOperationException("getService");
    }

    public SgpPlayer[] findPlayers(int p1, int p3, String p4) throws Exception {
        throw new UnsupportedOperationException("findPlayers");
    }

    public SgpPlayer[] findPlayersByName(String name, int p3, int p4) throws Exception {
        throw new UnsupportedOperationException("findPlayersByName");
    }

    public SgpPlayer[] queryPlayers(String p1, int p3, int p4) throws Exception {
        throw new UnsupportedOperationException("queryPlayers");
    }

    public void deleteSgpPlayerByPlayerId(String playerId) throws Exception {
        throw new UnsupportedOperationException("deleteSgpPlayerByPlayerId");
    }

    public User bindAccount(String p1, String p3, String p4) throws Exception {
        throw new UnsupportedOperationException("bindAccount");
    }

    public int getCounter(int p2, String p3) {
        throw new UnsupportedOperationException("getCounter");
    }

    public int getCampaignProgress(int p1, String p2) throws Exception {
        throw new UnsupportedOperationException("getCampaignProgress");
    }

    public int getFrindsCount(String p1) throws Exception {
        throw new UnsupportedOperationException("getFrindsCount");
    }

    public GachaBox getGachaBoxByName(String name) {
        throw new UnsupportedOperationException("getGachaBoxByName");
    }

    public String[] getListByIndex(String p1, long p3, long p5) throws Exception {
        throw new UnsupportedOperationException("getListByIndex");
    }

    public String[] getListValue(String p1) throws Exception {
        throw new UnsupportedOperationException("getListValue");
    }

    public SgpPlayer getPlayer() throws Exception {
        throw new UnsupportedOperationException("getPlayer");
    }

    public SgpPlayer getSgpPlayerById(String playerId) throws Exception {
        throw new UnsupportedOperationException("getSgpPlayerById");
    }

    public String getValue(String p1) throws Exception {
        throw new UnsupportedOperationException("getValue");
    }

    public Server[] getServers() {
        throw new UnsupportedOperationException("getServers");
    }

    public User getUser() {
        throw new UnsupportedOperationException("getUser");
    }

    public Server getServer() {
        throw new UnsupportedOperationException("getServer");
    }

    public void invite(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("invite");
    }

    public void invite(String p1, String[] p2) throws Exception {
        throw new UnsupportedOperationException("invite");
    }

    public boolean isMyfriend(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("isMyfriend");
    }

    public boolean[] isMyfriend(String p1, String[] p2) throws Exception {
        throw new UnsupportedOperationException("isMyfriend");
    }

    public User login(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("login");
    }

    public void pushData(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("pushData");
    }

    public void pullData(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("pullData");
    }

    public int getRank(String p2, String p3) throws Exception {
        throw new UnsupportedOperationException("getRank");
    }

    public void refuse(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("refuse");
    }

    public void refuse(String[] p1, String p2) throws Exception {
        throw new UnsupportedOperationException("refuse");
    }

    public User register(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("register");
    }

    public int getSize(String p2, String p3) throws Exception {
        throw new UnsupportedOperationException("getSize");
    }

    public void saveOrUpdateHashValue(String key, String field, String value) {
        throw new UnsupportedOperationException("saveOrUpdateHashValue");
    }

    public void saveOrUpdateValue(String p1, String p2) {
        throw new UnsupportedOperationException("saveOrUpdateValue");
    }

    public boolean exists(String p1, String p2) throws Exception {
        throw new UnsupportedOperationException("exists");
    }

    public void setParam(String p1, String p2) {
        throw new UnsupportedOperationException("setParam");
    }

    public boolean checkBlacklist(String p1, String p2) {
        throw new UnsupportedOperationException("checkBlacklist");
    }
}
