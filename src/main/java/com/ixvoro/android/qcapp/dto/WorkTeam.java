/*
 * Describes one work team: id, code, name, the arranger, and a checked flag for selection. equals
 * and hashCode use only id, name and code. Two instances that differ only in checked or arranger
 * are therefore equal, so contains, indexOf and HashSet lookups match them regardless of
 * selection.
 */
package com.ixvoro.android.qcapp.dto;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * 作业班组
 */
public class WorkTeam implements Serializable {

    /**
     * 排班人员
     */
    String arranger;

    /**
     * 是否选中
     */
    boolean checked;

    /**
     * 班组编码
     */
    String workTeamCode;

    /**
     * 班组id
     */
    long workTeamId;

    /**
     * 班组名称
     */
    String workTeamName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass is
        // never equal to a WorkTeam.
        if (obj == null || WorkTeam.class != obj.getClass()) {
            return false;
        }
        WorkTeam workTeam = (WorkTeam) obj;
        // Objects.equals accepts nulls, so two teams with the same id and both names and codes
        // null count as equal.
        return workTeamId == workTeam.workTeamId &&
                Objects.equals(workTeamName, workTeam.workTeamName) &&
                Objects.equals(workTeamCode, workTeam.workTeamCode);
    }

    public String getArranger() {
        return arranger;
    }

    public String getWorkTeamCode() {
        return workTeamCode;
    }

    public long getWorkTeamId() {
        return workTeamId;
    }

    public String getWorkTeamName() {
        return workTeamName;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping the two consistent; the long id is
        // boxed into the array.
        return Arrays.hashCode(new Object[]{workTeamId, workTeamName, workTeamCode});
    }

    public boolean isChecked() {
        return checked;
    }

    public void setArranger(String arranger) {
        this.arranger = arranger;
    }

    /**
     * Changes only the flag that equals and hashCode ignore, so a team stays findable in a hash
     * set after toggling. Changing id, name or code while it is stored there would not keep it
     * findable.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setWorkTeamCode(String workTeamCode) {
        this.workTeamCode = workTeamCode;
    }

    public void setWorkTeamId(long workTeamId) {
        this.workTeamId = workTeamId;
    }

    public void setWorkTeamName(String workTeamName) {
        this.workTeamName = workTeamName;
    }
}
