/*
 * Static helpers used around server requests and screens. Payloads are wrapped in a BaseRequest,
 * filled with the logged-in user, clock, app version and device identity, and serialized with a
 * Gson that has Date adapters. Server responses become ResultCallback calls, and headers carry a
 * freshly built signature. Both requests and RequestParamsFiller read the login user from
 * LoginCache and share the device ID that getDeviceId may store under "device_id" in SPUtils. The
 * remaining helpers cover money and number text, MD5, device checks, list spacing, vibration and
 * problem-type binding.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvoro.android.qcapp.app.gson.DateDeserializer;
import com.ixvoro.android.qcapp.app.gson.DateSerializer;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.BaseRequest;
import com.ixvoro.android.qcapp.result.ParamError;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.util.AppInfo;
import case_.for_.do_.for_.do_.net.HttpHeader;
import case_.for_.do_.for_.do_.net.RequestHeaders;
import dagger.internal.Preconditions;

final public class RequestHelper {

    /**
     * Exactly one callback method runs. On failure the error carries code -2 and the server's
     * message.
     */
    public static <T> void handleResponse(ProblemListResponse<T> apiResponse, ResultCallback<T> callback) {
        if (apiResponse.getIsSuccess()) {
            callback.onSuccess(apiResponse.getResponseData());
        } else {
            callback.onError(new ParamError(-2, apiResponse.getServerMessage()));
        }
    }

    /**
     * Same as handleResponse, but success delivers the response's data list instead of its single
     * data object.
     */
    public static <T> void handleResponseList(ProblemListResponse<T> apiResponse, ResultCallback<List<T>> callback) {
        if (apiResponse.getIsSuccess()) {
            callback.onSuccess(apiResponse.getResponseDataList());
        } else {
            callback.onError(new ParamError(-2, apiResponse.getServerMessage()));
        }
    }

    /**
     * Without a logged-in user, user, site and token are left unset. Time, version, device ID,
     * IMEI and IMSI are set in every case, with the time as epoch milliseconds.
     */
    private static void fillCommonParams(BaseRequest<?> request, Context context) {
        UserAccount loginUser = LoginCache.getLoginUser();
        if (loginUser != null) {
            request.setUserID(loginUser.getId());
            request.setSiteID(loginUser.getOwnerSiteId());
            request.setToken(loginUser.getToken());
        }

        request.setClientTime(System.currentTimeMillis());
        request.setClientVersion(AppInfo.getPackageInfo(context).versionCode);
        request.setDeviceID(getDeviceId());
        request.setiMEI(PhoneUtils.getIMEI());

        // IMSI is left empty from Android 10 on
        String imsi = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? "" : PhoneUtils.getIMSI();
        request.setiMSI(imsi);
    }

    public static String toRequestJson(Object data) {
        BaseRequest<Object> request = new BaseRequest<>();
        request.setRequstData(data);
        // The application context from Utils lets callers build a request without an activity.
        fillCommonParams(request, Utils.getApp());
        return createGson().toJson(request);
    }

    public static String toListRequestJson(List data) {
        BaseRequest<Object> request = new BaseRequest<>();
        // The list is stored as the data list, not as the single data object, so the server reads
        // it from a separate field.
        request.setRequstDataList(data);
        fillCommonParams(request, Utils.getApp());
        return createGson().toJson(request);
    }

    public static String formatMoney(Double money) {
        // Negative amounts print as zero, and a null argument throws on unboxing. For example,
        // -5.0 gives "0.00" and 3.456 gives "3.46". The format uses the default locale, so the
        // decimal separator can differ.
        Double doubleMoney = money < 0 ? 0.00 : money;
        return String.format("%.2f", doubleMoney);
    }

    public static boolean isNumeric(String str) {
        // Accepts "-3", "+1.5" and ".5"; an empty string or a lone sign does not match.
        return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
    }

    /**
     * Tries the IMEI first, unless it is empty or "0". Next comes Build.SERIAL, unless it is empty
     * or Build.UNKNOWN. Last is a random UUID that is generated once, stored in SPUtils and reused
     * on later calls.
     */
    public static String getDeviceId() {
        String deviceId = PhoneUtils.getIMEI();
        if (TextUtils.isEmpty(deviceId) || "0".equals(deviceId)) {
            deviceId = Build.SERIAL;
            if (TextUtils.isEmpty(deviceId) || Build.UNKNOWN.equals(deviceId)) {
                SPUtils cacheUtils = SPUtils.getInstance();
                deviceId = cacheUtils.getString("device_id", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    cacheUtils.put("device_id", deviceId);
                }
            }
        }

        return deviceId;
    }

    /**
     * A new Gson is built on every call. Both Date adapters are registered so that dates are
     * written and read the same way.
     */
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        return builder.create();
    }

    public static boolean isActivityAlive(Activity activity) {
        // Returns false for a null activity or one that is finishing or already destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String md5(String val) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(val.getBytes("UTF-8"));
            // Each digest byte becomes two lowercase hex digits, so the output is twice the digest
            // length, 32 characters for MD5.
            StringBuilder ret = new StringBuilder(bytes.length << 1);
            for (int i = 0; i < bytes.length; i++) {
                // The mask drops sign extension, so byte 0xAB (-85) gives 'a' here and 'b' on the
                // next line.
                ret.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
                ret.append(Character.forDigit(bytes[i] & 0xf, 16));
            }

            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            // Checked exceptions are rethrown unchecked, so callers need no try block.
            throw new RuntimeException("MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 should be supported?", e);
        }

    }

    public static boolean isBlacklistedDevice() {
        String blacklistedDevices = "MX50,my_android,PDT-6LP,K7";
        String currentDevice = AppInfo.getDeviceModel();
        // The match is a case-sensitive substring test, so "K7" also matches any model name
        // containing it, such as "XK70".
        for (String blacklistedDevice : blacklistedDevices.split(",")) {
            if (currentDevice.contains(blacklistedDevice)) {
               return true;
            }
        }

        return false;
    }

    public static void addFooterSpace(ListView lv, int spaceId) {
        if (lv == null) return;
        Context context = lv.getContext();

        View footSpaceView = new View(context);
        // The spacer is full width, and its height is the dimension resource spaceId converted to
        // pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                context.getResources().getDimensionPixelSize(spaceId));
        footSpaceView.setLayoutParams(params);
        lv.addFooterView(footSpaceView);
    }


    public static void addHeaderSpace(ListView lv, int spaceId) {
        if(lv == null) return;
        Context context = lv.getContext();

        View headSpaceView = new View(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                context.getResources().getDimensionPixelSize(spaceId));
        headSpaceView.setLayoutParams(params);
        lv.addHeaderView(headSpaceView);
    }

    public static void addListSpacing(ListView lv, int spaceId) {
        addFooterSpace(lv, spaceId);
        // Adds one spacer of the same height at both the bottom and the top.
        addHeaderSpace(lv, spaceId);
    }

    public static void vibrate(Context context) {
        ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
    }

    private static List<HttpHeader> buildHeaders() {
        List<HttpHeader> headers = new ArrayList<>();
        headers.add(new HttpHeader("origin", "qcapp"));
        // The signature is rebuilt on every call.
        headers.add(new HttpHeader("authorization", SignatureHelper.buildSignature()));

        return headers;
    }

    public static RequestHeaders createHeaderHolder() {
        RequestHeaders holder = new RequestHeaders();
        holder.headers = buildHeaders();
        return holder;
    }

    public static String getTrimmedText(EditText editText) {
        // Throws at once on a null EditText instead of failing later.
        Preconditions.checkNotNull(editText);
        return editText.getText().toString().trim();
    }

    public static void bindV5ProblemType(ProblemCargo problemCargo, ProblemService service) {
        ProblemType problemType = service.findCargoTypeById(problemCargo.getProblemCargoType().getId());
        // When no matching problem type is found, the V5 id is set to -1.
        problemCargo.setV5ProblemTypeId(problemType == null ? -1 : problemType.getV5TypeId());

        // Without attachments, the fixed list is not set at all.
        if (problemCargo.getV6AttachmentVos() == null) return;
        // pictures without a specific type get the attachment type of the problem type
        ProblemPictureType problemPictureType = service.findPictureTypeByCargoType(problemCargo.getProblemCargoType().getId());
        List<ProblemPicture> fixedPictures = new ArrayList<>(problemCargo.getV6AttachmentVos().size());
        for (ProblemPicture picture : problemCargo.getV6AttachmentVos()) {
            // Only pictures with no specific type are collected, and only when a picture type was
            // found. With no picture type, the fixed list comes out empty.
            if (picture.getSpecificType() == null && problemPictureType != null) {
                picture.setSpecificType(String.valueOf(problemPictureType.getTypeId()));
                picture.setSpecificTypeName(problemPictureType.getTypeName());
                fixedPictures.add(picture);
            }
        }

        problemCargo.setFixV6AttachmentVos(fixedPictures);
    }
}
