// Part of the stand-in for the app's REST server (see BackendServer): the wallet's state.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The wallet of each user of the stand-in server (kept by WalletApi): recharge orders, bank
 * cards and the records of point exchanges and withdrawals. The balances themselves are on the
 * user: N-coins in User.counters "nyNb" (the room's gifts take them, RoomApi), points in
 * "integralSum" (the room's gifts give them to the receiver), paid recharges counted in
 * "rechargeCount". Balances change under the Rooms lock, the same lock the gift sending holds.
 * <p>
 * Payment is a billing service the stand-in cannot reach: an order stays unpaid until
 * {@link #markPaid} (what Alipay's or WeChat's notification would tell the real server) is called,
 * and only then its N-coins are added. Nothing in the app calls markPaid; only a test does.
 */
public final class Wallet {
    private static final Map<Store, Wallet> BY_STORE = new LinkedHashMap<>();

    /** N-coins per yuan paid (PayOptionActivity shows 100 N币 per 元). */
    public static final long COINS_PER_YUAN = 100;
    /** Points per yuan withdrawn; one point exchanges for one N-coin. */
    public static final long POINTS_PER_YUAN = 100;
    /** The room owner's share of the gifts given in the owner's rooms, in percent (purple diamonds). */
    public static final long OWNER_SHARE_PERCENT = 10;
    /** Purple diamonds per yuan withdrawn. */
    public static final long DIAMONDS_PER_YUAN = 100;

    /** Record types as mineApi/queryRecordList reads them. */
    public static final int EXCHANGE = 2, WITHDRAW = 3, ROOM_WITHDRAW = 4;

    /** The wallet state of this store's server. */
    public static synchronized Wallet of(Store store) {
        Wallet wallet = BY_STORE.get(store);
        if (wallet == null) {
            wallet = new Wallet(store);
            BY_STORE.put(store, wallet);
        }
        return wallet;
    }

    /** A recharge order: made by alipay/alipayOrder or wxpayApi/getWXPay, paid only by markPaid. */
    public static final class Order {
        public final String id;
        public final User user;
        /** "alipay" or "wxpay". */
        public final String channel;
        public final long yuan;
        public final long coins;
        public final long createdAt = System.currentTimeMillis();
        public boolean paid;
        public long paidAt;

        Order(String id, User user, String channel, long yuan) {
            this.id = id;
            this.user = user;
            this.channel = channel;
            this.yuan = yuan;
            this.coins = yuan * COINS_PER_YUAN;
        }
    }

    /** A bound bank card. */
    public static final class Card {
        public final int id;
        public final String realName;
        public final String cardNum;
        public final String bankName;

        Card(int id, String realName, String cardNum, String bankName) {
            this.id = id;
            this.realName = realName;
            this.cardNum = cardNum;
            this.bankName = bankName;
        }

        public String tail() {
            return cardNum.substring(cardNum.length() - 4);
        }

        public String hidden() {
            return cardNum.substring(0, 4) + " **** **** " + tail();
        }
    }

    /** A point exchange (points for N-coins), a point withdrawal or a room earnings withdrawal. */
    public static final class Record {
        public final int type;
        public final User user;
        /** Points spent (exchange and point withdrawal). */
        public final long points;
        /** Yuan withdrawn, with two decimals. */
        public final String amount;
        public final Card card;
        public final long createdAt = System.currentTimeMillis();
        /** 0 applied (waiting), 1 refused, 2 paid out. */
        public int status;
        public String resultExplain;
        public long doneAt;

        Record(int type, User user, long points, String amount, Card card) {
            this.type = type;
            this.user = user;
            this.points = points;
            this.amount = amount;
            this.card = card;
        }
    }

    private final Store store;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private int nextCard = 1;

    private Wallet(Store store) {
        this.store = store;
    }

    // ------------------------------------------------------------------ balances

    /** The lock under which balances change (shared with the room's gift sending). */
    Object lock() {
        return Rooms.of(store);
    }

    public long coins(User user) {
        synchronized (lock()) {
            return counter(user, "nyNb");
        }
    }

    public long points(User user) {
        synchronized (lock()) {
            return counter(user, "integralSum");
        }
    }

    /**
     * Credits points the user earned: the value of a gift received (RoomApi's sendGiftBoth, the
     * one way points come; no endpoint of the wallet makes points). The user's master gets a share.
     */
    public void addPoints(User user, long points) {
        synchronized (lock()) {
            user.counters.put("integralSum", counter(user, "integralSum") + points);
        }
        StartState.of(store).studentEarned(store, user, points);
    }

    static long counter(User user, String key) {
        Long value = user.counters.get(key);
        return value == null ? 0 : value;
    }

    // ------------------------------------------------------------------ orders

    synchronized Order newOrder(User user, String channel, long yuan) {
        Order order = new Order((channel.equals("alipay") ? "A" : "W") + System.currentTimeMillis()
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8), user, channel, yuan);
        orders.put(order.id, order);
        return order;
    }

    public synchronized Order order(String id) {
        return id == null ? null : orders.get(id);
    }

    /** The user's orders, oldest first. */
    public synchronized List<Order> orders(User user) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user == user) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The payment service's notice that the order is paid: the order's N-coins are added once.
     * Only tests call this (the billing service is not reachable here).
     */
    public void markPaid(String orderId) {
        Order order = order(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        synchronized (lock()) {
            synchronized (this) {
                if (order.paid) {
                    return;
                }
                order.paid = true;
                order.paidAt = System.currentTimeMillis();
            }
            User user = order.user;
            user.counters.put("nyNb", counter(user, "nyNb") + order.coins);
            user.counters.put("rechargeCount", counter(user, "rechargeCount") + 1);
        }
    }

    // ------------------------------------------------------------------ bank cards

    public synchronized Card card(User user) {
        return cards.get(user.id);
    }

    synchronized Card bind(User user, String realName, String cardNum, String bankName) {
        Card card = new Card(nextCard++, realName, cardNum, bankName);
        cards.put(user.id, card);
        return card;
    }

    // ------------------------------------------------------------------ records

    synchronized Record addRecord(Record record) {
        records.add(record);
        return record;
    }

    /** The user's records of a type, newest first. */
    public synchronized List<Record> records(User user, int type) {
        List<Record> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.user == user && r.type == type) {
                list.add(r);
            }
        }
        return list;
    }

    /** Yuan withdrawn or waiting to be paid out from the user's room earnings. */
    synchronized long roomWithdrawnCents(User user) {
        long cents = 0;
        for (Record r : records) {
            if (r.user == user && r.type == ROOM_WITHDRAW && r.status != 1) {
                cents += Math.round(Double.parseDouble(r.amount) * 100);
            }
        }
        return cents;
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
