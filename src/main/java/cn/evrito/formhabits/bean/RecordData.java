package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * One day of getUserHabitRecordList: record is "0" for none, a number, or "HH:mm" for time habits.
 */
public class RecordData implements Serializable {
    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
