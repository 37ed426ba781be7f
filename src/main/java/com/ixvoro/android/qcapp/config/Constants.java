/*
 * Holds constant lists and ids shared across the app. The lists come from Arrays.asList, so they
 * are fixed-size: add or remove throws, though set is allowed. DEFAULT_TYPE_ID is the picture type
 * id that DbProblemRepository.findPictureTypeByCargoType skips.
 */
package com.ixvoro.android.qcapp.config;

import com.ixvoro.android.qcapp.enums.ProblemCargoType;

import java.util.Arrays;
import java.util.List;

/**
 * 常量配置。
 */

public final class Constants {
    /**
     * 过滤的货物类型列表。
     */
    public static final List<ProblemCargoType> FILTERED_CARGO_TYPES = Arrays.asList(
            ProblemCargoType.DAMAGE, // 货物破损
            ProblemCargoType.WEIGHT_DISCREPANCY, // 货物外箱重量偏差
            ProblemCargoType.DOUBLE_CARGO_ID, // 一单多号
            ProblemCargoType.CONTRABAND, // 可疑物品
            ProblemCargoType.WRONG_CARGO_ID, // 错误单号
            ProblemCargoType.NUDE, // 无包装
            ProblemCargoType.NO_TITLE, // 无抬头单号
            ProblemCargoType.NONSTANDARD_ORDER, // 不合规运单
            ProblemCargoType.UNQUALIFIED_PACKAGE, // 不合规包装
            ProblemCargoType.NONSTANDARD_ORDER, // 不合规运单
            ProblemCargoType.RESTRICTED_ORDER // 受限快件
    );
    
    /**
     * Holds boxed Long values, so compare them with equals or contains; == on Long only matches
     * reliably for small cached values.
     */
    public static final List<Long> OFFLINE_MENU_IDS = Arrays.asList(
            593L,
            595L
    );
    
    /**
     * Its only id, 595, is also listed in OFFLINE_MENU_IDS.
     */
    public static final List<Long> HIDDEN_MENU_IDS = Arrays.asList(
            595L
    );
    
    /**
     * 默认问题件 id。
     */
    public static final Long DEFAULT_PROBLEM_ID = 598L;

    /**
     * 默认类型 id。
     */
    public static final Long DEFAULT_TYPE_ID = 869L;

    /**
     * 重量为 0。
     */
    public static final Double ZERO_WEIGHT = 0D;
}
