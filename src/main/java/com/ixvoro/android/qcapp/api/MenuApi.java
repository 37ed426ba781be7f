/*
 * Sends menu requests to the server and reads stored menus for offline use. The two network
 * methods follow one path: build a RequestEnvelope, fill the shared request fields from the
 * Context, serialize it to JSON, wrap that in a form entity, and send it through RequestUtil. A
 * JsonResponseHandler parses the reply as a ProblemListResponse and passes it, with the caller's
 * tag, to the callback. loadLocalMenus skips the network and answers straight from the local
 * database.
 */
package com.ixvoro.android.qcapp.api;

import android.content.Context;

import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.cache.RequestParamsFiller;
import com.ixvoro.android.qcapp.for_.break_.callback.JsonResponseHandler;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.RequestEnvelope;
import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.config.ConfigHelper;
import com.ixvoro.android.qcapp.config.Constants;
import com.ixvoro.android.qcapp.db.UserMenuDao;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import case_.for_.do_.for_.do_.net.RequestHeaders;
import case_.for_.do_.for_.do_.net.RequestUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import org.apache.http.entity.AbstractHttpEntity;

public class MenuApi {

    public void getMenuByUserId(Context context, ResultCallback callback, String tag, long userId){
        // Sends a bare UserAccount holding only the id and a fixed udf1 value; every other user
        // field is left unset.
        UserAccount user = new UserAccount();
        user.setId(userId);
        user.setUdf1("7200");

        // The path is appended straight to the configured server URL, so that URL has to end with
        // a slash for the address to be well formed.
        String url = ConfigHelper.getServerUrl(context) + "ws/menu/getMenuByUserIdForAndroid";

        RequestEnvelope<UserAccount> req = new RequestEnvelope<UserAccount>();
        RequestParamsFiller.fillRequestParams(req, context);
        req.setRequstData(user);

        String json = null;
        try {
            json = JsonUtils.toJson(req);
        } catch (Exception e) {
            // A serialization failure is swallowed here; the request is still built and sent with
            // a null body string.
            json = null;
        }

        AbstractHttpEntity stringEntity = RequestUtil.buildFormEntity(json);
        // The anonymous subclass keeps the generic argument at runtime, which lets the handler
        // parse the list in the reply as SysMenu items.
        TypeReference type = new TypeReference<ProblemListResponse<SysMenu>>(){};
        JsonResponseHandler handler = new JsonResponseHandler(callback, type, tag);
        RequestHeaders headerHolder = RequestHelper.createHeaderHolder();
        headerHolder.entity = stringEntity;
        headerHolder.callback = handler;
        headerHolder.url = url;
        RequestUtil.send(headerHolder);
    }

    /**
     * 获取未接件数
     */
    public void getNotAcceptedCargoCount(Context context, ResultCallback callback, String tag, ProblemCargo cargo){
        // The count comes back in the same ProblemListResponse of ProblemCargo shape that the
        // cargo lists use, not as a plain number.
        String url = ConfigHelper.getServerUrl(context) + "mobile/getNotAcceptedProblemCargoCount";
        RequestEnvelope<ProblemCargo> req = new RequestEnvelope<>();
        RequestParamsFiller.fillRequestParams(req, context);
        req.setRequstData(cargo);

        String json = null;
        try {
            json = JsonUtils.toJson(req);
        } catch (Exception e) {
            json = null;
        }

        AbstractHttpEntity stringEntity = RequestUtil.buildFormEntity(json);
        TypeReference type = new TypeReference<ProblemListResponse<ProblemCargo>>(){};
        JsonResponseHandler handler = new JsonResponseHandler(callback, type, tag);
        RequestHeaders headerHolder = RequestHelper.createHeaderHolder();
        headerHolder.url = url;
        headerHolder.entity = stringEntity;
        headerHolder.callback = handler;
        RequestUtil.send(headerHolder);
    }

    /**
     * 读取本地保存的菜单，只保留编号在 OFFLINE_MENU_IDS 中的菜单
     */
    public void loadLocalMenus(Context context, ResultCallback callback, String tag, long userId){
        List<SysMenu> menus = new UserMenuDao(context).getMenusByUserId(userId);
        List<SysMenu> validMenus = new ArrayList<>();
        for (SysMenu menu : menus) {
            // Keeps menus in their stored order; a menu whose id is missing from
            // OFFLINE_MENU_IDS is dropped, so an empty result is still reported as success.
            if(Constants.OFFLINE_MENU_IDS.contains(menu.getId())){
                validMenus.add(menu);
            }
        }

        // A raw response is built locally and marked successful, so it has the same shape the
        // online menu request delivers.
        ProblemListResponse response = new ProblemListResponse();
        response.setIsSuccess(true);
        response.setResponseDataList(validMenus);
        // The callback runs synchronously on the calling thread, with null as its second argument
        // and the caller's tag passed back unchanged.
        callback.onResult(true, null, response, tag);
    }


}
