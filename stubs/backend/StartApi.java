// Part of the stand-in for the app's REST server (see BackendServer): the start: ads, daily sign-in, version, app config, SVGA preload; tasks, levels, invitations, master, settings.
package backend;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The endpoints the app calls on its start and on the main screen (state in {@link StartState}):
 * the ad list (splash ad and popup ad), the daily sign-in (its index and the sign itself, whose
 * reward puts blue roses in the bag and adds experience), the version check against the releases
 * the server has, the app config (health tips) and the list of decorations whose SVGA files the
 * app preloads.
 */
final class StartApi {
    /** The gift of the sign-in reward: bag-only, put in the room catalogue. */
    static final String BLUE_ROSE = "21";
    /** Android, as RetrofitManager.fetchVersionInfo sends it. */
    static final int PLATFORM_ANDROID = 1;

    private StartApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        StartState state = StartState.of(store);
        // The server's own data: the release the app is built as, the tips, the decorations.
        state.publishRelease(server, 1, "1.0.0", "首个版本上线", false);
        state.setHealthTip(0, "官方提倡绿色交友，严禁发布涉政、涉黄、低俗、辱骂等违规内容，一经发现将封禁账号。");
        state.setHealthTip(1, server.url() + "music/upload");
        String[][] decorations = {{"1", "mabox", "星光麦圈"}, {"2", "mabox", "爱心麦圈"}, {"3", "mount", "兰博基尼"}, {"4", "mount", "热气球"}};
        for (String[] d : decorations) {
            state.addDecoration(d[0], d[1], d[2], server.putFile("subjoin/" + d[1] + d[0] + ".svga", svgaMovie(d[2]), "application/octet-stream"));
        }
        String roseImage = server.putFile("gift/blue-rose.png", image(new Color(0x4A7BE0), new Color(0x9FC3F5)), "image/png");
        Rooms.of(store).addGift(BLUE_ROSE, "蓝色玫瑰", 10, roseImage, roseImage, false, false);

        // 打开的窗口: the ads, first one shown (splash ad; popup ad on the entertainment tab).
        server.route("openWindowsApi/getOpenWindows", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (StartState.Ad ad : state.ads()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("urlType", ad.urlType);
                m.put("innerTarget", ad.innerTarget);
                m.put("linkTarget", ad.linkTarget);
                m.put("platform", String.valueOf(PLATFORM_ANDROID));
                m.put("pictureUrl", ad.pictureUrl);
                m.put("sustainTime", ad.sustainTime);
                list.add(m);
            }
            return list;
        });

        // 获取每日签到信息: signed today?, the streak and today's (or the next) reward of the cycle.
        server.route("signNyApi/signinindexof", call -> {
            String userId = call.user().id;
            LocalDate today = LocalDate.now();
            synchronized (state) {
                boolean signed = state.signedOn(userId, today);
                int streak = state.streak(userId, today);
                // the day of the cycle whose reward is today's: the one taken, else the next one
                int index = signed ? (streak - 1) % 7 : streak % 7;
                return sign(signed, streak, index);
            }
        });

        // 每日签到: once a day; the streak goes on from yesterday, else starts again at day 1.
        server.route("signNyApi/sigin", call -> {
            User user = call.user();
            LocalDate today = LocalDate.now();
            int index;
            int streak;
            synchronized (state) {
                if (state.signedOn(user.id, today)) {
                    throw new ApiError(ApiError.BAD_PARAM, "今日已签到");
                }
                streak = state.streak(user.id, today) + 1;
                StartState.SignRecord record = state.sign(user.id);
                record.last = today;
                record.streak = streak;
                index = (streak - 1) % 7;
                state.addExperience(user.id, StartState.SIGN_REWARDS[index][1]);
            }
            Rooms.of(store).addToBag(user, BLUE_ROSE, StartState.SIGN_REWARDS[index][0]);
            call.reply("签到成功");
            return sign(true, streak, index);
        });

        // 版本检查: the newest release for the platform, flag when it is newer than the app's build.
        server.route("certificationApi/checkversion", call -> {
            int versionCode = call.intParam("versionCode", 0);
            int platform = call.intParam("platformType", PLATFORM_ANDROID);
            if (platform != PLATFORM_ANDROID) {
                throw new ApiError(ApiError.BAD_PARAM, "不支持的平台");
            }
            synchronized (state) {
                StartState.Release latest = state.latest();
                Map<String, Object> m = new LinkedHashMap<>();
                boolean newer = latest != null && latest.versionCode > versionCode;
                m.put("flag", newer);
                m.put("platformType", platform);
                if (latest != null) {
                    m.put("lastVersion", latest.versionName);
                    m.put("versionStr", latest.versionName);
                    m.put("currentVersionCode", latest.versionCode);
                    m.put("packVersion", latest.versionCode);
                    m.put("packUrl", latest.packUrl);
                    m.put("upgradeLog", latest.log);
                    m.put("forceUpgrade", newer && state.forcedAbove(versionCode) ? 1 : 0);
                }
                return m;
            }
        });

        // 应用配置: the health tips by use occasion.
        server.route("entertainApi/getHealthTipsAndCheckIosVersion", call -> {
            List<Map<String, Object>> tips = new ArrayList<>();
            for (Map.Entry<Integer, String> e : state.healthTips().entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("useOccasion", e.getKey());
                m.put("tip", e.getValue());
                tips.add(m);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("nyHealthTipsList", tips);
            return config;
        });

        // 获取装扮详情列表: the decorations with their SVGA files, by kind.
        server.route("subjoinApi/show", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Map<String, Object>> mabox = new ArrayList<>();
            List<Map<String, Object>> mount = new ArrayList<>();
            for (StartState.Decoration d : state.decorations()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", d.id);
                item.put("name", d.name);
                item.put("imgUrl", d.imgUrl);
                ("mabox".equals(d.type) ? mabox : mount).add(item);
            }
            m.put("mabox", mabox);
            m.put("mount", mount);
            return m;
        });

        installSettings(server, store, state);
    }

    /** The settings' endpoints and the app's H5 pages. */
    private static void installSettings(BackendServer server, Store store, StartState state) {
        // 查询用户邀请码
        server.route("mineApi/queryUserInviteCode", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("inviteCode", call.user().inviteCode);
            return m;
        });

        // 收徒: the students (registered with this user's invite code) and the points they brought.
        server.route("mineApi/getMyIntegralDetailByStudents", call -> {
            User master = call.user();
            List<Map<String, Object>> details = new ArrayList<>();
            int students = 0;
            for (User u : store.users()) {
                if (master.id.equals(u.invitedBy)) {
                    students++;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("studentId", u.id);
                    d.put("studentName", u.nickName);
                    d.put("headImageDefaultPic", u.headImage);
                    d.put("integralNum", points(state.commission(master.id, u.id, null)));
                    details.add(d);
                }
            }
            Map<String, Object> totals = new LinkedHashMap<>();
            totals.put("integralNumAll", points(state.commission(master.id, null, null)));
            totals.put("integralNumToday", points(state.commission(master.id, null, LocalDate.now())));
            totals.put("studentNum", String.valueOf(students));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integralMap", totals);
            m.put("integralDetailList", details);
            return m;
        });

        // 隐私设置: type 1 forbids others to follow the user into rooms, 0 allows it.
        server.route("mineApi/setUserAppInfo", call -> {
            int type = call.intParam("type", -1);
            if (type != 0 && type != 1) {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误: type");
            }
            User user = call.user();
            synchronized (Rooms.of(store)) {
                user.counters.put("forbidFollow", (long) type);
            }
            call.reply(type == 0 ? "已允许他人跟随进房" : "已禁止他人跟随进房");
            return null;
        });

        // the pages the app's WebViews load (Constant.URL_*); the buttons call the app's JS bridges
        server.putPage("task.html", page("任务中心", "<h3>新手任务</h3>"
                + taskRow("绑定手机", "+50积分", "ny://ny_ueser_binding_ mobilephone")
                + taskRow("完善个人资料", "+30积分", "ny://ny_ueser_editor_Info")
                + taskRow("发布一条动态", "+20积分", "ny://ny_ueser_dynamic")
                + "<h3>每日任务</h3>"
                + taskRow("邀请好友注册", "+100积分", "ny://ny_uese_invitefriends")
                + taskRow("去交友页认识新朋友", "+10经验", "ny://ny_uese_makefriends")
                + taskRow("进入娱乐房间", "+10经验", "ny://ny_ueser_entertainment")));
        StringBuilder levels = new StringBuilder("<p>每日签到可获得经验，连续签到奖励更多。</p><table><tr><th>连续签到</th><th>蓝色玫瑰</th><th>经验</th></tr>");
        for (int i = 0; i < StartState.SIGN_REWARDS.length; i++) {
            levels.append("<tr><td>第").append(i + 1).append("天</td><td>").append(StartState.SIGN_REWARDS[i][0])
                    .append("</td><td>").append(StartState.SIGN_REWARDS[i][1]).append("</td></tr>");
        }
        server.putPage("myLevel.html", page("我的等级", levels.append("</table>").toString()));
        server.putPage("charmLevel.html", page("魅力等级", "<p>收到礼物的价值计入魅力值，魅力值越高等级越高，等级图标显示在昵称旁。</p>"));
        server.putPage("richLevel.html", page("财富等级", "<p>送出礼物的价值计入财富值，财富值越高等级越高，等级图标显示在昵称旁。</p>"));
        String download = server.putPage("download.html", page("下载NY", "<p>年轻人最喜欢的社交平台，注册时填写好友的邀请码即可成为好友的徒弟。</p>"
                + "<p id=\"code\"></p><script>document.getElementById('code').innerText='邀请码：'+(new URLSearchParams(location.search).get('invitecode')||'');</script>"));
        server.putPage("inviteFriend.html", page("邀请好友", "<p>邀请好友注册NY，好友获得积分时你可获得" + StartState.MASTER_SHARE_PERCENT + "%的收徒奖励。</p>"
                + "<p id=\"code\"></p><button onclick=\"dialog.showShareDialog('" + download + "')\">立即邀请</button>"
                + "<script>document.getElementById('code').innerText='我的邀请码：'+new URLSearchParams(location.search).get('inviteCode');</script>"));
        server.putPage("serviceAgreement.html", page("服务协议", "<p>欢迎使用NY语音交友平台。注册即表示您同意遵守本协议及平台规则，文明交友，不发布违法违规内容。</p>"));
        server.putPage("privacyPolicy.html", page("隐私政策", "<p>我们仅在提供服务所必需的范围内收集您的手机号、设备信息和您发布的内容，并采取措施保护您的个人信息。</p>"));
        server.putPage("childProtection.html", page("NY未成年人保护计划", "<p>青少年模式下，每日使用时长受限，夜间22时至次日6时无法使用，且无法充值和打赏。</p>"));
        server.putPage("certificationInstruction.html", page("实名认证须知", "<p>根据相关法规，提现及开通房间等功能需完成实名认证；认证信息仅用于身份核验。</p>"));
        server.putPage("rule.html", page("规则说明", "<p>交友页按热度排序，热度由收到和送出礼物的价值计算；置顶位每日更新。</p>"));
        server.putPage("applicationRule.html", page("房间靓号申请规则", "<p>房主可申请房间靓号，需房间等级达标且近30日无违规记录，审核通过后生效。</p>"));
        server.putPage("integralRule.html", page("积分规则", "<p>收到礼物可获得与礼物价值相同的积分；徒弟获得积分时师父另得" + StartState.MASTER_SHARE_PERCENT + "%。1积分可兑换1N币，"
                + Wallet.POINTS_PER_YUAN + "积分可提现1元。</p>"));
        server.putPage("gainWithdraw.html", page("提现规则", "<p>房主可获得在自己房间内所送礼物价值的" + Wallet.OWNER_SHARE_PERCENT + "%作为紫钻收益，"
                + Wallet.DIAMONDS_PER_YUAN + "紫钻可提现1元；提现需绑定手机号、完成实名认证并绑定银行卡。</p>"));
        server.putPage("roomGreatNum.html", page("如何申请房间靓号", "<p>房主可向房主服务号申请房间靓号，需房间等级达标且近30日无违规记录，审核通过后生效。</p>"));
        server.putPage("roomAnnouncement.html", page("娱乐房开厅须知", "<p>开厅前请完成实名认证，并设置房间名称、话题和欢迎词；房间内容须遵守NY平台房间行为规范。</p>"));
        server.putPage("purpleDiamond.html", page("房主紫钻说明", "<p>用户在你的房间内送出礼物时，你获得礼物价值" + Wallet.OWNER_SHARE_PERCENT + "%的紫钻，可在房主服务中查看今日收益和本月预结算并提现。</p>"));
        server.putPage("roomRule.html", page("NY平台房间行为规范", "<p>房间内禁止发布违法违规、色情低俗、广告引流内容；违规房间将被关闭，房主账号将被处理。</p>"));
        server.putPage("html/", page("充值帮助", "<p>充值未到账请稍候刷新；如超过30分钟仍未到账，请联系在线客服并提供订单号。</p>"));
        server.putPage("report.html", page("举报", "<form onsubmit=\"accusation.finish();return false;\">"
                + "<label><input type=\"radio\" name=\"reason\" value=\"1\">色情低俗</label><label><input type=\"radio\" name=\"reason\" value=\"2\">政治敏感</label>"
                + "<label><input type=\"radio\" name=\"reason\" value=\"3\">辱骂攻击</label><label><input type=\"radio\" name=\"reason\" value=\"4\">诈骗广告</label>"
                + "<textarea name=\"content\" placeholder=\"请描述举报内容\"></textarea><input type=\"file\" accept=\"image/*\" multiple>"
                + "<button type=\"submit\">提交</button></form>"));
    }

    private static String taskRow(String name, String reward, String jump) {
        return "<div class=\"task\"><span>" + name + "</span><em>" + reward + "</em>"
                + "<button onclick=\"task.toComplete('" + jump + "')\">去完成</button></div>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><div class=\"a_banner\">NY</div><h2>" + title + "</h2>" + body + "</body></html>";
    }

    /** Points as the app's Point/PointlDetail read them: decimal text. */
    private static String points(long points) {
        return points + ".0";
    }

    /** The Sign the app reads: the seven rewards of the cycle and the one of day index. */
    private static Map<String, Object> sign(boolean signed, int streak, int index) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signFlag", signed);
        m.put("days", streak);
        m.put("loginDays", index);
        m.put("giftNum", StartState.SIGN_REWARDS[index][0]);
        m.put("giftExperience", StartState.SIGN_REWARDS[index][1]);
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (int[] reward : StartState.SIGN_REWARDS) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("giftNum", reward[0]);
            g.put("giftExperience", reward[1]);
            gifts.add(g);
        }
        m.put("giftList", gifts);
        return m;
    }

    /** An ad picture or gift image: a gradient, as the server's own artwork. */
    static byte[] image(Color top, Color bottom) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, top, 0, 640, bottom));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A 1.x SVGA movie: a zip with movie.spec (300x300, 20 fps, 40 frames, no sprites). */
    private static byte[] svgaMovie(String name) {
        String spec = "{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":300,\"height\":300},\"fps\":20,\"frames\":40},"
                + "\"images\":{},\"sprites\":[],\"name\":\"" + name + "\"}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write(spec.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The APK of a release: a zip naming its version (it cannot be installed here). */
    static byte[] apk(String versionName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(versionName.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
