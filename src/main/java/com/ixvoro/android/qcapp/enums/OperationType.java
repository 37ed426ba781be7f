/*
 * Lists the two operation kinds, load and move, and maps each one to and from its Chinese name.
 */
package com.ixvoro.android.qcapp.enums;

public enum OperationType {
    LOAD("装车"), MOVE("移动");

    private String name;

    OperationType(String name) {
        this.name = name;
    }


    /**
     * Linear exact-match search over the Chinese names: "移动" gives MOVE, and anything else,
     * including null, gives null.
     */
    public static OperationType parse(String name) {
        OperationType[] values = values();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].name.equals(name)) {
                return values[i];
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
