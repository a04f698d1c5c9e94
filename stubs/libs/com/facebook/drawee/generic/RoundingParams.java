// Stand-in for Fresco's RoundingParams: only round-as-circle.
package com.facebook.drawee.generic;

public class RoundingParams {
    public boolean roundAsCircle;

    public static RoundingParams asCircle() {
        RoundingParams p = new RoundingParams();
        p.roundAsCircle = true;
        return p;
    }
}
