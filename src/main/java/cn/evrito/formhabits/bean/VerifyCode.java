package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * Answer of sendVerifyCode: verifyCode is the double MD5 of the code sent by SMS.
 */
public class VerifyCode implements Serializable {
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
