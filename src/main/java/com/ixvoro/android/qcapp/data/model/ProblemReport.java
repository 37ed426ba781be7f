/*
 * Carries one problem report as filled in on the device: the chosen damage type, remark, submitter
 * identity, centre, time and the pictures taken. Every field except addPictures carries @Expose,
 * so a Gson instance that serializes only exposed fields leaves the picture list out.
 */
package com.ixvoro.android.qcapp.data.model;

import com.ixvoro.android.qcapp.enums.CargoDamageType;
import com.ixvoro.android.qcapp.enums.OperationType;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

/**
 * 问题上报数据类
 */
public class ProblemReport {
    // 拍照图片列表
    public List<ProblemPicture> addPictures;
    // 问题类型
    @Expose
    public CargoDamageType problemType;
    // 备注
    @Expose
    public String remark;
    @Expose
    public String subCode;
    // 上报操作员归属点部编码
    @Expose
    public String submitCenterCode;
    // 上报操作员归属点部名称
    @Expose
    public String submitCenterName;
    // 上报操作员类型
    @Expose
    public OperationType submitPersonType;
    // 上报时间
    @Expose
    public Date submitTime;
    // 上报操作员ID
    @Expose
    public Long submitUserId;
    // 上报操作员用户名
    @Expose
    public String submitUserName;
}
