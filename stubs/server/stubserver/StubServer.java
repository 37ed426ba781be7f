// Stub app server: stands in for the app's real server (named in the code as
// https://app-server.example/ and, for updates, https://handset.example/QCAPP/), which cannot be had.
// A small working replacement on com.sun.net.httpserver, bound to the loopback address. It is seeded
// from a plain data file (data.json next to this file) and keeps in memory what the app sends it
// (logins, problems, pictures, check-weight results, work-order edits, crash reports, ...); every
// answer is computed from that state. Requests are decoded the way the app sends them (form field
// "req" holding the JSON request envelope, or a multipart body with "req" and files); answers use the
// response envelope the app parses: {"isSuccess", "serverMessage", "responseData",
// "responseDataList", "udf1"}.
//
// In tests: StubServer server = new StubServer(); int port = server.start(0); ... server.stop();
// Standalone: java -cp <test-classes> stubserver.StubServer [port] [data.json]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DATA_RESOURCE = "stubserver/data.json";
    private static final String DATA_FILE = "stubs/server/stubserver/data.json";
    private static final String MISMATCH = "重量不符";
    private static final String MATCH = "正常";

    /** One route: computes the answer for a decoded call. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** A decoded request: path, form fields and files, request envelope and the caller. */
    public static final class Call {
        public final String path;
        public final Upload upload;
        public final Map<String, Object> envelope;
        public final Map<String, Object> user;

        Call(String path, Upload upload, Map<String, Object> envelope, Map<String, Object> user) {
            this.path = path;
            this.upload = upload;
            this.envelope = envelope;
            this.user = user;
        }

        Object data() {
            return envelope == null ? null : envelope.get("requstData");
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> map() {
            Object data = data();
            return data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<String, Object>();
        }

        @SuppressWarnings("unchecked")
        List<Object> list() {
            Object list = envelope == null ? null : envelope.get("requstDataList");
            return list instanceof List ? (List<Object>) list : new ArrayList<Object>();
        }

        String s(String key) {
            return str(map().get(key));
        }
    }

    private final Map<String, Object> db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<Map<String, Object>> received = new ArrayList<>();
    private long nextId = 10000;
    private long clockOffsetMillis;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        this(loadDefaultData());
    }

    @SuppressWarnings("unchecked")
    public StubServer(String dataJson) {
        Object parsed = Json.parse(dataJson);
        this.db = parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<String, Object>();
        Object offset = db.get("serverClockOffsetMillis");
        this.clockOffsetMillis = offset instanceof Number ? ((Number) offset).longValue() : 0L;
        Map<String, Object> downloads = obj(db.get("downloads"));
        for (Map.Entry<String, Object> entry : downloads.entrySet()) {
            files.put(entry.getKey(), String.valueOf(entry.getValue()).getBytes(UTF8));
        }
        registerRoutes();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = args.length > 1 ? new StubServer(readFile(new File(args[1]))) : new StubServer();
        int bound = stub.start(port);
        System.out.println("stub server: " + stub.getBaseUrl() + " (update api " + stub.getUpdateUrl() + "), port " + bound);
    }

    /**
     * Starts on the loopback address; port 0 takes a free port. Returns the port.
     */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Base url of the app server (value for the setting qcapp.server.url). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Api url of the update server (value for the setting qcapp.update.url). */
    public String getUpdateUrl() {
        return getBaseUrl() + "QCAPP/";
    }

    /** The server's clock runs this far from the machine's (the splash screen compares clocks). */
    public synchronized void setClockOffsetMillis(long offset) {
        this.clockOffsetMillis = offset;
    }

    /** The stored records of a collection (users, sites, problems, attachments, failInfos, ...). */
    public synchronized List<Map<String, Object>> list(String collection) {
        return Json.copy(coll(collection));
    }

    /** Adds a record to a collection, e.g. a newer version to "versions". */
    public synchronized void add(String collection, Map<String, Object> record) {
        coll(collection).add(Json.copy(record));
    }

    /** Requests received on a path (each: path, fields, file names, envelope; an update download answered with a patch: sent=patch). */
    public synchronized List<Map<String, Object>> received(String path) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> request : received) {
            if (path == null || path.equals(request.get("path"))) {
                result.add(Json.copy(request));
            }
        }
        return result;
    }

    /** Offers a file for download under download/NAME (e.g. the APK of a newer version). */
    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content.clone());
    }

    /** Content of a stored file (uploaded pictures, local data, downloads). */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body;
        try {
            Upload upload = Upload.decode(exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestBody());
            if (path.startsWith("files/") || path.startsWith("download/")) {
                byte[] content = file(path.substring(path.indexOf('/') + 1));
                if (content == null) {
                    status = 404;
                    contentType = "text/plain;charset=UTF-8";
                    body = "not found".getBytes(UTF8);
                } else {
                    contentType = "application/octet-stream";
                    body = content;
                }
            } else if (path.startsWith("QCAPP/")) {
                Object[] answer = updateServer(path.substring("QCAPP/".length()), upload);
                status = (Integer) answer[0];
                contentType = (String) answer[1];
                body = (byte[]) answer[2];
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    status = 404;
                    contentType = "text/plain;charset=UTF-8";
                    body = ("no such endpoint: " + path).getBytes(UTF8);
                } else {
                    Object answer;
                    synchronized (this) {
                        Call call = decodeCall(path, upload);
                        answer = route.answer(call);
                    }
                    body = Json.write(answer).getBytes(UTF8);
                }
            }
        } catch (Exception e) {
            status = 500;
            contentType = "text/plain;charset=UTF-8";
            body = ("server error: " + e).getBytes(UTF8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Call decodeCall(String path, Upload upload) {
        Map<String, Object> envelope = Json.parseObject(upload.field("req"));
        Map<String, Object> user = null;
        String token = envelope == null ? null : str(envelope.get("token"));
        if (token == null) {
            token = upload.field("token");
        }
        if (token != null) {
            user = sessions.get(token);
        }
        if (user == null && envelope != null && envelope.get("userID") != null) {
            user = find("users", "id", envelope.get("userID"));
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("path", path);
        record.put("time", nowText());
        record.put("fields", new LinkedHashMap<String, Object>(upload.fields));
        List<Object> fileNames = new ArrayList<>();
        for (Upload.Part part : upload.files) {
            fileNames.add(part.name + ":" + part.fileName);
        }
        record.put("files", fileNames);
        record.put("envelope", envelope);
        received.add(record);
        return new Call(path, upload, envelope, user);
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // start, login, sync
        routes.put("mobile/checkAppVersion", call -> ok(latestVersion()));
        routes.put("mobile/login", this::login);
        routes.put("mobile/syncSites", this::syncSites);
        routes.put("mobile/syncProblemTypes", call -> okList(coll("problemTypes")));
        routes.put("mobile/uploadLocalData", this::uploadLocalData);
        // main screen
        routes.put("ws/menu/getMenuByUserIdForAndroid", this::menus);
        routes.put("mobile/getNotAcceptedProblemCargoCount", this::notAcceptedCount);
        routes.put("ws/androidFailInfoService/create", this::failInfo);
        // problems (QcProblemApi, UploadService)
        routes.put("mobile/scanForQcProblem", this::scanForProblem);
        routes.put("mobile/scanByCargoId", this::scanByCode);
        routes.put("mobile/myQcProblemCargo", this::myProblems);
        routes.put("mobile/getQCProblemCargo", this::pendingProblems);
        routes.put("mobile/qcProblemAccepted", this::acceptProblem);
        routes.put("mobile/qcProblemClose", this::closeProblem);
        routes.put("mobile/getTransOrderInfo", this::transOrderInfo);
        routes.put("mobile/operationQCProblemCargoNoOrder", this::uploadOfflineProblem);
        // problems (QcServiceImpl)
        routes.put("mobile/submitCargo", call -> ok(saveProblem(call, null)));
        routes.put("mobile/submitDone", call -> statusMessage(saveProblem(call, "DONE")));
        routes.put("mobile/submitInWarehouse", call -> statusMessage(saveProblem(call, "IN_WAREHOUSE")));
        routes.put("mobile/submitOutWarehouse", call -> statusMessage(saveProblem(call, "OUT_WAREHOUSE")));
        routes.put("mobile/exceptionalClose", call -> ok(saveProblem(call, "CLOSED") != null));
        routes.put("mobile/queryWeightProblem", this::weightProblem);
        routes.put("mobile/uploadFile", this::uploadFile);
        routes.put("mobile/uploadAttachments", this::uploadAttachments);
        routes.put("mobile/submitReport", this::submitReport);
        // orders
        routes.put("mobile/getOrderDetail", this::orderDetail);
        routes.put("mobile/getWeightInfo", this::weightInfo);
        // check weight
        routes.put("mobile/getCheckWeightPlan", this::checkPlan);
        routes.put("mobile/createCheckTask", this::createCheckTask);
        routes.put("mobile/getCheckTasks", this::checkTasks);
        routes.put("mobile/getCheckWeightItems", this::checkItems);
        routes.put("mobile/getTaskPlan", this::taskPlan);
        routes.put("mobile/createCheckOrder", this::createCheckOrder);
        routes.put("mobile/saveCheckOrder", this::saveCheckOrder);
        routes.put("mobile/submitCheckOrder", this::submitCheckOrder);
        routes.put("mobile/getCheckWeightRecords", this::checkRecords);
        routes.put("mobile/getCheckDetail", this::checkDetail);
        routes.put("mobile/getUnreportedCount", call -> ok(unreportedCount(call.s("taskCode"))));
        routes.put("mobile/closeCheckTask", this::closeCheckTask);
        routes.put("mobile/finishAssignedCheck", this::finishAssignedCheck);
        routes.put("mobile/checkTaskNotDone", this::checkTaskNotDone);
        routes.put("mobile/uploadCheckWeightRecords", this::uploadEventLogs);
        // work orders, teams, arrangements
        routes.put("mobile/queryWorkOrders", this::queryWorkOrders);
        routes.put("mobile/getWorkOrderRecords", this::workOrderRecords);
        routes.put("mobile/getWorkOrder", call -> orFail(find("workOrders", "id", call.map().get("id")), "工单不存在"));
        routes.put("mobile/editWorkOrder", this::editWorkOrder);
        routes.put("mobile/replyWorkOrder", this::editWorkOrder);
        routes.put("mobile/getWorkTeams", call -> okList(where("workTeams", "centerCode", call.s("siteCode"))));
        routes.put("mobile/getArrangements", call -> okList(where("arrangements", "centerCode", call.s("siteCode"))));
        routes.put("mobile/saveArrangement", this::saveArrangement);
    }

    // ---- start, login, sync

    private Map<String, Object> latestVersion() {
        Map<String, Object> latest = null;
        for (Map<String, Object> version : coll("versions")) {
            if (latest == null || num(version.get("versionCode")) > num(latest.get("versionCode"))) {
                latest = version;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        if (latest != null) {
            info.put("versionName", latest.get("versionName"));
            info.put("versionCode", latest.get("versionCode"));
            String url = str(latest.get("updateUrl"));
            info.put("updateUrl", url != null && url.startsWith("/") && server != null ? "http://127.0.0.1:" + getPort() + url : url);
        }
        info.put("serverTime", now());
        return info;
    }

    private Object login(Call call) {
        String userName = call.s("userName");
        String password = call.s("password");
        Map<String, Object> user = find("users", "userName", userName);
        if (userName == null || user == null || !String.valueOf(user.get("password")).equals(password)) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        Map<String, Object> account = Json.copy(user);
        account.remove("password");
        account.remove("menuIds");
        account.put("token", token);
        account.put("createdTime", nowText());
        return ok(account);
    }

    private Object syncSites(Call call) {
        Long clientVersion = num(call.map().get("version"));
        long max = 0;
        List<Object> changed = new ArrayList<>();
        for (Map<String, Object> site : coll("sites")) {
            long version = num(site.get("version")) == null ? 0 : num(site.get("version"));
            max = Math.max(max, version);
            if (clientVersion == null || version > clientVersion) {
                Map<String, Object> record = Json.copy(site);
                if (record.get("operateType") == null) {
                    record.put("operateType", "INSERT");
                }
                changed.add(record);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("syncData", changed);
        data.put("maxVersiong", max);
        return ok(data);
    }

    private Object uploadLocalData(Call call) {
        if (call.upload.files.isEmpty()) {
            return fail("没有上传文件");
        }
        for (Upload.Part part : call.upload.files) {
            String name = "localdata-" + (nextId++) + "-" + part.fileName;
            files.put(name, part.content);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("fileName", name);
            record.put("size", (long) part.content.length);
            record.put("userId", call.user == null ? null : call.user.get("id"));
            record.put("deviceID", call.envelope == null ? null : call.envelope.get("deviceID"));
            record.put("time", nowText());
            coll("localData").add(record);
        }
        return ok(true);
    }

    // ---- main screen

    private Object menus(Call call) {
        Map<String, Object> user = find("users", "id", call.map().get("id"));
        if (user == null) {
            return fail("用户不存在");
        }
        List<Object> result = new ArrayList<>();
        for (Object menuId : list(user.get("menuIds"))) {
            Map<String, Object> menu = find("menus", "id", menuId);
            if (menu != null) {
                result.add(menu);
            }
        }
        return okList(result);
    }

    private Object notAcceptedCount(Call call) {
        long count = 0;
        for (Map<String, Object> problem : coll("problems")) {
            if ("NOT_ACCEPTED".equals(problem.get("status")) && same(problem.get("submitCenterCode"), call.map().get("submitCenterCode"))) {
                count++;
            }
        }
        Map<String, Object> response = ok(null);
        response.put("udf1", count);
        return response;
    }

    private Object failInfo(Call call) {
        Map<String, Object> record = Json.copy(call.map());
        record.put("receivedTime", nowText());
        if (call.envelope != null) {
            record.put("deviceID", call.envelope.get("deviceID"));
            record.put("userID", call.envelope.get("userID"));
        }
        coll("failInfos").add(record);
        return ok(null);
    }

    // ---- problems

    private static boolean isOpen(Map<String, Object> problem) {
        Object status = problem.get("status");
        return !"DONE".equals(status) && !"CLOSED".equals(status);
    }

    private static boolean sameCode(Map<String, Object> problem, Map<String, Object> query) {
        String cargoId = str(query.get("cargoId"));
        String noTitleCode = str(query.get("noTitleCode"));
        if (cargoId != null) {
            return cargoId.equals(str(problem.get("cargoId")));
        }
        return noTitleCode != null && noTitleCode.equals(str(problem.get("noTitleCode")));
    }

    private Object scanForProblem(Call call) {
        Map<String, Object> query = call.map();
        for (Map<String, Object> problem : coll("problems")) {
            if (isOpen(problem) && sameCode(problem, query)
                    && (query.get("problemCargoType") == null || same(problem.get("problemCargoType"), query.get("problemCargoType")))) {
                return ok(problem);
            }
        }
        return ok(null);
    }

    private Object scanByCode(Call call) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> problem : coll("problems")) {
            if (isOpen(problem) && sameCode(problem, call.map())) {
                result.add(problem);
            }
        }
        return okList(result);
    }

    private Object myProblems(Call call) {
        Map<String, Object> query = call.map();
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> problem : coll("problems")) {
            boolean mine = same(problem.get("handler"), query.get("handler")) || same(problem.get("submitPerson"), query.get("handler"));
            if (isOpen(problem) && mine && same(problem.get("submitCenterCode"), query.get("submitCenterCode"))) {
                result.add(problem);
            }
        }
        return okList(result);
    }

    private Object pendingProblems(Call call) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> problem : coll("problems")) {
            if ("NOT_ACCEPTED".equals(problem.get("status")) && same(problem.get("submitCenterCode"), call.map().get("submitCenterCode"))) {
                result.add(problem);
            }
        }
        return okList(result);
    }

    private Object acceptProblem(Call call) {
        Map<String, Object> stored = find("problems", "id", call.map().get("id"));
        if (stored == null) {
            return fail("问题件不存在");
        }
        if (!"NOT_ACCEPTED".equals(stored.get("status"))) {
            return fail("问题件已受理");
        }
        return ok(saveProblem(call.map(), "ACCEPTED"));
    }

    private Object closeProblem(Call call) {
        Map<String, Object> stored = find("problems", "id", call.map().get("id"));
        if (stored == null) {
            return fail("问题件不存在");
        }
        Map<String, Object> problem = saveProblem(call.map(), "CLOSED");
        for (Upload.Part part : call.upload.files) {
            String sourceType = part.name.replaceAll("\\d+$", "");
            Map<String, Object> attachment = storeFile(part, sourceType);
            pictures(problem).add(picture(attachment));
        }
        return ok(problem);
    }

    private Object transOrderInfo(Call call) {
        Map<String, Object> query = call.map();
        Map<String, Object> order = findOrder(str(query.get("cargoId")), str(query.get("transOrderCode")));
        if (order == null) {
            return fail("运单不存在");
        }
        Map<String, Object> merged = Json.copy(query);
        merged.put("transOrderCode", order.get("transOrderCode"));
        merged.put("recordWeight", order.get("weight"));
        merged.put("cubic", order.get("cubic"));
        merged.put("amount", order.get("amount"));
        for (String key : new String[]{"sendSiteCode", "sendSiteName", "dispSiteCode", "dispSiteName", "route"}) {
            merged.put(key, order.get(key));
        }
        BigDecimal actual = decimal(query.get("actualWeight"));
        BigDecimal record = decimal(order.get("weight"));
        if (actual != null && record != null) {
            merged.put("weightDiff", actual.subtract(record).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return ok(merged);
    }

    private Object uploadOfflineProblem(Call call) {
        Map<String, Object> data = call.map();
        if (data.isEmpty()) {
            return fail("没有问题件数据");
        }
        if (data.get("cargoId") != null && findOrder(str(data.get("cargoId")), str(data.get("transOrderCode"))) == null) {
            return fail("运单不存在");
        }
        return ok(saveProblem(call, null));
    }

    /** Saves the problem sent in the call and joins the pictures sent with it. */
    private Map<String, Object> saveProblem(Call call, String status) {
        Map<String, Object> problem = saveProblem(call.map(), status);
        for (Map<String, Object> attachment : storePictures(call)) {
            pictures(problem).add(picture(attachment));
        }
        return problem;
    }

    /** Stores the picture files of a call; the app names each "<specificType>_<specificTypeName>_<index>". */
    private List<Map<String, Object>> storePictures(Call call) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Upload.Part part : call.upload.files) {
            int first = part.name.indexOf('_');
            int last = part.name.lastIndexOf('_');
            Map<String, Object> attachment = storeFile(part, "ADD");
            attachment.put("specificType", first > 0 ? part.name.substring(0, first) : part.name);
            attachment.put("specificTypeName", first > 0 && last > first ? part.name.substring(first + 1, last) : null);
            result.add(attachment);
        }
        return result;
    }

    private Object weightProblem(Call call) {
        String cargoId = call.s("cargoId");
        for (Map<String, Object> problem : coll("problems")) {
            if (isOpen(problem) && "WEIGHT_DISCREPANCY".equals(problem.get("problemCargoType"))
                    && cargoId != null && cargoId.equals(str(problem.get("cargoId")))) {
                return ok(problem);
            }
        }
        return ok(null);
    }

    private Object statusMessage(Map<String, Object> problem) {
        String name = str(obj(db.get("statusNames")).get(str(problem.get("status"))));
        return ok("问题件" + problem.get("id") + (name == null ? "" : name));
    }

    /**
     * Creates or updates a problem from what the app sent; pictures the app uploaded before
     * (attachmentIds) are joined to it, removed ones (removeV6AttachmentVos) dropped.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> saveProblem(Map<String, Object> in, String status) {
        Map<String, Object> stored = in.get("id") == null ? null : find("problems", "id", in.get("id"));
        if (stored == null) {
            stored = new LinkedHashMap<>();
            stored.put("id", nextId++);
            stored.put("createdTime", nowText());
            stored.put("status", "NOT_ACCEPTED");
            coll("problems").add(stored);
        }
        for (Map.Entry<String, Object> entry : in.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null || key.equals("id") || key.equals("v6AttachmentVos") || key.equals("attachmentIds")
                    || key.equals("removeV6AttachmentVos") || key.equals("addPictures") || key.equals("fixV6AttachmentVos")
                    || key.equals("uploadStatus") || key.equals("uploadError")) {
                continue;
            }
            stored.put(key, Json.copy(entry.getValue()));
        }
        List<Object> pictures = pictures(stored);
        for (Object removed : list(in.get("removeV6AttachmentVos"))) {
            Object recordId = obj(removed).get("recordId");
            for (int i = pictures.size() - 1; i >= 0; i--) {
                if (same(obj(pictures.get(i)).get("recordId"), recordId)) {
                    pictures.remove(i);
                }
            }
        }
        for (Object fixed : list(in.get("fixV6AttachmentVos"))) {
            for (Object picture : pictures) {
                if (same(obj(picture).get("recordId"), obj(fixed).get("recordId"))) {
                    obj(picture).put("specificType", obj(fixed).get("specificType"));
                    obj(picture).put("specificTypeName", obj(fixed).get("specificTypeName"));
                }
            }
        }
        for (Object attachmentId : list(in.get("attachmentIds"))) {
            Map<String, Object> attachment = find("attachments", "id", attachmentId);
            boolean present = false;
            for (Object picture : pictures) {
                present |= same(obj(picture).get("recordId"), attachmentId);
            }
            if (attachment != null && !present) {
                pictures.add(picture(attachment));
            }
        }
        if (status != null) {
            stored.put("status", status);
        }
        stored.put("updateTime", nowText());
        if ("WEIGHT_DISCREPANCY".equals(stored.get("problemCargoType"))) {
            // a reported weight problem marks the matching check results as reported
            for (Map<String, Object> record : coll("checkRecords")) {
                if (same(record.get("cargoId"), stored.get("cargoId")) || same(record.get("transOrderCode"), stored.get("transOrderCode"))) {
                    record.put("submitFlag", true);
                }
            }
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> pictures(Map<String, Object> problem) {
        Object pictures = problem.get("v6AttachmentVos");
        if (!(pictures instanceof List)) {
            pictures = new ArrayList<Object>();
            problem.put("v6AttachmentVos", pictures);
        }
        return (List<Object>) pictures;
    }

    private Map<String, Object> picture(Map<String, Object> attachment) {
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("recordId", attachment.get("id"));
        picture.put("sourceType", attachment.get("sourceType"));
        picture.put("specificType", attachment.get("specificType"));
        picture.put("specificTypeName", attachment.get("specificTypeName"));
        picture.put("sourceUrl", attachment.get("url"));
        return picture;
    }

    /** Keeps an uploaded file and records it as an attachment; it is served under files/. */
    private Map<String, Object> storeFile(Upload.Part part, String sourceType) {
        long id = nextId++;
        String name = id + "-" + part.fileName;
        files.put(name, part.content);
        Map<String, Object> attachment = new LinkedHashMap<>();
        attachment.put("id", id);
        attachment.put("fileName", part.fileName);
        attachment.put("storedName", name);
        attachment.put("size", (long) part.content.length);
        attachment.put("sourceType", sourceType);
        attachment.put("url", (server == null ? "" : getBaseUrl()) + "files/" + name);
        attachment.put("uploadTime", nowText());
        coll("attachments").add(attachment);
        return attachment;
    }

    private Object uploadFile(Call call) {
        if (call.upload.files.isEmpty()) {
            return fail("没有上传文件");
        }
        Map<String, Object> attachment = storeFile(call.upload.files.get(0), "FILE");
        attachment.put("name", call.s("fileName"));
        return ok(attachment.get("id"));
    }

    private Object uploadAttachments(Call call) {
        if (call.upload.files.isEmpty()) {
            return fail("没有上传文件");
        }
        Map<String, Object> request = call.map();
        List<Object> result = new ArrayList<>();
        for (Upload.Part part : call.upload.files) {
            Map<String, Object> attachment = storeFile(part, str(request.get("source")));
            attachment.put("specificType", request.get("udf1"));
            attachment.put("specificTypeName", request.get("udf2"));
            attachment.put("cargoId", request.get("udf3"));
            attachment.put("siteName", request.get("udf4"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("attachmentId", attachment.get("id"));
            info.put("fileUuid", part.fileName);
            result.add(info);
        }
        return okList(result);
    }

    private Object submitReport(Call call) {
        Map<String, Object> report = Json.copy(call.map());
        if (report.isEmpty()) {
            return fail("没有上报数据");
        }
        report.put("id", nextId++);
        report.put("receivedTime", nowText());
        report.put("userId", call.user == null ? null : call.user.get("id"));
        report.remove("addPictures");
        List<Object> pictures = new ArrayList<>();
        for (Map<String, Object> attachment : storePictures(call)) {
            pictures.add(picture(attachment));
        }
        report.put("pictures", pictures);
        coll("reports").add(report);
        return ok(true);
    }

    // ---- orders

    private Map<String, Object> findOrder(String cargoId, String transOrderCode) {
        for (Map<String, Object> order : coll("orders")) {
            if (transOrderCode != null && transOrderCode.equals(str(order.get("transOrderCode")))) {
                return order;
            }
            if (cargoId != null && (cargoId.equals(str(order.get("transOrderCode"))) || list(order.get("cargoIds")).contains(cargoId))) {
                return order;
            }
        }
        return null;
    }

    private Object orderDetail(Call call) {
        String code = call.s("code");
        Map<String, Object> order = findOrder(code, code);
        if (order == null) {
            // nothing is known about the code: an empty detail, which the app shows as invalid
            return ok(new LinkedHashMap<String, Object>());
        }
        Map<String, Object> detail = Json.copy(obj(order.get("detail")));
        detail.put("subCode", list(order.get("cargoIds")).contains(code) ? code : null);
        List<Object> problems = new ArrayList<>();
        for (Map<String, Object> problem : coll("problems")) {
            if (same(problem.get("transOrderCode"), order.get("transOrderCode")) || list(order.get("cargoIds")).contains(str(problem.get("cargoId")))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("code", str(problem.get("id")));
                info.put("createdTime", problem.get("createdTime"));
                info.put("problemTypeName", problemTypeName(str(problem.get("problemCargoType"))));
                info.put("registerSiteCode", problem.get("submitCenterCode"));
                info.put("registerSiteName", problem.get("submitCenterName"));
                info.put("scanCode", problem.get("cargoId"));
                info.put("source", "QCAPP");
                problems.add(info);
            }
        }
        detail.put("problemNewVoList", problems);
        absoluteFileUrls(detail);
        return ok(detail);
    }

    /** The photo urls of the exception records, kept relative (files/NAME) in the data, as this server serves them. */
    @SuppressWarnings("unchecked")
    private void absoluteFileUrls(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (map.get("fileUrl") instanceof String && !((String) map.get("fileUrl")).startsWith("http")) {
                map.put("fileUrl", getBaseUrl() + map.get("fileUrl"));
            }
            map.values().forEach(this::absoluteFileUrls);
        } else if (value instanceof List) {
            ((List<Object>) value).forEach(this::absoluteFileUrls);
        }
    }

    private String problemTypeName(String problemCargoType) {
        Map<String, Object> names = obj(db.get("problemCargoTypeNames"));
        return names.containsKey(problemCargoType) ? str(names.get(problemCargoType)) : problemCargoType;
    }

    private Object weightInfo(Call call) {
        Map<String, Object> order = findOrder(null, call.s("transOrderCode"));
        BigDecimal cubic = decimal(call.map().get("actualCubic"));
        if (order == null || cubic == null) {
            return fail("运单不存在");
        }
        // volume weight of the measured cubic metres
        BigDecimal factor = decimal(db.get("volumeWeightFactor"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("weight", cubic.multiply(factor == null ? BigDecimal.ONE : factor).setScale(2, RoundingMode.HALF_UP).doubleValue());
        return ok(info);
    }

    // ---- check weight

    private Object checkPlan(Call call) {
        for (Map<String, Object> plan : coll("checkPlans")) {
            if (same(plan.get("siteCode"), call.map().get("siteCode")) && !Boolean.TRUE.equals(plan.get("executed"))) {
                Map<String, Object> answer = Json.copy(plan);
                answer.remove("siteCode");
                answer.remove("executed");
                return ok(answer);
            }
        }
        return fail("没有未执行的查重方案");
    }

    private Object createCheckTask(Call call) {
        Map<String, Object> plan = call.map();
        String siteCode = call.user == null ? str(plan.get("hubCode")) : str(call.user.get("ownerSiteCode"));
        String taskCode = "CW" + nextId++;
        for (Map<String, Object> seeded : coll("checkPlans")) {
            if (same(seeded.get("siteCode"), siteCode) && same(seeded.get("hubCode"), plan.get("hubCode"))) {
                seeded.put("executed", true);
                taskCode = seeded.get("taskCode") == null ? taskCode : str(seeded.get("taskCode"));
            }
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskCode", taskCode);
        task.put("siteCode", siteCode);
        task.put("createdTime", nowText());
        task.put("status", "ACTIVE");
        task.put("checkNum", 0L);
        task.put("totalCheckNum", num(plan.get("checkNum")) == null ? 0L : num(plan.get("checkNum")));
        List<Object> items = list(plan.get("transOrderProjectList"));
        task.put("transOrderCheckNum", 0L);
        task.put("transOrderTotalCheckNum", (long) items.size());
        task.put("plan", Json.copy(plan));
        coll("checkTasks").add(task);
        return ok(taskView(task));
    }

    private Map<String, Object> taskView(Map<String, Object> task) {
        Map<String, Object> view = Json.copy(task);
        view.remove("plan");
        view.remove("siteCode");
        view.remove("assignedFinished");
        return view;
    }

    private Object checkTasks(Call call) {
        List<Object> result = new ArrayList<>();
        String status = call.s("status");
        for (Map<String, Object> task : coll("checkTasks")) {
            if (same(task.get("siteCode"), call.map().get("siteCode")) && (status == null || status.equals(task.get("status")))) {
                result.add(taskView(task));
            }
        }
        // a site's plan not executed yet is its task not active yet
        for (Map<String, Object> plan : coll("checkPlans")) {
            if (same(plan.get("siteCode"), call.map().get("siteCode")) && !Boolean.TRUE.equals(plan.get("executed"))
                    && (status == null || status.equals("NOT_ACTIVE"))) {
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("taskCode", plan.get("taskCode"));
                task.put("status", "NOT_ACTIVE");
                task.put("totalCheckNum", plan.get("checkNum"));
                result.add(task);
            }
        }
        return okList(result);
    }

    private Map<String, Object> task(String taskCode) {
        return find("checkTasks", "taskCode", taskCode);
    }

    private List<Map<String, Object>> records(String taskCode) {
        return where("checkRecords", "taskCode", taskCode);
    }

    private Object checkItems(Call call) {
        Map<String, Object> task = task(call.s("taskCode"));
        if (task == null) {
            return fail("任务不存在");
        }
        List<Object> result = new ArrayList<>();
        boolean open = false;
        for (Object item : list(obj(task.get("plan")).get("transOrderProjectList"))) {
            Map<String, Object> view = Json.copy(obj(item));
            view.put("checked", checked(task, str(view.get("transOrderCode"))));
            open |= !Boolean.TRUE.equals(view.get("checked"));
            result.add(view);
        }
        // an assigned list all checked, or ended (finishAssignedCheck), has no items left
        return okList(open && !Boolean.TRUE.equals(task.get("assignedFinished")) ? result : new ArrayList<>());
    }

    private boolean checked(Map<String, Object> task, String transOrderCode) {
        for (Map<String, Object> record : records(str(task.get("taskCode")))) {
            if (same(record.get("transOrderCode"), transOrderCode)) {
                return true;
            }
        }
        return false;
    }

    private Object taskPlan(Call call) {
        Map<String, Object> task = task(call.s("taskCode"));
        if (task == null) {
            return fail("任务不存在");
        }
        Map<String, Object> plan = obj(task.get("plan"));
        List<Map<String, Object>> records = records(str(task.get("taskCode")));
        List<Object> projects = new ArrayList<>();
        long totalChecked = 0;
        long totalDiscrepancy = 0;
        for (Object item : list(plan.get("projectList"))) {
            Map<String, Object> area = obj(item);
            long checkedNum = 0;
            long discrepancyNum = 0;
            for (Map<String, Object> record : records) {
                if (same(record.get("cargoArea"), area.get("cargoArea"))) {
                    checkedNum++;
                    if (MISMATCH.equals(record.get("checkResult"))) {
                        discrepancyNum++;
                    }
                }
            }
            Map<String, Object> project = new LinkedHashMap<>();
            project.put("cargoArea", area.get("cargoArea"));
            project.put("checkNum", area.get("checkNum"));
            project.put("checkedNum", checkedNum);
            project.put("discrepancyNum", discrepancyNum);
            project.put("nextSiteCode", area.get("nextSiteCode"));
            project.put("nextSiteName", area.get("nextSiteName"));
            project.put("projectCargo", true);
            projects.add(project);
        }
        for (Map<String, Object> record : records) {
            totalChecked++;
            if (MISMATCH.equals(record.get("checkResult"))) {
                totalDiscrepancy++;
            }
        }
        List<Object> transOrders = new ArrayList<>();
        for (Object item : list(plan.get("transOrderProjectList"))) {
            Map<String, Object> view = Json.copy(obj(item));
            view.put("checked", checked(task, str(view.get("transOrderCode"))));
            transOrders.add(view);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("projectList", projects);
        result.put("totalCheckNum", task.get("totalCheckNum"));
        result.put("totalCheckedNum", totalChecked);
        result.put("totalDiscrepancyNum", totalDiscrepancy);
        result.put("transOrderProjectList", transOrders);
        return ok(result);
    }

    private Object createCheckOrder(Call call) {
        Map<String, Object> task = task(call.s("taskCode"));
        if (task == null || !"ACTIVE".equals(task.get("status"))) {
            return fail("任务不存在或已结束");
        }
        String code = call.s("code");
        Map<String, Object> order = findOrder(code, code);
        Map<String, Object> checkOrder = new LinkedHashMap<>();
        if (order == null) {
            checkOrder.put("typeFlag", 1L); // no such order
            return ok(checkOrder);
        }
        checkOrder.put("taskCode", task.get("taskCode"));
        checkOrder.put("transOrderCode", order.get("transOrderCode"));
        checkOrder.put("cargoId", list(order.get("cargoIds")).contains(code) ? code : first(list(order.get("cargoIds"))));
        for (String key : new String[]{"cargoArea", "weight", "cubic", "feeWeight", "sendSiteCode", "sendSiteName", "sendTime",
                "nextSiteCode", "nextSiteName", "hubCode", "hubName", "origin", "special", "typeFlag"}) {
            checkOrder.put(key, order.get(key));
        }
        // a cargo checked before in the task asks for a recheck; an open weight problem of it blocks the check
        for (Map<String, Object> record : records(str(task.get("taskCode")))) {
            if (same(record.get("cargoId"), checkOrder.get("cargoId"))) {
                checkOrder.put("typeFlag", 3L);
            }
        }
        for (Map<String, Object> problem : coll("problems")) {
            if (isOpen(problem) && "WEIGHT_DISCREPANCY".equals(problem.get("problemCargoType"))
                    && same(problem.get("cargoId"), checkOrder.get("cargoId"))) {
                checkOrder.put("typeFlag", 4L);
            }
        }
        return ok(checkOrder);
    }

    private Object saveCheckOrder(Call call) {
        Map<String, Object> in = call.map();
        Map<String, Object> task = task(str(in.get("taskCode")));
        if (task == null || !"ACTIVE".equals(task.get("status"))) {
            return fail("任务不存在或已结束");
        }
        Map<String, Object> order = findOrder(str(in.get("cargoId")), str(in.get("transOrderCode")));
        if (order == null) {
            return fail("运单不存在");
        }
        BigDecimal feeWeight = decimal(order.get("feeWeight"));
        // the measured fee weight: the actual weight or the volume weight of the actual cubic, the greater
        BigDecimal actualFee = decimal(in.get("actualWeight"));
        BigDecimal actualCubic = decimal(in.get("actualCubic"));
        BigDecimal factor = decimal(db.get("volumeWeightFactor"));
        if (actualFee != null && actualCubic != null && factor != null) {
            actualFee = actualFee.max(actualCubic.multiply(factor).setScale(2, RoundingMode.HALF_UP));
        }
        BigDecimal tolerance = decimal(db.get("weightTolerance"));
        boolean mismatch = feeWeight != null && actualFee != null
                && actualFee.subtract(feeWeight).compareTo(tolerance == null ? BigDecimal.ZERO : tolerance) > 0;
        Map<String, Object> record = Json.copy(in);
        record.put("actualFeeWeight", actualFee == null ? null : actualFee.stripTrailingZeros().toPlainString());
        record.put("weight", order.get("weight"));
        record.put("cubic", order.get("cubic"));
        record.put("feeWeight", order.get("feeWeight"));
        record.put("checkResult", mismatch ? MISMATCH : MATCH);
        record.put("submitFlag", !mismatch);
        record.put("transOrderFlag", list(obj(task.get("plan")).get("transOrderProjectList")).toString().contains(str(order.get("transOrderCode"))));
        record.put("checkTime", nowText());
        List<Object> urls = new ArrayList<>();
        for (Object attachmentId : list(in.get("attachmentIds"))) {
            Map<String, Object> attachment = find("attachments", "id", attachmentId);
            if (attachment != null) {
                urls.add(attachment.get("url"));
            }
        }
        record.put("attachmentUrls", urls);
        Map<String, Object> previous = null;
        for (Map<String, Object> existing : records(str(task.get("taskCode")))) {
            if (same(existing.get("cargoId"), record.get("cargoId"))) {
                previous = existing;
            }
        }
        if (previous != null) {
            coll("checkRecords").remove(previous);
        } else {
            task.put("checkNum", num(task.get("checkNum")) + 1);
            if (Boolean.TRUE.equals(record.get("transOrderFlag"))) {
                task.put("transOrderCheckNum", num(task.get("transOrderCheckNum")) + 1);
            }
        }
        coll("checkRecords").add(record);
        Map<String, Object> answer = Json.copy(record);
        answer.remove("attachmentUrls");
        answer.remove("submitFlag");
        answer.remove("transOrderFlag");
        answer.remove("checkTime");
        return ok(answer);
    }

    private Object submitCheckOrder(Call call) {
        Map<String, Object> in = call.map();
        for (Map<String, Object> record : records(str(in.get("taskCode")))) {
            if (same(record.get("cargoId"), in.get("cargoId")) || same(record.get("transOrderCode"), in.get("transOrderCode"))) {
                record.put("confirmed", true);
                record.put("confirmTime", nowText());
                return ok("已确认" + record.get("checkResult"));
            }
        }
        return fail("没有查重记录");
    }

    private Object checkRecords(Call call) {
        boolean unreportedOnly = "1".equals(call.s("unreported"));
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> record : records(call.s("taskCode"))) {
            if (unreportedOnly && Boolean.TRUE.equals(record.get("submitFlag"))) {
                continue;
            }
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("origin", record.get("origin"));
            view.put("checkResult", record.get("checkResult"));
            view.put("submitFlag", record.get("submitFlag"));
            view.put("transOrderCode", record.get("transOrderCode"));
            view.put("transOrderFlag", record.get("transOrderFlag"));
            view.put("cargoId", record.get("cargoId"));
            result.add(view);
        }
        return okList(result);
    }

    private Object checkDetail(Call call) {
        String code = call.s("cargoCode");
        for (Map<String, Object> record : records(call.s("taskCode"))) {
            if (same(record.get("cargoId"), code) || same(record.get("transOrderCode"), code)) {
                Map<String, Object> detail = Json.copy(record);
                detail.remove("attachmentIds");
                return ok(detail);
            }
        }
        return fail("没有查重记录");
    }

    private int unreportedCount(String taskCode) {
        int count = 0;
        for (Map<String, Object> record : records(taskCode)) {
            if (!Boolean.TRUE.equals(record.get("submitFlag"))) {
                count++;
            }
        }
        return count;
    }

    private Object closeCheckTask(Call call) {
        Map<String, Object> task = task(call.s("taskCode"));
        if (task == null) {
            return fail("任务不存在");
        }
        int count = unreportedCount(str(task.get("taskCode")));
        if (count == 0) {
            task.put("status", "CLOSED");
        }
        return ok(count);
    }

    private Object finishAssignedCheck(Call call) {
        Map<String, Object> task = task(call.s("taskCode"));
        if (task == null) {
            return fail("任务不存在");
        }
        task.put("assignedFinished", true);
        return ok("指定单号查重已结束");
    }

    private Object checkTaskNotDone(Call call) {
        for (Map<String, Object> task : coll("checkTasks")) {
            if (same(task.get("siteCode"), call.map().get("siteCode")) && "ACTIVE".equals(task.get("status"))) {
                return ok(false);
            }
        }
        return ok(true);
    }

    private Object uploadEventLogs(Call call) {
        List<Object> ids = new ArrayList<>();
        for (Object item : call.list()) {
            Map<String, Object> log = Json.copy(obj(item));
            long id = nextId++;
            log.put("clientId", log.get("id"));
            log.put("id", id);
            coll("eventLogs").add(log);
            ids.add(id);
        }
        return okList(ids);
    }

    // ---- work orders, teams, arrangements

    private Object queryWorkOrders(Call call) {
        Map<String, Object> query = call.map();
        String condition = str(query.get("searchCondition"));
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> order : coll("workOrders")) {
            if (!same(order.get("centerCode"), query.get("centerCode"))) {
                continue;
            }
            if (!matches(query.get("v6WorkOrderStatuses"), order.get("status")) || !matches(query.get("v6WorkOrderTypes"), order.get("workOrderType"))
                    || !matches(query.get("scheduleTypes"), order.get("scheduleType"))) {
                continue;
            }
            if (condition != null && !condition.isEmpty() && !String.valueOf(order.get("scanCode")).contains(condition)
                    && !String.valueOf(order.get("path")).contains(condition) && !String.valueOf(order.get("licensePlate")).contains(condition)) {
                continue;
            }
            result.add(order);
        }
        return okList(result);
    }

    private static boolean matches(Object filter, Object value) {
        List<Object> values = list(filter);
        return values.isEmpty() || values.contains("ALL") || values.contains(value);
    }

    private Object workOrderRecords(Call call) {
        String loadId = call.s("loadId");
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> order : coll("workOrders")) {
            if (same(order.get("centerCode"), call.map().get("siteCode"))
                    && (loadId == null || loadId.isEmpty() || String.valueOf(order.get("scanCode")).contains(loadId)
                    || list(order.get("loadIds")).stream().anyMatch(id -> loadId.startsWith(str(id))))) {
                result.add(order);
            }
        }
        return okList(result);
    }

    private Object editWorkOrder(Call call) {
        Map<String, Object> request = call.map();
        Map<String, Object> order = find("workOrders", "id", request.get("id"));
        if (order == null) {
            return fail("工单不存在");
        }
        List<Object> teams = list(request.get("workTeamVOs"));
        order.put("v6WorkTeamList", Json.copy(teams));
        order.put("v6WorkOrderArrangeStatus", teams.isEmpty() ? "NOT_ARRANGE" : "ARRANGED");
        order.put("arranger", request.get("arranger"));
        order.put("arrangerId", request.get("arrangerId"));
        Map<String, Object> edit = Json.copy(request);
        edit.put("path", call.path);
        edit.put("time", nowText());
        coll("workOrderEdits").add(edit);
        return ok(true);
    }

    private Object saveArrangement(Call call) {
        Map<String, Object> in = call.map();
        if (list(in.get("workTeamVOs")).isEmpty()) {
            return fail("请选择班组");
        }
        Map<String, Object> stored = null;
        for (Map<String, Object> arrangement : coll("arrangements")) {
            if (same(arrangement.get("centerCode"), in.get("centerCode")) && same(arrangement.get("truckPortCode"), in.get("truckPortCode"))) {
                stored = arrangement;
            }
        }
        if (stored == null) {
            stored = new LinkedHashMap<>();
            coll("arrangements").add(stored);
        }
        for (Map.Entry<String, Object> entry : in.entrySet()) {
            if (entry.getValue() != null) {
                stored.put(entry.getKey(), Json.copy(entry.getValue()));
            }
        }
        stored.put("updateTime", nowText());
        return ok(true);
    }

    // ---- update server (AppUpdater, api url .../QCAPP/)

    private Object[] updateServer(String path, Upload upload) throws Exception {
        synchronized (this) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("path", "QCAPP/" + path);
            record.put("time", nowText());
            record.put("fields", new LinkedHashMap<String, Object>(upload.fields));
            received.add(record);
            Map<String, Object> latest = null;
            for (Map<String, Object> release : coll("releases")) {
                if (latest == null || num(release.get("versionCode")) > num(latest.get("versionCode"))) {
                    latest = release;
                }
            }
            String revision = unquote(upload.field("revision"));
            double clientRevision = revision == null || revision.isEmpty() ? 0 : Double.parseDouble(revision);
            // the release the handset runs, known by the MD5 of its APK, is the base of a patch
            String clientMd5 = unquote(upload.field(path.endsWith("ApkCheckUpdate") ? "clientApkMd5" : "apkmd5"));
            byte[] base = null;
            for (Map<String, Object> release : coll("releases")) {
                if (release != latest && clientMd5 != null && clientMd5.equalsIgnoreCase(md5(apk(release)))) {
                    base = apk(release);
                }
            }
            if (path.endsWith("ApkCheckUpdate")) {
                Map<String, Object> info = new LinkedHashMap<>();
                boolean hasUpdate = latest != null && num(latest.get("versionCode")) > clientRevision;
                info.put("hasupdate", hasUpdate);
                info.put("currentrevision", clientRevision);
                if (hasUpdate) {
                    byte[] apk = apk(latest);
                    info.put("forceupdate", Boolean.TRUE.equals(latest.get("forceUpdate")));
                    info.put("description", latest.get("description"));
                    info.put("apkfilename", latest.get("apkFileName"));
                    info.put("apkfilemd5", md5(apk));
                    info.put("apkfilelength", (long) apk.length);
                    info.put("publishdate", latest.get("publishDate"));
                    if (base != null) {
                        byte[] patch = patch(base, apk);
                        info.put("patchfilename", latest.get("apkFileName") + ".patch");
                        info.put("patchfilemd5", md5(patch));
                        info.put("patchfilelength", (long) patch.length);
                    }
                }
                info.put("serverflag", 0L);
                return new Object[]{200, "application/json;charset=UTF-8", Json.write(info).getBytes(UTF8)};
            }
            if (path.endsWith("ApkDownloadUpdateFile")) {
                if (latest == null || num(latest.get("versionCode")) <= clientRevision) {
                    return new Object[]{404, "text/plain;charset=UTF-8", "no update".getBytes(UTF8)};
                }
                if ("2".equals(upload.field("ver")) && base != null) {
                    record.put("sent", "patch");
                    return new Object[]{200, "application/x-patch", patch(base, apk(latest))};
                }
                return new Object[]{200, "application/vnd.android.package-archive", apk(latest)};
            }
            return new Object[]{404, "text/plain;charset=UTF-8", ("no such endpoint: QCAPP/" + path).getBytes(UTF8)};
        }
    }

    /** The APK of a release: the stored file it names (apkFile, see putFile) or its apkContent text. */
    private byte[] apk(Map<String, Object> release) {
        Object file = release.get("apkFile");
        return file != null ? files.get(str(file)) : String.valueOf(release.get("apkContent")).getBytes(UTF8);
    }

    /** A bsdiff patch from one APK to another. */
    private static byte[] patch(byte[] from, byte[] to) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Diff.diff(from, to, out);
        return out.toByteArray();
    }

    private static String unquote(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    private static String md5(byte[] content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(content);
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("isSuccess", true);
        response.put("serverMessage", null);
        response.put("responseData", Json.copy(data));
        return response;
    }

    private static Map<String, Object> okList(List<?> data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("isSuccess", true);
        response.put("serverMessage", null);
        response.put("responseDataList", Json.copy(data));
        return response;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("isSuccess", false);
        response.put("serverMessage", message);
        return response;
    }

    private static Object orFail(Object data, String message) {
        return data == null ? fail(message) : ok(data);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> coll(String name) {
        Object list = db.get(name);
        if (!(list instanceof List)) {
            list = new ArrayList<Object>();
            db.put(name, list);
        }
        return (List<Map<String, Object>>) list;
    }

    private Map<String, Object> find(String collection, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> record : coll(collection)) {
            if (same(record.get(key), value)) {
                return record;
            }
        }
        return null;
    }

    private List<Map<String, Object>> where(String collection, String key, Object value) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : coll(collection)) {
            if (same(record.get(key), value)) {
                result.add(record);
            }
        }
        return result;
    }

    /** Equal as text, so 12 and "12" match; null matches nothing. */
    private static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    private static String str(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static Long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? null : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal decimal(Object value) {
        try {
            return value == null || String.valueOf(value).trim().isEmpty() ? null : new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : Collections.emptyList();
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private String nowText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()));
    }

    /**
     * The data file: the system property stubserver.data, else stubserver/data.json on the class
     * path, else stubs/server/stubserver/data.json in the working directory or one above it.
     */
    private static String loadDefaultData() {
        String path = System.getProperty("stubserver.data");
        try {
            if (path != null) {
                return readFile(new File(path));
            }
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
            if (in != null) {
                try {
                    return new String(Upload.readAll(in), UTF8);
                } finally {
                    in.close();
                }
            }
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null) {
                File file = new File(dir, DATA_FILE);
                if (file.exists()) {
                    return readFile(file);
                }
                dir = dir.getParentFile();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server data not readable", e);
        }
        throw new IllegalStateException("stub server data not found (" + DATA_FILE + ")");
    }

    private static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return new String(Upload.readAll(in), UTF8);
        } finally {
            in.close();
        }
    }
}
