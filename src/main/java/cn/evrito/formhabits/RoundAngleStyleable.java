package cn.evrito.formhabits;

/**
 * The styleable attribute arrays that RoundAngleImageView and SweepGradientCircleProgressBar read
 * (declared in res/values/attrs.xml).
 */
public class RoundAngleStyleable {
    public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
