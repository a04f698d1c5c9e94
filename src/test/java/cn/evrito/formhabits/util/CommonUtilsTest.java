package cn.evrito.formhabits.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that sign-up and log-in rest on: the request signature and the phone number check. */
public class CommonUtilsTest {

    @Test
    public void doubleMd5IsUpperHexMd5OfLowerHexMd5() {
        // md5("123456") = e10adc3949ba59abbe56e057f20f883e, and the md5 of that text in upper case
        assertEquals("14E1B600B1FD579F47433B88E8D85291", CommonUtils.doubleMd5("123456"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsWithAKnownPrefix() {
        assertTrue(CommonUtils.isMobileNumber("13812345678"));
        assertFalse(CommonUtils.isMobileNumber("1381234567"));
        assertFalse(CommonUtils.isMobileNumber("138123456789"));
        assertFalse(CommonUtils.isMobileNumber("15412345678"));
        assertFalse(CommonUtils.isMobileNumber("12812345678"));
        assertFalse(CommonUtils.isMobileNumber("1381234567a"));
    }
}
