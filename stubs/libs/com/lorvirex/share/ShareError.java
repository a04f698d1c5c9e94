// Stand-in for the lorvirex ShareError: a share failure with its message.
package com.lorvirex.share;

public class ShareError {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
