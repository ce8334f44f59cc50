// Part of the stand-in for the app's REST server (see BackendServer): the state of the start's endpoints (StartApi).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server keeps for the app's start: the ads it shows (splash and popup), the
 * releases of the app it reports to the version check, the health tips of the app config, the
 * room decorations whose SVGA files the app preloads, and per user the daily sign-in record and
 * the experience the sign-in rewards give. For the settings' jobs it keeps the
 * masters' share of what their students earn (收徒: a student is a user who registered with the
 * master's invite code). A test changes it through the public methods.
 */
public final class StartState {
    private static final Map<Store, StartState> BY_STORE = new LinkedHashMap<>();

    /** The 7-day sign-in cycle: {blue roses, experience} for day 1..7 of a streak. */
    static final int[][] SIGN_REWARDS = {{1, 10}, {2, 15}, {3, 20}, {4, 25}, {5, 30}, {6, 40}, {10, 60}};

    /** The state of this store's server. */
    public static synchronized StartState of(Store store) {
        StartState state = BY_STORE.get(store);
        if (state == null) {
            state = new StartState();
            BY_STORE.put(store, state);
        }
        return state;
    }

    /** An ad: urlType "1" opens a screen of the app (innerTarget), "2" the web page linkTarget. */
    public static final class Ad {
        public final String pictureUrl;
        public final int sustainTime;
        public final String urlType;
        public final String innerTarget;
        public final String linkTarget;

        Ad(String pictureUrl, int sustainTime, String urlType, String innerTarget, String linkTarget) {
            this.pictureUrl = pictureUrl;
            this.sustainTime = sustainTime;
            this.urlType = urlType;
            this.innerTarget = innerTarget;
            this.linkTarget = linkTarget;
        }
    }

    /** A release of the Android app: its build number, name, change log, whether it forces the update, its APK. */
    public static final class Release {
        public final int versionCode;
        public final String versionName;
        public final String log;
        public final boolean force;
        public final String packUrl;

        Release(int versionCode, String versionName, String log, boolean force, String packUrl) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.log = log;
            this.force = force;
            this.packUrl = packUrl;
        }
    }

    /** A room decoration with an SVGA animation: type "mabox" (mic halo) or "mount" (ride). */
    public static final class Decoration {
        public final String id;
        public final String type;
        public final String name;
        public final String imgUrl;

        Decoration(String id, String type, String name, String imgUrl) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.imgUrl = imgUrl;
        }
    }

    /** The share of the points a student earns that goes to the student's master, in percent. */
    public static final long MASTER_SHARE_PERCENT = 10;

    /** Points a master got from a student's earnings on a day. */
    static final class Commission {
        final String masterId;
        final String studentId;
        final long points;
        final LocalDate day;

        Commission(String masterId, String studentId, long points, LocalDate day) {
            this.masterId = masterId;
            this.studentId = studentId;
            this.points = points;
            this.day = day;
        }
    }

    /** A user's sign-in record: the last day signed and the days signed in a row up to it. */
    static final class SignRecord {
        LocalDate last;
        int streak;
    }

    private final List<Ad> ads = new ArrayList<>();
    private final List<Release> releases = new ArrayList<>();
    private final Map<Integer, String> healthTips = new LinkedHashMap<>();
    private final List<Decoration> decorations = new ArrayList<>();
    private final Map<String, SignRecord> signs = new LinkedHashMap<>();
    private final Map<String, Long> experience = new LinkedHashMap<>();
    private final List<Commission> commissions = new ArrayList<>();

    private StartState() {
    }

    // ------------------------------------------------------------------ ads

    /** Puts an ad in the list the app fetches (the first one is shown), with a picture the server serves. */
    public synchronized Ad addAd(BackendServer server, int sustainTime, String urlType, String innerTarget, String linkTarget) {
        String picture = server.putFile("ad/" + (ads.size() + 1) + "-" + System.nanoTime() + ".png",
                StartApi.image(new java.awt.Color(0xFF8A65), new java.awt.Color(0x7E57C2)), "image/png");
        Ad ad = new Ad(picture, sustainTime, urlType, innerTarget, linkTarget);
        ads.add(ad);
        return ad;
    }

    /** Takes every ad off. */
    public synchronized void clearAds() {
        ads.clear();
    }

    public synchronized List<Ad> ads() {
        return new ArrayList<>(ads);
    }

    // ------------------------------------------------------------------ releases

    /**
     * Publishes a release with its APK, which the server serves; the newest build number is the
     * one the version check compares with.
     */
    public synchronized Release publishRelease(BackendServer server, int versionCode, String versionName, String log, boolean force) {
        String packUrl = server.putFile("apk/niy-" + versionName + ".apk", StartApi.apk(versionName), "application/vnd.android.package-archive");
        Release release = new Release(versionCode, versionName, log, force, packUrl);
        releases.add(release);
        return release;
    }

    /** Withdraws the releases above this build number (as after a bad release). */
    public synchronized void withdrawAbove(int versionCode) {
        releases.removeIf(r -> r.versionCode > versionCode);
    }

    synchronized Release latest() {
        Release latest = null;
        for (Release r : releases) {
            if (latest == null || r.versionCode > latest.versionCode) {
                latest = r;
            }
        }
        return latest;
    }

    /** Whether a release newer than this build forces the update. */
    synchronized boolean forcedAbove(int versionCode) {
        for (Release r : releases) {
            if (r.versionCode > versionCode && r.force) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ app config

    /** Sets the health tip of a use occasion (0 in rooms, 1 the music upload site). */
    public synchronized void setHealthTip(int useOccasion, String tip) {
        healthTips.put(useOccasion, tip);
    }

    synchronized Map<Integer, String> healthTips() {
        return new LinkedHashMap<>(healthTips);
    }

    // ------------------------------------------------------------------ decorations

    synchronized Decoration addDecoration(String id, String type, String name, String imgUrl) {
        Decoration d = new Decoration(id, type, name, imgUrl);
        decorations.add(d);
        return d;
    }

    public synchronized List<Decoration> decorations() {
        return new ArrayList<>(decorations);
    }

    // ------------------------------------------------------------------ sign-in and experience

    synchronized SignRecord sign(String userId) {
        SignRecord record = signs.get(userId);
        if (record == null) {
            record = new SignRecord();
            signs.put(userId, record);
        }
        return record;
    }

    /** The days in a row the user has signed in, counting today or yesterday; 0 when the streak broke. */
    public synchronized int streak(String userId, LocalDate today) {
        SignRecord record = signs.get(userId);
        if (record == null || record.last == null || record.last.isBefore(today.minusDays(1))) {
            return 0;
        }
        return record.streak;
    }

    /** Whether the user has signed in on this day. */
    public synchronized boolean signedOn(String userId, LocalDate day) {
        SignRecord record = signs.get(userId);
        return record != null && day.equals(record.last);
    }

    synchronized void addExperience(String userId, long amount) {
        experience.put(userId, experience(userId) + amount);
    }

    /** The user's experience, gained from sign-in rewards. */
    public synchronized long experience(String userId) {
        Long e = experience.get(userId);
        return e == null ? 0 : e;
    }

    // ------------------------------------------------------------------ master and students

    /**
     * A user earned points (Wallet.addPoints calls this): when the user was invited by a master,
     * the master gets MASTER_SHARE_PERCENT of them as points of the master's own.
     */
    public void studentEarned(Store store, User student, long points) {
        User master = student.invitedBy == null ? null : store.user(student.invitedBy);
        long share = points * MASTER_SHARE_PERCENT / 100;
        if (master == null || share <= 0) {
            return;
        }
        synchronized (this) {
            commissions.add(new Commission(master.id, student.id, share, LocalDate.now()));
        }
        synchronized (Rooms.of(store)) {
            master.counters.put("integralSum", Wallet.counter(master, "integralSum") + share);
        }
    }

    /** The points the master got from this student (all students: null), on the day (all days: null). */
    public synchronized long commission(String masterId, String studentId, LocalDate day) {
        long sum = 0;
        for (Commission c : commissions) {
            if (c.masterId.equals(masterId) && (studentId == null || c.studentId.equals(studentId)) && (day == null || c.day.equals(day))) {
                sum += c.points;
            }
        }
        return sum;
    }
}
