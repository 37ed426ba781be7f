/*
 * Generic response envelope carrying a success flag, a server message, one item of type T, a list
 * of T and an extra string.
 */
package com.ixvoro.android.qcapp.dto;

import java.util.List;

/**
 * 服务端响应信封：是否成功、服务端消息、单个数据或数据列表
 */
public class ProblemListResponse<T> {

    /**
     * Boxed Boolean, so a missing flag is null, and unboxing it in a condition throws a
     * NullPointerException.
     */
    private Boolean isSuccess;

    private String serverMessage;

    /**
     * Has no setter, like udf1, so it is filled only by reflection, as a JSON reader does, or
     * stays null.
     */
    private T responseData;

    /**
     * Separate from responseData, so either one, both or neither may be set.
     */
    private List<T> responseDataList;

    private String udf1;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public T getResponseData() {
        return responseData;
    }

    public List<T> getResponseDataList() {
        return responseDataList;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setResponseDataList(List<T> responseDataList) {
        this.responseDataList = responseDataList;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
