/*
 * Holds one recorded change to a transport order as plain data: the order code, the name of the
 * changed property, its value before and after, and an AlterType. Every accessor only reads or
 * writes its own field. The class implements Serializable, so it can travel as a serialized
 * object.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.enums.AlterType;

import java.io.Serializable;

public class AlterRecord implements Serializable {
    private String alterAfter;
    /**
     * Both the before and after values are strings whatever the property's real type, so callers
     * turn values into text before setting them.
     */
    private String alterBefore;
    private String alterPropertyName;
    private AlterType alterType;
    private String transOrderCode;

    public String getAlterAfter() {
        return alterAfter;
    }

    public String getAlterBefore() {
        return alterBefore;
    }

    public String getAlterPropertyName() {
        return alterPropertyName;
    }

    public AlterType getAlterType() {
        return alterType;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public void setAlterAfter(String alterAfter) {
        this.alterAfter = alterAfter;
    }

    public void setAlterBefore(String alterBefore) {
        this.alterBefore = alterBefore;
    }

    public void setAlterPropertyName(String alterPropertyName) {
        this.alterPropertyName = alterPropertyName;
    }

    public void setAlterType(AlterType alterType) {
        this.alterType = alterType;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }
}
