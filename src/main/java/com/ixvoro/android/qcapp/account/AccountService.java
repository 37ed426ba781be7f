/*
 * Declares the account operations and, because it extends ApiCallback, every remote call as well,
 * so an implementation must provide both. The methods added here cover login, remembered
 * credentials, lookups by cargo type and refreshes of local reference data.
 */
package com.ixvoro.android.qcapp.account;

import com.ixvoro.android.qcapp.api.ApiCallback;
import com.ixvoro.android.qcapp.callback.ProblemCallback;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;

import java.util.List;

public interface AccountService extends ApiCallback {
    /**
     * 登录，有网络时在线登录，否则校验本地保存的账号
     */
    void login(String username, String password, ProblemCallback callback);

    /**
     * 保存上次登录的用户名
     */
    void saveLastUserName(String userName);

    /**
     * @return 图片类型列表
     */
    List<ProblemPictureType> getPictureTypes(Long cargoTypeId);

    /**
     * @return ProblemItem列表
     */
    List<ProblemItem> getProblemItems(Long cargoTypeId);

    /**
     * AccountRepository reads and writes this value and the password below through the login
     * preferences.
     */
    String getLastUserName();

    void saveLastPassword(String password);

    String getLastPassword();

    void updateProblemTypes(ResultCallback<Boolean> callback);

    List<ProblemVideoType> getVideoTypes(Long cargoTypeId);


    void loadProblemTypes(List<ProblemCargoType> cargoTypes, ResultCallback<List<ProblemType>> callback);

    void clearCache();

    /**
     * 启动页在版本检查后调用，不做任何事。
     */
    void checkAuth();

    /**
     * AccountRepository compares the local site version with the server's and rewrites local sites
     * only when they differ.
     */
    void syncSiteData(ResultCallback<Boolean> callback);


}
