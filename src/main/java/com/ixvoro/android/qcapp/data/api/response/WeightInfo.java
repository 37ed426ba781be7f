/*
 * Read-only holder of one weight value; getWeight returns 0.0 until the field is set.
 */
package com.ixvoro.android.qcapp.data.api.response;

/**
 * 按运单号与方数查询到的重量
 */
public class WeightInfo {

    // 重量（kg）
    private double weight;

    public double getWeight() {
        return weight;
    }
}
