package com.eltalin.o2o.activity.home;

import com.eltalin.baidushenghuo.activity.HomeSearchActivity;

/**
 * Search screen of sys version 2: opened with the extras "school", "yunfei" and "isWork" as the
 * legacy HomeSearchActivity, which it shows.
 */
public class HomeSearchActivityV2 extends HomeSearchActivity {
}
