/*
 * Enumerates the problem types, each with a distinct numeric id from 1 to 14 and a display name,
 * and looks constants up by either one.
 */
package com.ixvoro.android.qcapp.enums;

/**
 * 问题件上报类型（V6 类型 id 与名称）
 * 数据库字段：problem_cargo.v6_problem_type（按常量名保存）
 */
public enum ProblemCargoType {
    DAMAGE(1L, "货物破损"),
    WEIGHT_DISCREPANCY(2L, "货物外箱重量偏差"),
    DOUBLE_CARGO_ID(3L, "一单多号"),
    CONTRABAND(4L, "可疑物品"),
    WRONG_CARGO_ID(5L, "错误单号"),
    WRONG_CARGO_ID_INFO(6L, "运单信息错误"),
    NUDE(7L, "无包装"),
    NO_TITLE(8L, "无抬头单号"),
    NONSTANDARD_ORDER(9L, "不合规运单"),
    UNQUALIFIED_PACKAGE(10L, "不合规包装"),
    RESTRICTED_ORDER(11L, "受限快件"),
    OTHERS(12L, "其他"),
    PROPERTY_LOST(13L, "货物丢失"),
    WET_POLLUTION(14L, "货物湿损污染");

    /**
     * The ids are distinct, so the first match in parse(Long) is the only match.
     */
    private Long id;
    private String name;

    ProblemCargoType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Linear scan over values() that returns null when no id matches, including for a null
     * argument, since Long.equals(null) is false.
     */
    public static ProblemCargoType parse(Long id) {
        ProblemCargoType[] values = values();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].id.equals(id)) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Compares against the display name, not the constant name. For example, parse("其他") returns
     * OTHERS while parse("OTHERS") returns null.
     */
    public static ProblemCargoType parse(String name) {
        ProblemCargoType[] values = values();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].name.equals(name)) {
                return values[i];
            }
        }
        return null;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
