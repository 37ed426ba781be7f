/*
 * Fills the shared fields of a RequestEnvelope the way RequestHelper fills a BaseRequest, except
 * that client time is a Date, not epoch milliseconds. It uses RequestHelper.getDeviceId, so both
 * share the same cached fallback device ID.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.content.Context;

import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.RequestEnvelope;
import com.blankj.utilcode.util.PhoneUtils;

import java.util.Date;

import app.util.AppInfo;

public class RequestParamsFiller {
    /**
     * 填充请求中的公共参数。
     */
    public static <T> void fillRequestParams(RequestEnvelope<T> request, Context context) {
        UserAccount loginUser = LoginCache.getLoginUser();
        // With no logged-in user, user, site and token keep whatever the request already held.
        if (loginUser != null) {
            request.setUserID(loginUser.getId());
            request.setSiteID(loginUser.getOwnerSiteId());
            request.setToken(loginUser.getToken());
        }

        request.setClientTime(new Date());
        request.setClientVersion(AppInfo.getPackageInfo(context).versionCode);
        request.setDeviceID(RequestHelper.getDeviceId());
        request.setiMEI(PhoneUtils.getIMEI());

        // IMSI is left empty from Android 10 on
        String imsi = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? "" : PhoneUtils.getIMSI();
        request.setiMSI(imsi);
    }


}
