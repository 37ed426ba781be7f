/*
 * Sends quality-check problem cargo requests to the server's mobile endpoints. Every method wraps
 * the given ProblemCargo in a RequestEnvelope filled with the shared request fields and serializes
 * it to JSON. It then sends it through RequestUtil with a JsonResponseHandler that parses the
 * reply as a ProblemListResponse of ProblemCargo and forwards it, with the tag, to the callback.
 * Accepting and closing a problem first stamp the getUserNameCN value of the logged-in user on the
 * cargo as its handler. Closing also sends photos as a multipart body instead of a form entity.
 * Replies reach the caller only through the callback, never as a return value.
 */
package com.ixvoro.android.qcapp.api;

import android.content.Context;

import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.cache.RequestParamsFiller;
import com.ixvoro.android.qcapp.for_.break_.callback.JsonResponseHandler;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.RequestEnvelope;
import com.ixvoro.android.qcapp.config.ConfigHelper;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import app.util.JsonUtils;
import case_.for_.do_.for_.do_.net.MultipartParams;
import case_.for_.do_.for_.do_.net.RequestHeaders;
import case_.for_.do_.for_.do_.net.RequestUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;

public class QcProblemApi {

    /**
     * Passes cargo through untouched, so every query value must already be set on it by the
     * caller.
     */
    public void postMyQcProblemCargo(Context context, ResultCallback callback,
                                    String tag, ProblemCargo cargo) {

        String url = ConfigHelper.getServerUrl(context) + "mobile/myQcProblemCargo";

        RequestEnvelope<ProblemCargo> req = new RequestEnvelope<>();
        // fillRequestParams and setRequstData both finish before toJson, so the serialized body
        // carries the shared fields together with the cargo.
        RequestParamsFiller.fillRequestParams(req, context);
        req.setRequstData(cargo);

        String json = null;
        // If serialization throws, json stays null and the request is still sent with whatever
        // entity a null string produces; no error reaches the callback at this point.
        try {
            json = JsonUtils.toJson(req);
        } catch (Exception e) {
            json = null;
        }
        AbstractHttpEntity stringEntity = RequestUtil.buildFormEntity(json);
        TypeReference type = new TypeReference<ProblemListResponse<ProblemCargo>>(){};
        JsonResponseHandler handler = new JsonResponseHandler(callback, type, tag);
        RequestHeaders headerHolder = RequestHelper.createHeaderHolder();
        headerHolder.entity = stringEntity;
        headerHolder.callback = handler;
        headerHolder.url = url;
        // The method returns once the request is handed to RequestUtil; the outcome reaches
        // callback only through handler.
        RequestUtil.send(headerHolder);

    }

    /**
     * Modifies the caller's cargo before sending: its handler is overwritten, and the caller can
     * still see that change after the call.
     */
    public void postQcProblemAccepted(Context context, ResultCallback callback, String tag, ProblemCargo cargo){
        String url = ConfigHelper.getServerUrl(context) + "mobile/qcProblemAccepted";
        RequestEnvelope<ProblemCargo> req = new RequestEnvelope<>();
        RequestParamsFiller.fillRequestParams(req, context);
        UserAccount userAccount = LoginCache.getLoginUser();
        // With no logged-in user, the handler keeps whatever value the caller set. When a user is
        // present, cargo must be non-null or setHandler throws.
        if(userAccount!=null){
            cargo.setHandler(userAccount.getUserNameCN());
        }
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
     * Either path list may be null or empty, and then only the JSON part is sent; the request
     * still goes out as multipart.
     */
    public void postQcProblemClose(Context context, ResultCallback callback, String tag, ProblemCargo cargo
            , List<String> prePicPaths, List<String> postPicPaths){
        String url = ConfigHelper.getServerUrl(context) + "mobile/qcProblemClose";

        // The handler is set before the envelope is serialized, so the JSON part carries the
        // user's name; moving this after toJson would drop it from the body.
        UserAccount userAccount = LoginCache.getLoginUser();
        if(userAccount!=null){
            cargo.setHandler(userAccount.getUserNameCN());
        }


        RequestEnvelope<ProblemCargo> req = new RequestEnvelope<>();
        RequestParamsFiller.fillRequestParams(req, context);
        req.setRequstData(cargo);

        String json = null;
        try {
            json = JsonUtils.toJson(req);
        } catch (Exception e) {
            json = null;
        }


        // This multipart body replaces the form entity the other methods use; the serialized
        // envelope travels as a part named req.
        MultipartParams builder = new MultipartParams();
        builder.addParam("req", json);


        if (null != prePicPaths && prePicPaths.size() > 0) {
            // Part names use the list index, so the paths a.jpg and b.jpg produce the parts
            // PRE_PIC0 and PRE_PIC1.
            for (int i = 0; i < prePicPaths.size(); i++) {
                File file = new File(prePicPaths.get(i));
                try {
                    builder.addFile(String.format("PRE_PIC%d", i), file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // Post photos are numbered from zero as well, so PRE_PIC0 and POST_PIC0 can both appear in
        // one request.
        if(null!=postPicPaths &&postPicPaths.size()>0){
            for (int i = 0; i < postPicPaths.size(); i++) {
                File file = new File(postPicPaths.get(i));
                try {
                    builder.addFile(String.format("POST_PIC%d", i), file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        HttpEntity multipartEntity = builder.toEntity();
        TypeReference type = new TypeReference<ProblemListResponse<ProblemCargo>>(){};
        JsonResponseHandler handler = new JsonResponseHandler(callback, type, tag);
        RequestHeaders headerHolder = RequestHelper.createHeaderHolder();
        headerHolder.url = url;
        headerHolder.entity = multipartEntity;
        headerHolder.callback = handler;
        RequestUtil.send(headerHolder);

    }

    /**
     * Follows the same form-entity path as the other requests and posts cargo unchanged to
     * scanForQcProblem.
     */
    public void postScanForQcProblem(Context context, ResultCallback callback, String tag, ProblemCargo cargo){
        String url = ConfigHelper.getServerUrl(context) + "mobile/scanForQcProblem";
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
     * 按货物编号扫描
     */
    public void postScanByCargoId(Context context, ResultCallback callback, String tag, ProblemCargo cargo){
        // Differs from postScanForQcProblem only in the endpoint; the cargo handling and the
        // response type are identical.
        String url = ConfigHelper.getServerUrl(context) + "mobile/scanByCargoId";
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
     * 获取运单信息
     */
    public void postTransOrderInfo(Context context, ResultCallback callback, String tag, ProblemCargo cargo){
        // The reply is parsed into ProblemCargo items even though this asks for order information,
        // so the order fields come back inside cargo objects.
        String url = ConfigHelper.getServerUrl(context) + "mobile/getTransOrderInfo";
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
     * 获取异常件信息
     */
    public void postQcProblemCargo(Context context, ResultCallback callback, String tag, ProblemCargo cargo){
        // Unlike postQcProblemAccepted, this leaves the handler on cargo untouched and sends the
        // cargo as given.
        String url = ConfigHelper.getServerUrl(context) + "mobile/getQCProblemCargo";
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


}
