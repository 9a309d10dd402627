// Replacement for the app's JSON-over-HTTP backend (CarTrader_Service, CarTrader_Conversion and
// CarTrader_Message .svc, plus its image and report pages), for tests and local runs. Data lives in memory.
// Also stands in for the sign-in providers' picture hosts (/graph/{id}/picture, /google/...).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class CarTraderServer {
    static final String[][] MAKES = {
            {"Ford", "Focus", "Fusion", "Mustang", "F-150", "Escape"},
            {"Toyota", "Camry", "Corolla", "RAV4", "Prius", "Tacoma"},
            {"Honda", "Civic", "Accord", "CR-V", "Odyssey"},
            {"Chevrolet", "Malibu", "Impala", "Silverado", "Equinox"},
            {"Nissan", "Altima", "Sentra", "Rogue", "Maxima"},
            {"BMW", "3 Series", "5 Series", "X3", "X5"},
            {"Jeep", "Wrangler", "Grand Cherokee", "Cherokee"}};
    static final String[] COLORS = "Black White Silver Gray Red Blue Green Brown CUSTOM".split(" "),
            CYLINDERS = "3 4 5 6 8 10 12".split(" "),
            ENGINES = "1.5L 1.8L 2.0L 2.5L 3.0L 3.5L 5.0L Electric".split(" "),
            TITLES = "Clean Rebuilt Salvage Lien".split(" "),
            TRANSMISSIONS = "Automatic Manual".split(" "),
            CONDITIONS = "Excellent Good Fair Poor OTHER".split(" "),
            FIELDS = ("year color customcolor iscustomcolor condition customcondition iscustomcondition miles"
                    + " transmission engine title description price latitude longitude cylinder vin").split(" ");
    static final String TOKEN = "sandbox_cartrader_local";
    static final List<String[]> PLACES = places();
    static final byte[] BLANK = png(0xB0B0B0, 64, 48);

    static HttpServer http;
    static ExecutorService pool;
    static volatile CarTraderServer cur;
    /** While true every request fails with 503, as if the network were down; reset() clears it. */
    public static volatile boolean offline;

    static class U { int id, credits; String email, pass, name, pic = "", key = "", provider = ""; }
    static class Ad { int id, uid, model; long t = System.currentTimeMillis(); String status = "active"; boolean gone;
        Map<String, String> f = new HashMap<>(); List<Integer> imgs = new ArrayList<>(); }
    static class Cv { int id, ad, buyer, seller, last; }
    static class Msg { int id, conv, sender; String text, img; long sent = System.currentTimeMillis(), recv; }
    static class Ord { int uid, credits; String no, kind, status = "PENDING", nonce = "", tran = "";
        long t = System.currentTimeMillis(); }
    static class Rep { int id, uid; String vin; long t = System.currentTimeMillis(); }

    final String root;
    final Map<Integer, U> users = new LinkedHashMap<>();
    final Map<Integer, Ad> ads = new LinkedHashMap<>();
    final Map<Integer, Cv> convs = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Ord> orders = new LinkedHashMap<>();
    final Map<Integer, Rep> reps = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    int nUser, nAd, nImg, nConv, nMsg, nOrder = 1000, nRep, nPic;

    CarTraderServer(String root) {
        this.root = root;
    }

    /** Starts one server (port 0 = any free port), stopping an earlier one; returns the base URL for URLGenerator.serverip. */
    public static synchronized String start(int port) {
        stop();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cartrader-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", x -> cur.handle(x));
        cur = new CarTraderServer("http://127.0.0.1:" + http.getAddress().getPort() + "/cartrader");
        http.start();
        return cur.root;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
        }
        http = null;
    }

    /** Clears all data (users, adverts, chats, orders, reports, files). */
    public static synchronized void reset() {
        offline = false;
        if (cur != null) cur = new CarTraderServer(cur.root);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    void handle(HttpExchange x) throws IOException {
        byte[] body = x.getRequestBody().readAllBytes(), out;
        if (offline) {
            x.sendResponseHeaders(503, -1);
            x.close();
            return;
        }
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Object r;
            synchronized (this) {
                r = route(x.getRequestURI(), body);
            }
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = out[0] == (byte) 0xFF ? "image/jpeg" : "image/png";
            } else if (r instanceof String) {
                out = ((String) r).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (r != null) {
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                out = "{}".getBytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = ("{\"error\":" + JSONObject.quote("" + e) + "}").getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    Object route(URI u, byte[] body) throws Exception {
        String p = u.getRawPath();
        // Any picture path gets a 200 by 200 solid-colour PNG, coloured from the path's hash,
        // where the sign-in providers serve the account's photo.
        if (p.startsWith("/graph/") || p.startsWith("/google/")) return png(p.hashCode() & 0xFFFFFF, 200, 200);
        if (!p.startsWith("/cartrader/")) return null;
        String[] s = p.substring(11).split("/");
        String fn = seg(s, 1);
        JSONObject q = new JSONObject(query(u.getRawQuery()));
        Object v = null;
        if (s[0].equals("CarTrader_Message.svc")) {
            v = upload(fn, s, q, body);
        } else if (s[0].equals("CarTrader_Service.svc") || s[0].equals("CarTrader_Conversion.svc")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JSONObject b = new JSONObject(text);
                q = b.optJSONObject("request") != null ? b.getJSONObject("request") : b;
            }
            v = call(s[0].charAt(10) + "/" + fn, q);
        } else if (s[0].equals("report")) {
            return report(reps.get(num(fn)));
        } else if (s[0].equals("share")) {
            Ad a = ads.get(num(fn));
            return a == null || a.gone ? null : "<html><head><meta name=viewport content='width=device-width'></head><body><h2>"
                    + esc(v(a, "year") + " " + v(a, "make") + " " + v(a, "model")) + "</h2><p>" + esc(v(a, "title"))
                    + "</p><p>$" + esc(v(a, "price")) + ", " + esc(v(a, "miles")) + " miles</p>"
                    + (a.imgs.isEmpty() ? "" : "<img width=100% src='../images/advertiseImages/" + a.id + "/detail/" + a.imgs.get(0) + ".jpg'>")
                    + "<p>" + esc(v(a, "description")) + "</p></body></html>";
        } else {
            return files.get(p.substring(11).replace("/thumbs/", "/").replace("/detail/", "/"));
        }
        if (v == null) return null;
        String key = fn.equals("sendMessage") ? "sendmessagetosaller" : fn.equals("GetUserSellings") ? "GetUserSelling"
                : fn.equals("getConversionDetail") ? "getconversiondetail" : fn.equals("getvhr") ? "GetVhr" : fn;
        return o(key + "Result", v);
    }

    /** The CarTrader_Message.svc calls: parameters in path and query, the image as the body. */
    Object upload(String fn, String[] s, JSONObject q, byte[] body) throws JSONException {
        switch (fn) {
            case "RegisterUser": {
                if (byEmail(s(q, "userEmail")) != null) return o("userId", -100, "profilepic", "");
                U u = newUser(s(q, "userEmail"), s(q, "firstName"));
                u.pass = s(q, "userPassword");
                u.key = s(q, "deviceKey");
                if (body.length > 0) pic(u, body);
                return o("userId", u.id, "profilepic", u.pic);
            }
            case "LoginUser": {
                String prov = s(q, "providerName") + ":" + s(q, "providerUserId");
                U u = null;
                for (U x : users.values()) if (x.provider.equals(prov)) u = x;
                if (u == null) u = byEmail(s(q, "userEmail"));
                if (u == null) u = newUser(s(q, "userEmail"), s(q, "firstName"));
                u.provider = prov;
                u.key = s(q, "deviceKey");
                if (body.length > 0) pic(u, body);
                return o("userId", u.id, "firstname", u.name, "profilepic", u.pic);
            }
            case "UploadProfilePic": {
                U u = users.get(num(seg(s, 2)));
                return u == null ? "-3" : pic(u, body);
            }
            case "UploadAdvertise": {
                if (users.get(num(s(q, "userId"))) == null) return o("advertiseId", "-3", "shareurl", "");
                Ad a = new Ad();
                a.id = ++nAd;
                a.uid = num(s(q, "userId"));
                for (String k : FIELDS) a.f.put(k, k.startsWith("is") ? "false" : "");
                fields(a, q);
                ads.put(a.id, a);
                addImage(a, body);
                return o("advertiseId", "" + a.id, "shareurl", v(a, "shareurl"));
            }
            case "UploadAdvertiseImage": {
                Ad a = ads.get(num(seg(s, 2)));
                return a == null || a.gone ? -5 : addImage(a, body);
            }
            case "sendimagemessage": {
                int lid = num(seg(s, 4)), r = send(convs.get(num(seg(s, 2))), users.get(num(seg(s, 3))), "", body);
                return o("result", r, "localid", lid);
            }
        }
        return null;
    }

    /** The JSON calls; k is "S/fn" (CarTrader_Service) or "C/fn" (CarTrader_Conversion). */
    Object call(String k, JSONObject q) throws JSONException {
        switch (k) {
            case "S/LoginUser": {
                U u = byEmail(s(q, "userEmail"));
                return u != null && s(q, "password").equals(u.pass) ? o("userId", u.id, "firstname", u.name, "profilepic", u.pic)
                        : o("userId", -1, "firstname", "", "profilepic", "");
            }
            case "S/UpdateDeviceKey": {
                U u = user(q, "userid");
                if (u == null) return -3;
                u.key = s(q, "devicekey");
                return 1;
            }
            case "S/ForgotPassword": {
                U u = byEmail(s(q, "email"));
                return o("localid", u == null ? 0 : u.id, "result", u == null ? -10 : 1);
            }
            case "S/UpdateUserProfile": {
                U u = user(q, "userid");
                if (u == null) return -3;
                if (!s(q, "newpassword").isEmpty()) {
                    if (!s(q, "oldpassword").equals(u.pass)) return -2;
                    u.pass = s(q, "newpassword");
                }
                if (!s(q, "firstname").isEmpty()) u.name = s(q, "firstname");
                return 1;
            }
            case "S/GetSellingList": {
                double[] p = pt(q);
                int mk = num(s(q, "makeid")), md = num(s(q, "modelid")), rad = num(s(q, "distance"));
                double max = dbl(s(q, "price"));
                List<Ad> l = new ArrayList<>();
                for (Ad a : ads.values())
                    if (!a.gone && (mk <= 0 || a.model / 100 == mk) && (md <= 0 || a.model == md)
                            && !(max >= 0 && dbl(a.f.get("price")) > max) && (rad <= 0 || Double.isNaN(p[0]) || dist(p, a) <= rad))
                        l.add(a);
                Comparator<Ad> newest = (a, b) -> b.id - a.id;
                l.sort(s(q, "sorttype").equalsIgnoreCase("newest") ? newest
                        : Comparator.<Ad>comparingDouble(a -> dist(p, a)).thenComparing(newest));
                return page(l, p, q, "pageIndex", "pageSize", "sellingList");
            }
            case "S/GetUserSellings": {
                List<Ad> l = new ArrayList<>();
                for (Ad a : ads.values()) if (!a.gone && a.uid == num(s(q, "userid"))) l.add(0, a);
                return page(l, pt(q), q, "pageindex", "pagesize", "usersellings");
            }
            case "C/getwatchlist": {
                JSONArray r = new JSONArray(), ids = q.optJSONArray("advertiseIdList");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    Ad a = ads.get(num(ids.optString(i)));
                    if (a != null && !a.gone) r.put(item(a, pt(q)));
                }
                return o("watchlistCars", r);
            }
            case "S/GetSearchList": {
                String t = s(q, "searchtext").trim().toLowerCase(Locale.US);
                JSONArray r = new JSONArray();
                for (int i = 0; i < MAKES.length && !t.isEmpty(); i++) {
                    String mk = MAKES[i][0];
                    if (mk.toLowerCase(Locale.US).contains(t)) r.put(o("displayname", mk, "makeid", "" + (i + 1), "modelid", "-1"));
                    for (int j = 1; j < MAKES[i].length; j++)
                        if ((mk + " " + MAKES[i][j]).toLowerCase(Locale.US).contains(t) || MAKES[i][j].toLowerCase(Locale.US).contains(t))
                            r.put(o("displayname", mk + " " + MAKES[i][j], "makeid", "" + (i + 1), "modelid", "" + ((i + 1) * 100 + j)));
                }
                return o("searchfor", s(q, "searchtext"), "searchresult", r);
            }
            case "S/GetCarListing": {
                Ad a = ad(q, "id");
                JSONObject r = o("advertiseId", a == null ? 0 : a.id, "status", a == null ? 0 : 1, "userId", a == null ? 0 : a.uid,
                        "distance", a == null ? 0 : (int) Math.round(dist(pt(q), a)),
                        "vinstatus", a != null && vinOk(a.f.get("vin")) ? 1 : 0, "imagelist", imgs(a));
                for (String f : ("color condition cylinder description engine latitude longitude make model price registerDateTime"
                        + " sellername sharelink title transmission vin year miles").split(" "))
                    r.put(f, a == null ? "" : v(a, f));
                return r;
            }
            case "S/GetFieldDetails": {
                String[] years = new String[Calendar.getInstance().get(Calendar.YEAR) + 2 - 1980];
                for (int i = 0; i < years.length; i++) years[i] = "" + (1980 + years.length - 1 - i);
                String[] makes = new String[MAKES.length];
                for (int i = 0; i < makes.length; i++) makes[i] = MAKES[i][0];
                return o("makelist", idn(makes), "colormodel", idn(COLORS), "cylindermodel", idn(CYLINDERS), "enginemodel", idn(ENGINES),
                        "titlemodel", idn(TITLES), "transmissionmodel", idn(TRANSMISSIONS), "yearmodel", idn(years), "conditionmodel", idn(CONDITIONS));
            }
            case "S/GetModelList": {
                int m = num(s(q, "makeId"));
                JSONArray r = new JSONArray();
                for (int j = 1; m > 0 && m <= MAKES.length && j < MAKES[m - 1].length; j++)
                    r.put(o("modelId", "" + (m * 100 + j), "model", MAKES[m - 1][j]));
                return o("modelList", r);
            }
            case "S/GetCarForUpdate": {
                Ad a = ad(q, "advertiseid");
                JSONObject r = new JSONObject();
                for (String f : FIELDS) r.put(f, a == null ? "" : a.f.get(f));
                String[] m = mm(a == null ? 0 : a.model), pl = a == null ? null : near(dbl(a.f.get("latitude")), dbl(a.f.get("longitude")));
                JSONArray il = new JSONArray();
                if (a != null) for (int i : a.imgs) il.put(o("imageid", "" + i, "imagename", i + ".jpg"));
                return r.put("advertiseid", a == null ? "-5" : "" + a.id).put("city", pl == null ? "" : pl[1])
                        .put("state", pl == null ? "" : pl[2]).put("imagelist", il)
                        .put("makemodel", o("makeId", a == null ? "" : "" + a.model / 100, "make", m[0]))
                        .put("selectedmodel", o("modelId", a == null ? "" : "" + a.model, "model", m[1]));
            }
            case "S/UpdateAdvertise": {
                Ad a = ad(q, "advertseid");
                if (a == null) return o("advertiseId", "-5", "shareurl", "");
                fields(a, q);
                return o("advertiseId", "" + a.id, "shareurl", v(a, "shareurl"));
            }
            case "S/DeleteAdvertiseImage": {
                Ad a = ad(q, "advertiseid");
                if (a == null) return "-5";
                JSONArray l = q.optJSONArray("advertiimagelist");
                for (int i = 0; l != null && i < l.length(); i++) {
                    JSONObject e = l.optJSONObject(i);
                    int id = num(s(e, "imageid"));
                    if (id <= 0) id = num(s(e, "imagename").replace(".jpg", ""));
                    if (a.imgs.remove((Integer) id)) files.remove("images/advertiseImages/" + a.id + "/" + id + ".jpg");
                }
                return "1";
            }
            case "S/ChangeAdvertiseStatus": {
                Ad a = ad(q, "advertiseid");
                if (a == null) return -5;
                a.status = s(q, "status").isEmpty() ? "sold" : s(q, "status").toLowerCase(Locale.US);
                return 1;
            }
            case "S/DeleteAdvertise": {
                Ad a = ad(q, "advertiseid");
                if (a == null) return -5;
                a.gone = true;
                return 1;
            }
            case "C/contacttosaller": {
                Ad a = ads.get(num(s(q, "advertiseid")));
                U u = user(q, "senderid");
                String r;
                if (u == null) r = "-3";
                else if (a == null || a.gone) r = "-5";
                else {
                    Cv c = null;
                    for (Cv x : convs.values()) if (x.ad == a.id && x.buyer == u.id) c = x;
                    if (c == null) {
                        c = new Cv();
                        c.id = ++nConv;
                        c.ad = a.id;
                        c.buyer = u.id;
                        c.seller = a.uid;
                        convs.put(c.id, c);
                    }
                    r = "" + c.id;
                }
                return o("result", r, "localid", "");
            }
            case "C/getconversionlist": {
                int uid = num(s(q, "userid"));
                List<Cv> l = new ArrayList<>();
                for (Cv c : convs.values()) if (c.buyer == uid || c.seller == uid) l.add(c);
                l.sort((x, y) -> x.last != y.last ? y.last - x.last : y.id - x.id);
                JSONArray r = new JSONArray();
                for (Cv c : l) {
                    int other = c.buyer == uid ? c.seller : c.buyer, unread = 0;
                    U ou = users.get(other);
                    Ad a = ads.get(c.ad);
                    Msg m = null;
                    for (Msg x : msgs(c.id)) {
                        m = x;
                        if (x.sender != uid && x.recv == 0) unread++;
                    }
                    r.put(o("conversionid", "" + c.id, "message", m == null ? "" : m.text, "messagetype", m == null ? "" : m.img.isEmpty() ? "text" : "image",
                            "senderid", m == null ? "" : "" + m.sender, "advertiseid", "" + c.ad, "buyerid", "" + c.buyer,
                            "username", ou == null ? "" : ou.name, "lastmessageid", m == null ? "" : "" + m.id,
                            "messagedatetime", m == null ? "" : date(m.sent), "userid", "" + other, "profilepic", ou == null ? "" : ou.pic,
                            "imagename", a.imgs.isEmpty() ? "" : a.imgs.get(0) + ".jpg", "messagecount", "" + unread,
                            "make", v(a, "make"), "model", v(a, "model"), "year", v(a, "year")));
                }
                return o("list", r);
            }
            case "C/getConversionDetail": {
                Cv c = convs.get(num(s(q, "conversionid")));
                int uid = num(s(q, "userid")), lm = num(s(q, "lastmessageid"));
                if (c == null) return o("isnext", "0", "result", "-1", "status", "0", "list", new JSONArray());
                List<Msg> l = new ArrayList<>();
                for (Msg m : msgs(c.id)) {
                    if (m.sender != uid && m.recv == 0 && (uid == c.buyer || uid == c.seller)) m.recv = System.currentTimeMillis();
                    if (lm <= 0 || m.id < lm) l.add(m);
                }
                JSONArray r = new JSONArray();
                for (Msg m : l.subList(Math.max(0, l.size() - 10), l.size())) r.put(msg(m));
                return o("isnext", l.size() > 10 ? "1" : "0", "result", "1", "status", ads.get(c.ad).gone ? "0" : "1", "list", r);
            }
            case "C/sendMessage":
                return o("result", "" + send(convs.get(num(s(q, "conversionid"))), user(q, "senderid"), s(q, "message"), null),
                        "localid", num(s(q, "localid")));
            case "S/GetOppositeMessage": {
                Cv c = convs.get(num(s(q, "conversationid")));
                int uid = num(s(q, "userid")), lm = num(s(q, "lastmsgid"));
                JSONArray r = new JSONArray();
                if (c != null) for (Msg m : msgs(c.id))
                    if (m.id > lm && m.sender != uid) {
                        if (m.recv == 0 && (uid == c.buyer || uid == c.seller)) m.recv = System.currentTimeMillis();
                        r.put(msg(m));
                    }
                return o("list", r);
            }
            case "C/getMesageRecieveStatus": {
                int uid = num(s(q, "userid")), st = num(s(q, "startmessageid")), en = num(s(q, "endmessageid"));
                JSONArray r = new JSONArray();
                for (Msg m : msgs(num(s(q, "conversionid"))))
                    if (m.sender == uid && m.id >= st && (en <= 0 || m.id <= en))
                        r.put(o("messageid", "" + m.id, "status", m.recv > 0 ? "Recieved" : "Sent", "updatedatetime", m.recv > 0 ? date(m.recv) : ""));
                return o("messagelist", r);
            }
            case "S/GetLocationFromZip": {
                String[] p = null;
                for (String[] x : PLACES) if (x[0].equals(s(q, "zip").trim())) p = x;
                return loc(p, p == null ? "" : p[3], p == null ? "" : p[4]);
            }
            case "S/GetLocationFromLatLong": {
                double[] p = pt(q);
                return loc(near(p[0], p[1]), s(q, "latitude"), s(q, "longitude"));
            }
            case "S/GetUserCredit": {
                U u = user(q, "userid");
                return o("usercredit", u == null ? -3 : u.credits);
            }
            case "S/getvhr": {
                U u = user(q, "userid");
                String vin = s(q, "vin").trim().toUpperCase(Locale.US);
                Rep r = null;
                int code;
                if (u == null) code = -3;
                else {
                    for (Rep x : reps.values()) if (x.uid == u.id && x.vin.equals(vin)) r = x;
                    if (r == null && !vinOk(vin)) code = -10;
                    else if (r == null && u.credits < 1) code = -2;
                    else {
                        if (r == null) {
                            u.credits--;
                            r = new Rep();
                            r.id = ++nRep;
                            r.uid = u.id;
                            r.vin = vin;
                            reps.put(r.id, r);
                        }
                        code = r.id;
                    }
                }
                return o("reportid", "" + code, "reportlink", r == null ? "" : root + "/report/" + r.id,
                        "usercredit", "" + (u == null ? 0 : u.credits), "status", code > 0 ? 1 : code);
            }
            case "S/GetSearchedVIN": {
                U u = user(q, "userid");
                JSONArray r = new JSONArray();
                for (Rep x : reps.values()) if (u != null && x.uid == u.id) r.put(x.vin);
                return o("status", u == null ? -3 : 1, "vinlist", r);
            }
            case "S/GetOrderNumberForPaypal": {
                String n = order(q, "paypal");
                return o("OrderNumber", n.startsWith("-") ? "" : n, "status", n.startsWith("-") ? n : "1");
            }
            case "S/GetClientTokenForApplepay": {
                String n = order(q, "androidpay");
                return o("OrderNumber", n.startsWith("-") ? "" : n, "clienttoken", n.startsWith("-") ? "" : TOKEN, "status", n.startsWith("-") ? n : "1");
            }
            case "S/PurcaseCreditForPaypal": {
                Ord od = orders.get(s(q, "ordernumber"));
                if (od != null) {
                    od.tran = s(q, "tranid");
                    pay(od);
                }
                return o("status", od == null ? "-1" : "1");
            }
            case "S/PurchaseCreditForApplepay": {
                Ord od = orders.get(s(q, "ordernumber"));
                if (od == null) return o("status", -1);
                if (!s(q, "nonce").isEmpty()) od.nonce = s(q, "nonce");
                if (od.nonce.isEmpty()) return o("status", -2);
                pay(od);
                return o("status", 1);
            }
            case "S/ChangePurchaseOrderStatus": {
                Ord od = orders.get(s(q, "ordernumber"));
                if (od == null) return o("status", -1, "result", -1);
                if (!od.status.equals("PAID")) od.status = s(q, "status").toUpperCase(Locale.US);
                return o("status", 1, "result", 1);
            }
            case "S/GetPeindingPurchaseOrder": {
                JSONArray r = new JSONArray();
                for (Ord od : orders.values())
                    if (od.uid == num(s(q, "userid")) && od.kind.equals("paypal") && od.status.equals("PENDING"))
                        r.put(o("ordernumber", od.no, "orderid", od.no.substring(4), "status", od.status, "transactionid", od.tran, "insertdatetime", date(od.t)));
                return o("orderlist", r);
            }
            case "S/GetPendingApplepayOrders": {
                Ord p = null;
                for (Ord od : orders.values())
                    if (od.uid == num(s(q, "userid")) && od.kind.equals("androidpay") && od.status.equals("PENDING") && !od.nonce.isEmpty()) p = od;
                return o("status", p == null ? 0 : 1, "ispreviouse", p != null, "nonce", p == null ? "" : p.nonce, "ordernumber", p == null ? "" : p.no);
            }
        }
        return null;
    }

    // ---- helpers ----

    U newUser(String email, String name) {
        U u = new U();
        u.id = ++nUser;
        u.email = email;
        u.name = name;
        users.put(u.id, u);
        return u;
    }

    U byEmail(String e) {
        for (U u : users.values()) if (!e.isEmpty() && e.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    U user(JSONObject q, String k) {
        return users.get(num(s(q, k)));
    }

    Ad ad(JSONObject q, String k) {
        Ad a = ads.get(num(s(q, k)));
        return a == null || a.gone ? null : a;
    }

    String pic(U u, byte[] b) {
        files.remove("Images/ProfilePics/" + u.pic);
        u.pic = u.id + "_" + ++nPic + ".jpg";
        files.put("Images/ProfilePics/" + u.pic, b.length > 0 ? b : BLANK);
        return u.pic;
    }

    int addImage(Ad a, byte[] b) {
        a.imgs.add(++nImg);
        files.put("images/advertiseImages/" + a.id + "/" + nImg + ".jpg", b.length > 0 ? b : BLANK);
        return nImg;
    }

    void fields(Ad a, JSONObject q) {
        for (String k : FIELDS)
            if (q.has(k)) a.f.put(k, k.startsWith("is") ? "" + s(q, k).equalsIgnoreCase("true") : s(q, k));
        if (num(s(q, "modelid")) > 0) a.model = num(s(q, "modelid"));
    }

    /** A listing value of an advert by the key the app reads. */
    String v(Ad a, String k) {
        String[] m = mm(a.model);
        switch (k) {
            case "id": return "" + a.id;
            case "make": return m[0];
            case "model": return m[1];
            case "status": return a.status;
            case "sellername": return users.containsKey(a.uid) ? users.get(a.uid).name : "";
            case "registerDateTime": return date(a.t);
            case "sharelink": case "shareurl": return root + "/share/" + a.id;
            case "color": case "condition": return a.f.get("true".equals(a.f.get("iscustom" + k)) ? "custom" + k : k);
        }
        return a.f.getOrDefault(k, "");
    }

    JSONObject item(Ad a, double[] p) throws JSONException {
        double d = dist(p, a);
        JSONObject r = o("distance", Double.isNaN(d) ? "" : String.format(Locale.US, "%.1f", d), "imagelist", imgs(a));
        for (String k : "id make model miles price status year shareurl".split(" ")) r.put(k, v(a, k));
        return r;
    }

    JSONObject page(List<Ad> l, double[] p, JSONObject q, String pi, String ps, String key) throws JSONException {
        int size = num(s(q, ps)) > 0 ? num(s(q, ps)) : 10, from = Math.min(l.size(), Math.max(0, num(s(q, pi)) - 1) * size),
                to = Math.min(l.size(), from + size);
        JSONArray r = new JSONArray();
        for (Ad a : l.subList(from, to)) r.put(item(a, p));
        return o(key, r, "isnext", to < l.size() ? 1 : 0);
    }

    JSONArray imgs(Ad a) {
        JSONArray r = new JSONArray();
        if (a != null) for (int i : a.imgs) r.put(i + ".jpg");
        return r;
    }

    List<Msg> msgs(int conv) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : msgs) if (m.conv == conv) l.add(m);
        return l;
    }

    /** Adds a text (img == null) or image message; returns its id or -1/-3/-5. */
    int send(Cv c, U u, String text, byte[] img) {
        if (u == null) return -3;
        if (c == null || (u.id != c.buyer && u.id != c.seller)) return -1;
        if (ads.get(c.ad).gone) return -5;
        Msg m = new Msg();
        m.id = c.last = ++nMsg;
        m.conv = c.id;
        m.sender = u.id;
        m.text = text;
        m.img = img == null ? "" : m.id + ".jpg";
        if (img != null) files.put("cartrade_upload/conversionimage/" + c.id + "/" + m.img, img.length > 0 ? img : BLANK);
        msgs.add(m);
        return m.id;
    }

    JSONObject msg(Msg m) throws JSONException {
        U s = users.get(m.sender);
        boolean r = m.recv > 0, im = !m.img.isEmpty();
        return o("conversionid", "" + m.conv, "message", m.text, "messagetype", im ? "image" : "text", "senderid", "" + m.sender,
                "imagemessageid", im ? "" + m.id : "", "imageurl", m.img, "messageid", "" + m.id, "sentdatetime", date(m.sent),
                "senderpic", s == null ? "" : s.pic, "recievedatetime", date(r ? m.recv : m.sent),
                "status", r ? "Recieved" : "Sent", "messagestatus", r ? "Received" : "Sent");
    }

    /** Creates a pending order; returns its number, or "-3" (no such user) / "-1" (unknown package). */
    String order(JSONObject q, String kind) {
        U u = user(q, "userid");
        String pk = s(q, "package").toLowerCase(Locale.US);
        int cr = pk.equals("vhr1") ? 1 : pk.equals("vhr5") ? 5 : pk.equals("vhr10") ? 10 : 0;
        if (u == null) return "-3";
        if (cr == 0) return "-1";
        Ord od = new Ord();
        od.no = "ORD-" + ++nOrder;
        od.uid = u.id;
        od.credits = cr;
        od.kind = kind;
        orders.put(od.no, od);
        return od.no;
    }

    void pay(Ord od) {
        if (od.status.equals("PAID")) return;
        od.status = "PAID";
        if (users.containsKey(od.uid)) users.get(od.uid).credits += od.credits;
    }

    String report(Rep r) {
        if (r == null) return null;
        String w = "ABCDEFGHJKLMNPRSTVWXY123456789", tr = "0123456789ABCDEFGH.JKLMN.P.R.STUVWXYZ", wt = "8765432X098765432";
        int sum = 0, y = 1980 + w.indexOf(r.vin.charAt(9));
        for (int i = 0; i < 17; i++) {
            int c = tr.indexOf(r.vin.charAt(i));
            sum += (c < 10 ? c : (c - 10) % 9 + 1) * (wt.charAt(i) == 'X' ? 10 : wt.charAt(i) - '0');
        }
        if (Character.isLetter(r.vin.charAt(6)) && y + 30 <= Calendar.getInstance().get(Calendar.YEAR) + 1) y += 30;
        StringBuilder b = new StringBuilder("<html><head><meta name=viewport content='width=device-width'><title>Vehicle history report</title></head><body>"
                + "<h2>Vehicle history report</h2><p>VIN: " + r.vin + "<br>Report #" + r.id + ", " + date(r.t) + " EST</p><p>Manufacturer code (WMI): "
                + r.vin.substring(0, 3) + "<br>Model year: " + (y < 1980 ? "unknown" : "" + y) + "<br>Check digit: " + (r.vin.charAt(8) == "0123456789X".charAt(sum % 11) ? "valid" : "not valid")
                + "</p><h3>Listings of this vehicle</h3><ul>");
        for (Ad a : ads.values())
            if (r.vin.equalsIgnoreCase(a.f.get("vin")))
                b.append("<li>").append(esc(v(a, "year") + " " + v(a, "make") + " " + v(a, "model") + ", " + v(a, "miles") + " miles, $"
                        + v(a, "price") + " (" + (a.gone ? "deleted" : a.status) + ", listed " + date(a.t) + ")")).append("</li>");
        return b + "</ul></body></html>";
    }

    static JSONObject loc(String[] p, String lat, String lon) throws JSONException {
        return o("status", p == null ? 0 : 1, "location", o("Lat", p == null ? "" : lat, "Lon", p == null ? "" : lon,
                "City", p == null ? "" : p[1], "State", p == null ? "" : p[2], "ZipCode", p == null ? "" : p[0]));
    }

    static String[] near(double lat, double lon) {
        String[] best = null;
        double bd = Double.MAX_VALUE;
        for (String[] x : PLACES) {
            double d = miles(lat, lon, dbl(x[3]), dbl(x[4]));
            if (d < bd) {
                bd = d;
                best = x;
            }
        }
        return best;
    }

    static List<String[]> places() {
        List<String[]> l = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(CarTraderServer.class.getResourceAsStream("/server/places.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] x = line.trim().split(",");
                if (x.length == 5 && !Double.isNaN(dbl(x[3]))) l.add(x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    static double[] pt(JSONObject q) {
        return new double[]{dbl(s(q, "latitude")), dbl(s(q, "longitude"))};
    }

    static double dist(double[] p, Ad a) {
        return miles(p[0], p[1], dbl(a.f.get("latitude")), dbl(a.f.get("longitude")));
    }

    /** Great-circle distance in miles (haversine); NaN when a coordinate is missing. */
    static double miles(double la1, double lo1, double la2, double lo2) {
        double dla = Math.toRadians(la2 - la1), dlo = Math.toRadians(lo2 - lo1);
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dlo / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String[] mm(int id) {
        int i = id / 100 - 1, j = id % 100;
        return i >= 0 && i < MAKES.length && j >= 1 && j < MAKES[i].length ? new String[]{MAKES[i][0], MAKES[i][j]} : new String[]{"", ""};
    }

    static boolean vinOk(String vin) {
        return vin != null && vin.toUpperCase(Locale.US).matches("[A-HJ-NPR-Z0-9]{17}");
    }

    static JSONArray idn(String[] names) throws JSONException {
        JSONArray r = new JSONArray();
        for (int i = 0; i < names.length; i++) r.put(o("id", "" + (i + 1), "name", names[i]));
        return r;
    }

    static JSONObject o(Object... kv) throws JSONException {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    /** A request value as text; absent or JSON null gives "" (the app sends unset fields as the text "null"). */
    static String s(JSONObject q, String k) {
        String v = q == null ? "" : q.optString(k, "");
        return v.equals("null") ? "" : v;
    }

    static int num(String v) {
        double d = dbl(v);
        return Double.isNaN(d) ? -1 : (int) d;
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v.replace(",", "").trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static String seg(String[] s, int i) {
        return i < s.length ? s[i] : "";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), dec(i < 0 ? "" : kv.substring(i + 1)));
        }
        return m;
    }

    static String dec(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String date(long t) {
        SimpleDateFormat f = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("EST"));
        return f.format(new Date(t));
    }

    /** A solid-colour PNG (stand-in pictures and empty uploads). */
    static byte[] png(int rgb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }
}
