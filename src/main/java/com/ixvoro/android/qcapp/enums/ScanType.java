/*
 * Describes waybill scan types, each with a numeric id, a short code and a Chinese name.
 */
package com.ixvoro.android.qcapp.enums;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 扫码面单类型
 */

public enum ScanType {
    /**
     * LOAD uses id 2715 and MOVE uses id 0; every id here is distinct, so each one keys exactly
     * one map entry.
     */
    REC(103L, "01", "揽收"),
    SEND(104L, "02", "发件"),
    ARR(105L, "03", "到件"),
    DISP(106L, "04", "派件"),
    LOAD(2715L, "12", "装车"),
    PROBLEM(107L, "07", "问题"),
    STAY(108L, "08", "留仓"),
    UNKNOWN(-1L, "00", "未知"),
    TRANSFER_SEND(900L, "09", "倒货发件"),
    TRANSFER_ARR(901L, "10", "倒货到件"),
    MOVE(0L, "001", "移动");

    private static final Map<Long, ScanType> id2ScanType;

    static {
        // Enum constants are created before this static block runs, so values() already holds all
        // eleven constants when the id lookup map is filled.
        id2ScanType = new HashMap<>();
        ScanType[] scanTypes = ScanType.values();
        for (ScanType scanType : scanTypes) {
            id2ScanType.put(scanType.getId(), scanType);
        }
    }

    /**
     * Groups the two transfer scans, transfer arrival and transfer send, for membership checks.
     */
    private static final Set<ScanType> transferType = new HashSet<ScanType>() {{
        add(TRANSFER_ARR);
        add(TRANSFER_SEND);
    }};

    private Long id;
    private String code;
    private String name;

    ScanType(Long id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public static ScanType getScanTypeByTypeId(Long typeId) {
        // Looks the id up in the map and falls back to UNKNOWN instead of returning null: 2715
        // gives LOAD, while 999 or null gives UNKNOWN.
        return id2ScanType.get(typeId) == null ? ScanType.UNKNOWN : id2ScanType.get(typeId);
    }

    /**
     * Returns the shared HashSet itself, so any change a caller makes to it is seen by every later
     * caller.
     */
    public static Set<ScanType> getTransferType() {
        return transferType;
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
