// Stand-in for com.youth.banner.BannerConfig (youth banner 1.4): indicator style and place. CENTER is 6,
// the value the callers also pass as a literal.
package com.youth.banner;

public class BannerConfig {

    public static final int CIRCLE_INDICATOR = 1;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
