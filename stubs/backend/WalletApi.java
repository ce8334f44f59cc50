// Part of the stand-in for the app's REST server (see BackendServer): wallet: recharge, records, points, bank card, withdrawals.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The wallet endpoints: the N-coin balance, recharge orders for Alipay and WeChat Pay and their
 * state, the recharge records, points (exchange for N-coins, withdrawal to the bank card), the
 * bank card, and the room owner's earnings from the gifts given in the owner's rooms (read from
 * {@link Rooms}) with their withdrawal. The state is in {@link Wallet}; an order is paid only when
 * the billing service tells the server so ({@link Wallet#markPaid}, which only tests call).
 * <p>
 * Exchanging points and withdrawing need a bound phone and a verified real name, and a withdrawal
 * needs the bound card: the same gates the app checks before it opens those screens.
 */
final class WalletApi {
    static final String ORDER_UNPAID = "-1201";
    static final String NOT_ENOUGH_POINTS = "-1202";
    static final String NOT_ENOUGH_EARNINGS = "-1203";
    static final String NEED_PHONE = "-1204";
    static final String NEED_REAL_NAME = "-1205";
    static final String NEED_BANK_CARD = "-1206";

    /** The WeChat app id the app registers (App.wxApi) and the merchant the stand-in's orders name. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "1900000109";

    /** Card number prefixes (BIN) of a few banks; other cards are named by their number. */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"622848", "中国农业银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"621661", "中国银行"},
            {"622262", "交通银行"}, {"622588", "招商银行"}, {"621483", "招商银行"}};

    private WalletApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        Wallet wallet = Wallet.of(store);
        Rooms rooms = Rooms.of(store);

        // The recharge H5 page (Constant.URL_CHARGE, ChargeWebView): its button hands over to the
        // app's own payment through the page's bridge (window.dialog.gotoPay closes the page).
        server.putPage("charge.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>N币充值</title></head><body>"
                + "<h2>N币充值</h2><p>1元 = " + Wallet.COINS_PER_YUAN + "N币，支持支付宝和微信支付。</p>"
                + "<button onclick=\"window.dialog.gotoPay()\">去充值</button></body></html>");

        // 查询钱包余额: the balance and what the recharge screen's gate reads.
        server.route("mineApi/queryUserNb", call -> {
            User user = call.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nb", wallet.coins(user));
            m.put("forceRealNameFlag", 1);
            m.put("realNameFlag", user.realName != null);
            m.put("phone", user.phone);
            return m;
        });

        // 支付宝预下单: a new unpaid order and the order string Alipay's PayTask gets (signed with a
        // digest of its fields: the stand-in holds no merchant key).
        server.route("alipay/alipayOrder", call -> {
            Wallet.Order order = wallet.newOrder(call.user(), "alipay", yuan(call));
            Map<String, String> biz = new LinkedHashMap<>();
            String content = "{\"out_trade_no\":\"" + order.id + "\",\"total_amount\":\"" + order.yuan + ".00\","
                    + "\"subject\":\"" + order.coins + "N币\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            biz.put("app_id", "niy-stand-in");
            biz.put("biz_content", content);
            biz.put("charset", "utf-8");
            biz.put("method", "alipay.trade.app.pay");
            biz.put("sign_type", "RSA2");
            biz.put("timestamp", Wallet.date(order.createdAt, "yyyy-MM-dd HH:mm:ss"));
            biz.put("version", "1.0");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : biz.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
            }
            sb.append("&sign=").append(encode(Store.md5Hex(sb.toString())));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("alisign", sb.toString());
            m.put("tradeNo", order.id);
            return m;
        });

        // 微信预下单: a new unpaid order and the PayReq fields WeChat gets.
        server.route("wxpayApi/getWXPay", call -> {
            Wallet.Order order = wallet.newOrder(call.user(), "wxpay", yuan(call));
            Map<String, String> req = new LinkedHashMap<>();
            req.put("appid", WX_APP_ID);
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("package", "Sign=WXPay");
            req.put("partnerid", WX_PARTNER_ID);
            req.put("prepayid", "wx" + order.id);
            req.put("timestamp", String.valueOf(order.createdAt / 1000));
            Map<String, Object> m = new LinkedHashMap<>(req);
            m.put("sign", BackendServer.signature(req));
            m.put("orderId", order.id);
            return m;
        });

        // 查询支付结果: paid only when the billing service said so; then the balance now.
        server.route("wxpayApi/queryPayOrder", call -> {
            Wallet.Order order = wallet.order(call.required("orderId"));
            if (order == null || order.user != call.user()) {
                throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
            }
            synchronized (wallet) {
                if (!order.paid) {
                    throw new ApiError(ORDER_UNPAID, "订单未支付");
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resultStatus", "9000");
            m.put("nbNumber", String.valueOf(wallet.coins(call.user())));
            return m;
        });

        // 查询充值记录列表: the paid orders, newest first.
        server.route("mineApi/queryRechargeRecordList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Wallet.Order> orders = wallet.orders(call.user());
            synchronized (wallet) {
                orders.sort((a, b) -> Long.compare(b.paidAt, a.paidAt));
                for (Wallet.Order o : orders) {
                    if (o.paid) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("createDate", Wallet.date(o.paidAt, "yyyy-MM-dd HH:mm"));
                        m.put("amount", o.yuan + "元");
                        m.put("ncoin", String.valueOf(o.coins));
                        list.add(m);
                    }
                }
            }
            return page(call, list);
        });

        // 查询兑换比例: the points and the bound card.
        server.route("mineApi/realityintegral", call -> {
            User user = call.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral", wallet.points(user));
            Wallet.Card card = wallet.card(user);
            if (card != null) {
                cardInfo(m, card, user);
            }
            return m;
        });

        // 是否过真实认证: "0" for the bound phone, the real name or the bank card not there yet.
        server.route("certificationApi/checkCertification", call -> {
            User user = call.user();
            Wallet.Card card = wallet.card(user);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", user.realName != null ? user.id : "0");
            m.put("phone", user.phone != null ? user.phone : "0");
            m.put("bank", card != null ? card.bankName + "(尾号" + card.tail() + ")" : "0");
            m.put("bankId", card != null ? String.valueOf(card.id) : "0");
            m.put("amount", yuanText(BigDecimal.valueOf(wallet.points(user)), Wallet.POINTS_PER_YUAN));
            m.put("idNum", user.idNum);
            m.put("realName", user.realName);
            m.put("authenticationPhone", user.phone);
            m.put("follow", ProfileApi.followSwitch(user) == 0);
            return m;
        });

        // 绑定银行卡: the holder must be the user's verified real name (else leftCountMore 1).
        server.route("bankApi/bind", call -> {
            User user = call.user();
            String name = call.required("realName").trim();
            String cardNum = call.required("cardNum").trim();
            if (!cardNum.matches("\\d{16,19}")) {
                throw new ApiError(ApiError.BAD_PARAM, "银行卡号格式错误");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (user.realName == null || !user.realName.equals(name)) {
                m.put("leftCountMore", 1);
                return m;
            }
            Wallet.Card card = wallet.bind(user, name, cardNum, bankName(cardNum));
            m.put("leftCountMore", 0);
            cardInfo(m, card, user);
            return m;
        });

        // 积分兑换N币: one point for one N-coin, at least 10.
        server.route("mineApi/exchange", call -> {
            User user = call.user();
            gates(user);
            int points = call.intParam("integralSum", 0);
            if (points < 10) {
                throw new ApiError(ApiError.BAD_PARAM, "10积分起兑");
            }
            long left;
            synchronized (wallet.lock()) {
                long had = Wallet.counter(user, "integralSum");
                if (had < points) {
                    throw new ApiError(NOT_ENOUGH_POINTS, "积分不足");
                }
                left = had - points;
                user.counters.put("integralSum", left);
                user.counters.put("nyNb", Wallet.counter(user, "nyNb") + points);
            }
            wallet.addRecord(new Wallet.Record(Wallet.EXCHANGE, user, points, null, null));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("flag", 1);
            m.put("integral", left);
            return m;
        });

        // 提现(银行): points to the bound card, 100 points a yuan, at least 100 yuan.
        server.route("mineApi/withDrawal", call -> {
            User user = call.user();
            Wallet.Card card = card(wallet, user, call);
            BigDecimal amount = amount(call);
            long points = amount.multiply(BigDecimal.valueOf(Wallet.POINTS_PER_YUAN)).setScale(0, RoundingMode.UP).longValueExact();
            synchronized (wallet.lock()) {
                long had = Wallet.counter(user, "integralSum");
                if (had < points) {
                    throw new ApiError(NOT_ENOUGH_POINTS, "积分不足");
                }
                user.counters.put("integralSum", had - points);
            }
            wallet.addRecord(new Wallet.Record(Wallet.WITHDRAW, user, points, amount.toPlainString(), card));
            return new LinkedHashMap<String, Object>();
        });

        // 提现(房间): the room owner's earnings to the bound card, at least 100 yuan.
        server.route("mineApi/roomwithDrawal", call -> {
            User user = call.user();
            Wallet.Card card = card(wallet, user, call);
            BigDecimal amount = amount(call);
            synchronized (wallet.lock()) {
                if (amount.compareTo(withdrawable(store, wallet, rooms, user)) > 0) {
                    throw new ApiError(NOT_ENOUGH_EARNINGS, "当前可提现金额不足");
                }
                wallet.addRecord(new Wallet.Record(Wallet.ROOM_WITHDRAW, user, 0, amount.toPlainString(), card));
            }
            return new LinkedHashMap<String, Object>();
        });

        // 兑换和提现记录: type 2 exchanges, 3 point withdrawals, 4 room earnings withdrawals.
        server.route("mineApi/queryRecordList", call -> {
            int type = call.intParam("type", Wallet.EXCHANGE);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Wallet.Record r : wallet.records(call.user(), type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("createDate", Wallet.date(r.createdAt, "yyyy-MM-dd HH:mm"));
                m.put("integral", r.points);
                if (r.card != null) {
                    m.put("amount", r.amount);
                    m.put("bankName", r.card.bankName);
                    m.put("cardNum", r.card.tail());
                    m.put("status", r.status);
                    m.put("resultExplain", r.resultExplain);
                    m.put("successDate", r.doneAt == 0 ? null : Wallet.date(r.doneAt, "yyyy-MM-dd"));
                }
                list.add(m);
            }
            return page(call, list);
        });

        // 查询服务号相关信息: the owner's purple diamonds today and this month, what can be withdrawn, the card.
        server.route("messageApi/getServiceNumberInfo", call -> {
            User user = call.user();
            long now = System.currentTimeMillis();
            BigDecimal today = BigDecimal.ZERO;
            BigDecimal month = BigDecimal.ZERO;
            for (Gain g : gains(store, rooms, user, null, null, startOfDay(now, false), now)) {
                today = today.add(g.earning);
            }
            for (Gain g : gains(store, rooms, user, null, null, startOfDay(now, true), now)) {
                month = month.add(g.earning);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("todayNcoin", plain(today));
            m.put("currentMonthRoomNcoin", plain(month));
            m.put("amount", withdrawable(store, wallet, rooms, user).toPlainString());
            Wallet.Card card = wallet.card(user);
            m.put("bankId", card != null ? card.id : 0);
            if (card != null) {
                m.put("bankName", card.bankName);
                m.put("last4Num", card.tail());
                m.put("hideNum", card.hidden());
                m.put("realName", card.realName);
                m.put("idNum", user.idNum);
                m.put("address", "");
            }
            return m;
        });

        // 提现(查询房间收益): this month's earnings, givers and gift value, and the owner's rooms.
        server.route("messageApi/getUserRoomProfit", call -> {
            User user = call.user();
            long now = System.currentTimeMillis();
            BigDecimal earned = BigDecimal.ZERO;
            long value = 0;
            Set<String> givers = new LinkedHashSet<>();
            for (Gain g : gains(store, rooms, user, null, null, startOfDay(now, true), now)) {
                earned = earned.add(g.earning);
                value += g.value;
                givers.add(g.from.id);
            }
            List<Map<String, Object>> roomList = new ArrayList<>();
            for (Rooms.Room room : rooms.roomsOwnedBy(user)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("roomId", room.id);
                r.put("roomName", room.name);
                r.put("coverImg", room.coverImage);
                roomList.add(r);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accumulateDiamond", plain(earned));
            m.put("peopleCount", String.valueOf(givers.size()));
            m.put("monthRiches", String.valueOf(value));
            m.put("roomList", roomList);
            return m;
        });

        // 房间收益明细: currentType 0 today's gifts in all the owner's rooms; 1 those of a room, a
        // giver (loginName) and a span of days (yyyy-MM-dd), an empty filter meaning all.
        server.route("messageApi/queryUserRoomEarnings", call -> {
            User user = call.user();
            long now = System.currentTimeMillis();
            long from = startOfDay(now, false);
            long to = now;
            String giver = null;
            String roomId = null;
            if (call.intParam("currentType", 0) == 1) {
                giver = call.param("loginName", null);
                roomId = call.param("roomId", null);
                from = day(call.param("startTime", null), 0);
                to = day(call.param("endTime", null), 1) - 1;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            List<Gain> gains = gains(store, rooms, user, roomId, giver, from, to);
            for (int i = gains.size() - 1; i >= 0; i--) {
                Gain g = gains.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ymd", Wallet.date(g.time, "yyyy-MM-dd"));
                m.put("hms", Wallet.date(g.time, "HH:mm:ss"));
                m.put("nickName", g.from.nickName);
                m.put("loginName", g.from.loginName);
                m.put("roomName", g.room.name);
                m.put("roomCode", g.room.code);
                m.put("spandRiches", String.valueOf(g.value));
                m.put("selfEarning", plain(g.earning));
                list.add(m);
            }
            return list;
        });
    }

    /** One gift given in an owner's room, as the owner earns from it. */
    private static final class Gain {
        final Rooms.Room room;
        final User from;
        final long value;
        final BigDecimal earning;
        final long time;

        Gain(Rooms.Room room, User from, long value, long time) {
            this.room = room;
            this.from = from;
            this.value = value;
            this.earning = BigDecimal.valueOf(value * Wallet.OWNER_SHARE_PERCENT).divide(BigDecimal.valueOf(100));
            this.time = time;
        }
    }

    /** The gifts given in the owner's rooms (or the one room) between the times, by a giver (loginName) or all. */
    private static List<Gain> gains(Store store, Rooms rooms, User owner, String roomId, String giver, long from, long to) {
        List<Gain> list = new ArrayList<>();
        synchronized (rooms) {
            for (Rooms.Room room : rooms.roomsOwnedBy(owner)) {
                if (roomId != null && !roomId.equals(room.id)) {
                    continue;
                }
                for (Rooms.GiftRecord g : room.gifts) {
                    User by = store.user(g.fromId);
                    if (g.time >= from && g.time <= to && by != null && (giver == null || giver.equals(by.loginName))) {
                        list.add(new Gain(room, by, g.gift.price * g.count, g.time));
                    }
                }
            }
        }
        list.sort((a, b) -> Long.compare(a.time, b.time));
        return list;
    }

    /**
     * Yuan the owner may still withdraw: all earnings so far, less what was withdrawn or is
     * waiting. Holds the balances' lock (Rooms), so that a withdrawal checked under it stands.
     */
    private static BigDecimal withdrawable(Store store, Wallet wallet, Rooms rooms, User owner) {
        synchronized (wallet.lock()) {
            BigDecimal earned = BigDecimal.ZERO;
            for (Gain g : gains(store, rooms, owner, null, null, 0, Long.MAX_VALUE)) {
                earned = earned.add(g.earning);
            }
            BigDecimal yuan = earned.divide(BigDecimal.valueOf(Wallet.DIAMONDS_PER_YUAN), 2, RoundingMode.DOWN);
            return yuan.subtract(BigDecimal.valueOf(wallet.roomWithdrawnCents(owner), 2));
        }
    }

    /** The phone and real-name gates of exchanging and withdrawing. */
    private static void gates(User user) throws ApiError {
        if (user.phone == null) {
            throw new ApiError(NEED_PHONE, "须先完成绑定手机");
        }
        if (user.realName == null) {
            throw new ApiError(NEED_REAL_NAME, "须先完成实名认证");
        }
    }

    /** The gates, and the user's bound card named by bankId. */
    private static Wallet.Card card(Wallet wallet, User user, Call call) throws ApiError {
        gates(user);
        Wallet.Card card = wallet.card(user);
        if (card == null || !String.valueOf(card.id).equals(call.required("bankId").trim())) {
            throw new ApiError(NEED_BANK_CARD, "须先完成绑定银行卡");
        }
        return card;
    }

    /** The yuan to withdraw: at least 100, at most two decimals. */
    private static BigDecimal amount(Call call) throws ApiError {
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.required("amount").trim()).stripTrailingZeros();
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "金额错误");
        }
        if (amount.scale() > 2) {
            throw new ApiError(ApiError.BAD_PARAM, "金额错误");
        }
        if (amount.compareTo(BigDecimal.valueOf(100)) < 0) {
            throw new ApiError(ApiError.BAD_PARAM, "提现金额不能小于100元");
        }
        return amount.setScale(2, RoundingMode.UNNECESSARY);
    }

    /** The whole yuan of a recharge order: a positive whole number. */
    private static long yuan(Call call) throws ApiError {
        try {
            long yuan = Long.parseLong(call.required("amount").trim());
            if (yuan > 0) {
                return yuan;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(ApiError.BAD_PARAM, "请输入大于0的整数");
    }

    private static void cardInfo(Map<String, Object> m, Wallet.Card card, User user) {
        m.put("realName", card.realName);
        m.put("idNum", user.idNum);
        m.put("cardNum", card.cardNum);
        m.put("hideNum", card.hidden());
        m.put("tailNum", card.tail());
        m.put("bankName", card.bankName);
        m.put("bankAddress", "");
    }

    private static String bankName(String cardNum) {
        for (String[] bank : BANKS) {
            if (cardNum.startsWith(bank[0])) {
                return bank[1];
            }
        }
        return "银行卡";
    }

    /** The page (pageNo from 1, pageSize) of the list, as PageResponse reads it. */
    private static Map<String, Object> page(Call call, List<Map<String, Object>> list) throws ApiError {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(list.subList(from, to)));
        m.put("total", list.size());
        m.put("current", pageNo);
        m.put("size", pageSize);
        return m;
    }

    private static String yuanText(BigDecimal units, long perYuan) {
        return units.divide(BigDecimal.valueOf(perYuan), 2, RoundingMode.DOWN).toPlainString();
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** Midnight of today (or of the month's first day) in the server's time zone. */
    private static long startOfDay(long now, boolean monthStart) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        if (monthStart) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Midnight of the day (yyyy-MM-dd) plus the given days; a missing day means no bound. */
    private static long day(String text, int plusDays) throws ApiError {
        if (text == null) {
            return plusDays == 0 ? 0 : Long.MAX_VALUE;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(text.trim()));
            c.add(Calendar.DAY_OF_MONTH, plusDays);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "日期错误");
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
