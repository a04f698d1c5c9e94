package cn.evrito.formhabits.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * Envelope of every server answer. The gateway sends resultStatus (1000 ok, 9999 session gone),
 * result (kept as JSON text, parsed again by the callers), memo, tips and, for buildHabit, habitId.
 * The older REST client read RES_CODE, RES_MSG and RES_CONTENT instead.
 */
public class ResultBean implements Serializable {
    private int resultStatus;
    private String result;
    private String memo;
    private String tips;
    private String habitId;
    private int RES_CODE;
    private String RES_MSG;
    private String RES_CONTENT;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHabitId() {
        return habitId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    @JSONField(name = "RES_CODE")
    public int getRES_CODE() {
        return RES_CODE;
    }

    @JSONField(name = "RES_CODE")
    public void setRES_CODE(int RES_CODE) {
        this.RES_CODE = RES_CODE;
    }

    @JSONField(name = "RES_MSG")
    public String getRES_MSG() {
        return RES_MSG;
    }

    @JSONField(name = "RES_MSG")
    public void setRES_MSG(String RES_MSG) {
        this.RES_MSG = RES_MSG;
    }

    @JSONField(name = "RES_CONTENT")
    public String getRES_CONTENT() {
        return RES_CONTENT;
    }

    @JSONField(name = "RES_CONTENT")
    public void setRES_CONTENT(String RES_CONTENT) {
        this.RES_CONTENT = RES_CONTENT;
    }
}
