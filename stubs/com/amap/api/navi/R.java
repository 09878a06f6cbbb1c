package com.amap.api.navi;

/**
 * Stand-in for the R class of the AMap navigation SDK (com.amap.api.navi). The app reads these
 * fields as its own images, sound and animations (Glide default images, a tab background,
 * MediaPlayer.create, AnimationUtils.loadAnimation), so each one names the app
 * resource of that kind which the caller loads.
 */
public final class R {

    public static final class drawable {
        /** background of the selected order/shop tab */
        public static final int amap_navi_lbs_sou13 = com.melladex.yunsong.R.drawable.blue_bottom_white_bg;
        /** default images of category and service icons */
        public static final int navi_tmcbar_cursor = com.melladex.yunsong.R.drawable.navi_tmcbar_cursor;
        public static final int landfront_70 = com.melladex.yunsong.R.drawable.landfront_70;
    }

    public static final class color {
        /** the cart panel sliding up */
        public static final int c_29 = com.melladex.yunsong.R.anim.push_bottom_in;
        /** tab switches: the old tab leaves and the new one comes in */
        public static final int f_c_13 = com.melladex.yunsong.R.anim.tab_push_right_out;
        public static final int bg_b8 = com.melladex.yunsong.R.anim.tab_push_right_in;
        public static final int bg_f5 = com.melladex.yunsong.R.anim.tab_push_left_out;
        public static final int c_17 = com.melladex.yunsong.R.anim.tab_push_left_in;
    }

    public static final class string {
        /** the prompt sound played by sysCommon.playSound */
        public static final int amap_navi_preference_key_tts_pitch = com.melladex.yunsong.R.raw.prompt_sound;
    }
}
