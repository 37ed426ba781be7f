/*
 * Holds one problem-cargo record as an ORMLite row in the problem_cargo table and as a Gson
 * payload; with Gson set to honour @Expose, only the annotated fields go into JSON. Each persisted
 * field is mapped through one of the FIELD_ column-name constants, so queries written with those
 * constants match the schema. The ProblemPicture lists and attachmentIds have no @DatabaseField,
 * so they live only in memory or JSON and are never read from or written to this table.
 * getAddPicturesBy and getServerPicturesBy filter the addPictures and v6AttachmentVos lists by
 * picture sub-type and return new lists.
 */
package com.ixvoro.android.qcapp.data.model;

import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 问题件数据 model
 */

@DatabaseTable(tableName = ProblemCargo.TABLE_NAME)
public class ProblemCargo implements Serializable {

    public static final String TABLE_NAME = "problem_cargo";

    /**
     * Differs from TABLE_NAME; the class annotation maps only to TABLE_NAME, so nothing in this
     * class reads or writes this table.
     */
    public static final String OLD_TABLE_NAME = "qc_problem_cargo";

    public static final String FIELD_DUP_CARGO_ID = "dup_cargo_id";
    public static final String FIELD_CARGO_ID = "cargo_id";
    public static final String FIELD_CORRECT_CARGO_ID = "correct_cargo_id";

    public static final String FIELD_HANDLER = "handler";
    public static final String FIELD_HANDLER_ID = "handler_id";

    public static final String FIELD_SUBMIT_CENTER_CODE = "submit_center_code";
    public static final String FIELD_SUBMIT_CENTER_NAME = "submit_center_name";

    public static final String FIELD_SEND_SITE_CODE = "send_site_code";
    public static final String FIELD_SEND_SITE_NAME = "send_site_name";

    public static final String FIELD_DISP_SITE_CODE = "disp_site_code";
    public static final String FIELD_DISP_SITE_NAME = "disp_site_name";

    public static final String FIELD_PRE_CENTER_CODE = "pre_center_code";
    public static final String FIELD_PRE_CENTER_NAME = "pre_center_name";

    public static final String FIELD_POST_CENTER_CODE = "post_center_code";
    public static final String FIELD_POST_CENTER_NAME = "post_center_name";

    public static final String FIELD_DISP_CENTER_CODE = "disp_center_code";
    public static final String FIELD_DISP_CENTER_NAME = "disp_center_name";

    public static final String FIELD_NEW_DISP_SITE_CODE = "new_disp_site_code";
    public static final String FIELD_NEW_DISP_SITE_NAME = "new_disp_site_name";

    public static final String FIELD_PACKAGE_TYPE = "package_type";

    public static final String FIELD_CHECK_OUT_REASON = "check_out_reason";

    public static final String FIELD_REPACKAGE = "repackage";

    public static final String FIELD_REMARK = "remark";

    /**
     * The constant name differs from its value: the column is "cubic" and is backed by the cubic
     * field, whose getter turns null into an empty string.
     */
    public static final String FIELD_RECORD_CUBIC = "cubic";
    /**
     * Stored as text in the recordWeight field, like the other weight and volume columns; this
     * class never parses it as a number.
     */
    public static final String FIELD_RECORD_WEIGHT = "record_weight";

    public static final String FIELD_ACTUAL_CUBIC = "actual_cubic";
    public static final String FIELD_ACTUAL_WEIGHT = "actual_weight";

    public static final String FIELD_AMOUNT = "amount";

    // 重量差
    public static final String FIELD_WEIGHT_DIFF = "weight_diff";

    public static final String FIELD_NO_TITLE_CODE = "no_title_code";

    /**
     * 问题件主键 ID
     */
    public static final String FIELD_PROBLEM_ID = "problem_id";

    public static final String FIELD_UPLOAD_TIME = "upload_time";

    public static final String FIELD_SUBMIT_PERSON_ID = "submit_person_id";

    public static final String FIELD_SUBMIT_PERSON = "submit_person";

    public static final String FIELD_SUBMIT_TIME = "submit_time";

    public static final String FIELD_STATUS = "status";

    public static final String FIELD_UPLOAD_ERROR = "upload_error";

    public static final String FIELD_UPLOAD_STATUS = "upload_status";

    public static final String FIELD_ROUTE = "route";

    public static final String FIELD_TRUCK_SCAN_CODE = "truck_scan_code";

    public static final String FIELD_TRANS_ORDER_CODE = "trans_order_code";

    public static final String FIELD_NO_ORDER = "no_order";

    public static final String FIELD_RECORD_VERSION = "record_version";

    public static final String FIELD_SPECIFIC_ERROR = "specific_error";

    /**
     * The constant name is plural, but the column name is singular and is backed by the subIds
     * field.
     */
    public static final String FIELD_SPECIFIC_ERROR_IDS = "specific_error_id";

    /**
     * This column holds a Long id (v5ProblemTypeId), while the v6 column below holds a
     * ProblemCargoType enum.
     */
    public static final String FIELD_V5_PROBLEM_TYPE_ID = "v5_problem_type_id";

    /**
     * ORMLite's default enum handling stores the constant's name, so renaming a ProblemCargoType
     * constant stops stored rows from loading.
     */
    public static final String FIELD_V6_PROBLEM_TYPE = "v6_problem_type";

    public static final String FIELD_CREATED_TIME = "created_time";

    /**
     * Maps to the column "mobile", which backs the mobile field, not a field named after contact
     * info.
     */
    public static final String FIELD_CONTACT_INFO = "mobile";

    /**
     * 问题件主键
     */
    @DatabaseField(columnName = FIELD_PROBLEM_ID, generatedId = true)
    private Long id;

    private Integer changeOrderFlag;

    /**
     * 修正运单号
     */
    @DatabaseField(columnName = FIELD_CORRECT_CARGO_ID)
    private String correctCargoId;

    /**
     * 运单号
     */
    @Expose
    @DatabaseField(columnName = FIELD_CARGO_ID)
    private String cargoId;

    /**
     * Stored as a String column and never interpreted inside this class.
     */
    @DatabaseField(columnName = FIELD_NO_ORDER)
    private String noOrder;

    @DatabaseField(columnName = FIELD_DUP_CARGO_ID)
    private String dupCargoId;

    /**
     * 录入人员 ID
     */
    @DatabaseField(columnName = FIELD_HANDLER_ID)
    private Long handlerId;

    /**
     * 录入人员 姓名
     */
    @DatabaseField(columnName = FIELD_HANDLER)
    private String handler;

    /**
     * 录入人员电话
     */
    @DatabaseField(columnName = FIELD_CONTACT_INFO)
    private String mobile;

    /**
     * 录入机构码
     */
    @Expose
    @DatabaseField(columnName = FIELD_SUBMIT_CENTER_CODE)
    private String submitCenterCode;

    /**
     * 录入机构名称
     */
    @Expose
    @DatabaseField(columnName = FIELD_SUBMIT_CENTER_NAME)
    private String submitCenterName;

    /**
     * 转出部门
     */
    @DatabaseField(columnName = FIELD_SEND_SITE_CODE)
    private String sendSiteCode;

    /**
     * 转出部门
     */
    @DatabaseField(columnName = FIELD_SEND_SITE_NAME)
    private String sendSiteName;

    /**
     * 转入部门
     */
    @DatabaseField(columnName = FIELD_DISP_SITE_CODE)
    private String dispSiteCode;

    /**
     * 转入部门
     */
    @DatabaseField(columnName = FIELD_DISP_SITE_NAME)
    private String dispSiteName;

    /**
     * Exposed to Gson and stored through ORMLite's enum handling; with the default persister,
     * renaming a ProcessStatus constant breaks rows that are already saved.
     */
    @Expose
    @DatabaseField(columnName = FIELD_STATUS)
    private ProcessStatus status;

    @DatabaseField(columnName = FIELD_DISP_CENTER_CODE)
    private String dispCenterCode;

    @DatabaseField(columnName = FIELD_DISP_CENTER_NAME)
    private String dispCenterName;

    @DatabaseField(columnName = FIELD_NEW_DISP_SITE_CODE)
    private String newDispSiteCode;

    @DatabaseField(columnName = FIELD_NEW_DISP_SITE_NAME)
    private String newDispSiteName;

    @Expose
    @DatabaseField(columnName = FIELD_PRE_CENTER_CODE)
    private String preCenterCode;

    @Expose
    @DatabaseField(columnName = FIELD_PRE_CENTER_NAME)
    private String preCenterName;

    @Expose
    @DatabaseField(columnName = FIELD_POST_CENTER_CODE)
    private String postCenterCode;

    @Expose
    @DatabaseField(columnName = FIELD_POST_CENTER_NAME)
    private String postCenterName;

    /**
     * 货物包装类型
     */
    @DatabaseField(columnName = FIELD_PACKAGE_TYPE)
    private String packageType;

    @Expose
    @DatabaseField(columnName = FIELD_ROUTE)
    private String route;

    /**
     * Stored as text and may be null in the database, but getCubic never returns null.
     */
    @DatabaseField(columnName = FIELD_RECORD_CUBIC)
    private String cubic;

    /**
     * A primitive, so a new object holds 0 and the field cannot represent a missing value the way
     * the boxed Long fields can.
     */
    @DatabaseField(columnName = FIELD_AMOUNT)
    private int amount;

    @DatabaseField(columnName = FIELD_CHECK_OUT_REASON)
    private String checkOutReason;

    /**
     * A primitive int that starts at 0; this class applies no range check to it.
     */
    @DatabaseField(columnName = FIELD_REPACKAGE)
    private int repackage;

    @DatabaseField(columnName = FIELD_REMARK)
    private String remark;

    /**
     * Weight values are kept as strings exactly as set; no unit conversion or difference is
     * computed here.
     */
    @DatabaseField(columnName = FIELD_RECORD_WEIGHT)
    private String recordWeight;

    /**
     * Only stored as given; this class never derives it from recordWeight or actualWeight.
     */
    @DatabaseField(columnName = FIELD_WEIGHT_DIFF)
    private String weightDiff;

    @DatabaseField(columnName = FIELD_NO_TITLE_CODE)
    private String noTitleCode;

    /**
     * Backs the specific_error_id column despite the field's name; kept as one String, and this
     * class does no splitting.
     */
    @DatabaseField(columnName = FIELD_SPECIFIC_ERROR_IDS)
    private String subIds;

    @DatabaseField(columnName = FIELD_SPECIFIC_ERROR)
    private String specificError;

    @DatabaseField(columnName = FIELD_ACTUAL_WEIGHT)
    private String actualWeight;

    @DatabaseField(columnName = FIELD_ACTUAL_CUBIC)
    private String actualCubic;

    /**
     * Boxed, so it is null until set and can be stored as SQL NULL.
     */
    @Expose
    @DatabaseField(columnName = FIELD_V5_PROBLEM_TYPE_ID)
    private Long v5ProblemTypeId;

    // 提报时间
    @Expose
    @DatabaseField(columnName = FIELD_SUBMIT_TIME)
    private Date submitTime;

    /**
     * 提报人员 ID
     */
    @Expose
    @DatabaseField(columnName = FIELD_SUBMIT_PERSON_ID)
    private Long submitPersonId;

    /**
     * Exposed to Gson together with submitPersonId and submitTime.
     */
    @Expose
    @DatabaseField(columnName = FIELD_SUBMIT_PERSON)
    private String submitPerson;

    // 上传时间
    @DatabaseField(columnName = FIELD_UPLOAD_TIME)
    private Date uploadTime;

    @DatabaseField(columnName = FIELD_UPLOAD_ERROR)
    private String uploadError;

    /**
     * A free String rather than an enum, so any value is accepted and stored.
     */
    @DatabaseField(columnName = FIELD_UPLOAD_STATUS)
    private String uploadStatus;

    @DatabaseField(columnName = FIELD_RECORD_VERSION)
    private String recordVersion;

    @DatabaseField(columnName = FIELD_TRUCK_SCAN_CODE)
    private String truckScanCode;

    @DatabaseField(columnName = FIELD_TRANS_ORDER_CODE)
    private String transOrderCode;

    /**
     * Not a table column; ProblemPicture rows link back through their own foreign problem_id
     * column, and this list is filled only by whoever sets it, for example Gson.
     * getServerPicturesBy filters it.
     */
    @Expose
    private List<ProblemPicture> v6AttachmentVos;

    /**
     * Exposed to Gson but not persisted here; nothing in this class keeps it in step with the
     * picture lists.
     */
    @Expose
    private List<Long> attachmentIds;

    /**
     * Not stored and not exposed, so it exists only in memory; getAddPicturesBy filters it.
     */
    private List<ProblemPicture> addPictures;

    /**
     * Exposed to Gson but not stored in the problem_cargo table.
     */
    @Expose
    private List<ProblemPicture> removeV6AttachmentVos;

    /**
     * Neither stored nor exposed; it exists only while this object is in memory.
     */
    private List<ProblemPicture> fixV6AttachmentVos;

    /**
     * 问题上报类型
     */
    @Expose
    @DatabaseField(columnName = FIELD_V6_PROBLEM_TYPE)
    private ProblemCargoType problemCargoType;

    /**
     * Stored locally but not exposed, so it is left out of Expose-filtered JSON.
     */
    @DatabaseField(columnName = FIELD_CREATED_TIME)
    private Date createdTime;

    public String getActualCubic() {
        return actualCubic;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    /**
     * Returns the list object itself, not a copy, so changes made through it affect this record.
     */
    public List<ProblemPicture> getAddPictures() {
        return addPictures;
    }

    /**
     * Builds a new list of the addPictures entries whose specificType equals the given id written
     * as a decimal string. For example, id 12 matches specificType "12" but not "012". It returns
     * an empty list when addPictures is null or nothing matches, and it never returns null.
     */
    public List<ProblemPicture> getAddPicturesBy(Long specificTypeId) {
        List<ProblemPicture> pictures = new ArrayList<>();
        if (this.addPictures == null) {
            return pictures;
        }
        // String.valueOf turns a null id into the text "null", which matches only pictures whose
        // specificType is literally "null".
        String type = String.valueOf(specificTypeId);
        for (ProblemPicture picture : addPictures) {
            // Calling equals on the non-null type string means a picture with a null specificType
            // simply does not match.
            if (type.equals(picture.getSpecificType())) {
                pictures.add(picture);
            }
        }
        return pictures;
    }

    public int getAmount() {
        return amount;
    }

    public List<Long> getAttachmentIds() {
        return attachmentIds;
    }

    public String getCargoId() {
        return cargoId;
    }

    public Integer getChangeOrderFlag() {
        return changeOrderFlag;
    }

    public String getCheckOutReason() {
        return checkOutReason;
    }

    public String getCorrectCargoId() {
        return correctCargoId;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * The only getter here that replaces null: a missing cubic comes back as "", while the stored
     * column keeps null.
     */
    public String getCubic() {
        if (cubic == null) {
            return "";
        }
        return cubic;
    }

    public String getDispCenterCode() {
        return dispCenterCode;
    }

    public String getDispCenterName() {
        return dispCenterName;
    }

    public String getDispSiteCode() {
        return dispSiteCode;
    }

    public String getDispSiteName() {
        return dispSiteName;
    }

    public String getDupCargoId() {
        return dupCargoId;
    }

    public List<ProblemPicture> getFixV6AttachmentVos() {
        return fixV6AttachmentVos;
    }

    public String getHandler() {
        return handler;
    }

    public Long getHandlerId() {
        return handlerId;
    }

    /**
     * Null until ORMLite generates the id when the row is created, because the column is marked
     * generatedId.
     */
    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewDispSiteCode() {
        return newDispSiteCode;
    }

    public String getNewDispSiteName() {
        return newDispSiteName;
    }

    public String getNoOrder() {
        return noOrder;
    }

    public String getNoTitleCode() {
        return noTitleCode;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPostCenterCode() {
        return postCenterCode;
    }

    public String getPostCenterName() {
        return postCenterName;
    }

    public String getPreCenterCode() {
        return preCenterCode;
    }

    public String getPreCenterName() {
        return preCenterName;
    }

    public ProblemCargoType getProblemCargoType() {
        return problemCargoType;
    }

    public String getRecordVersion() {
        return recordVersion;
    }

    public String getRecordWeight() {
        return recordWeight;
    }

    public String getRemark() {
        return remark;
    }

    public List<ProblemPicture> getRemoveV6AttachmentVos() {
        return removeV6AttachmentVos;
    }

    public int getRepackage() {
        return repackage;
    }

    public String getRoute() {
        return route;
    }

    public String getSendSiteCode() {
        return sendSiteCode;
    }

    public String getSendSiteName() {
        return sendSiteName;
    }

    /**
     * Works the same way as getAddPicturesBy but scans v6AttachmentVos: matching is by
     * decimal-string equality, and a null list or no match gives an empty list.
     */
    public List<ProblemPicture> getServerPicturesBy(Long specificTypeId) {
        List<ProblemPicture> pictures = new ArrayList<>();
        if (this.v6AttachmentVos == null) {
            return pictures;
        }
        String type = String.valueOf(specificTypeId);
        for (ProblemPicture picture : v6AttachmentVos) {
            if (type.equals(picture.getSpecificType())) {
                pictures.add(picture);
            }
        }
        return pictures;
    }

    public String getSpecificError() {
        return specificError;
    }

    public ProcessStatus getStatus() {
        return status;
    }

    public String getSubIds() {
        return subIds;
    }

    public String getSubmitCenterCode() {
        return submitCenterCode;
    }

    public String getSubmitCenterName() {
        return submitCenterName;
    }

    public String getSubmitPerson() {
        return submitPerson;
    }

    public Long getSubmitPersonId() {
        return submitPersonId;
    }

    public Date getSubmitTime() {
        return submitTime;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public String getTruckScanCode() {
        return truckScanCode;
    }

    public String getUploadError() {
        return uploadError;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public Long getV5ProblemTypeId() {
        return v5ProblemTypeId;
    }

    public List<ProblemPicture> getV6AttachmentVos() {
        return v6AttachmentVos;
    }

    public String getWeightDiff() {
        return weightDiff;
    }

    public void setActualCubic(String actualCubic) {
        this.actualCubic = actualCubic;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    /**
     * Stores the caller's list reference; later changes to that list show up in getAddPicturesBy.
     */
    public void setAddPictures(List<ProblemPicture> addPictures) {
        this.addPictures = addPictures;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAttachmentIds(List<Long> attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public void setChangeOrderFlag(Integer changeOrderFlag) {
        this.changeOrderFlag = changeOrderFlag;
    }

    public void setCheckOutReason(String checkOutReason) {
        this.checkOutReason = checkOutReason;
    }

    public void setCorrectCargoId(String correctCargoId) {
        this.correctCargoId = correctCargoId;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Accepts null, which getCubic then reports as an empty string.
     */
    public void setCubic(String cubic) {
        this.cubic = cubic;
    }

    public void setDispCenterCode(String dispCenterCode) {
        this.dispCenterCode = dispCenterCode;
    }

    public void setDispCenterName(String dispCenterName) {
        this.dispCenterName = dispCenterName;
    }

    public void setDispSiteCode(String dispSiteCode) {
        this.dispSiteCode = dispSiteCode;
    }

    public void setDispSiteName(String dispSiteName) {
        this.dispSiteName = dispSiteName;
    }

    public void setDupCargoId(String dupCargoId) {
        this.dupCargoId = dupCargoId;
    }

    public void setFixV6AttachmentVos(List<ProblemPicture> fixV6AttachmentVos) {
        this.fixV6AttachmentVos = fixV6AttachmentVos;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setHandlerId(Long handlerId) {
        this.handlerId = handlerId;
    }

    /**
     * Setting a value here replaces the generated key, so a later update or delete through ORMLite
     * targets the row with that id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewDispSiteCode(String newDispSiteCode) {
        this.newDispSiteCode = newDispSiteCode;
    }

    public void setNewDispSiteName(String newDispSiteName) {
        this.newDispSiteName = newDispSiteName;
    }

    public void setNoOrder(String noOrder) {
        this.noOrder = noOrder;
    }

    public void setNoTitleCode(String noTitleCode) {
        this.noTitleCode = noTitleCode;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPostCenterCode(String postCenterCode) {
        this.postCenterCode = postCenterCode;
    }

    public void setPostCenterName(String postCenterName) {
        this.postCenterName = postCenterName;
    }

    public void setPreCenterCode(String preCenterCode) {
        this.preCenterCode = preCenterCode;
    }

    public void setPreCenterName(String preCenterName) {
        this.preCenterName = preCenterName;
    }

    public void setProblemCargoType(ProblemCargoType problemCargoType) {
        this.problemCargoType = problemCargoType;
    }

    public void setRecordVersion(String recordVersion) {
        this.recordVersion = recordVersion;
    }

    public void setRecordWeight(String recordWeight) {
        this.recordWeight = recordWeight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemoveV6AttachmentVos(List<ProblemPicture> removeV6AttachmentVos) {
        this.removeV6AttachmentVos = removeV6AttachmentVos;
    }

    public void setRepackage(int repackage) {
        this.repackage = repackage;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setSendSiteCode(String sendSiteCode) {
        this.sendSiteCode = sendSiteCode;
    }

    public void setSendSiteName(String sendSiteName) {
        this.sendSiteName = sendSiteName;
    }

    public void setSpecificError(String specificError) {
        this.specificError = specificError;
    }

    public void setStatus(ProcessStatus status) {
        this.status = status;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }

    public void setSubmitCenterCode(String submitCenterCode) {
        this.submitCenterCode = submitCenterCode;
    }

    public void setSubmitCenterName(String submitCenterName) {
        this.submitCenterName = submitCenterName;
    }

    public void setSubmitPerson(String submitPerson) {
        this.submitPerson = submitPerson;
    }

    public void setSubmitPersonId(Long submitPersonId) {
        this.submitPersonId = submitPersonId;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public void setTruckScanCode(String truckScanCode) {
        this.truckScanCode = truckScanCode;
    }

    public void setUploadError(String uploadError) {
        this.uploadError = uploadError;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setV5ProblemTypeId(Long v5ProblemTypeId) {
        this.v5ProblemTypeId = v5ProblemTypeId;
    }

    /**
     * Stores the caller's list reference; getServerPicturesBy reads from it on each call.
     */
    public void setV6AttachmentVos(List<ProblemPicture> v6AttachmentVos) {
        this.v6AttachmentVos = v6AttachmentVos;
    }

    public void setWeightDiff(String weightDiff) {
        this.weightDiff = weightDiff;
    }

}
