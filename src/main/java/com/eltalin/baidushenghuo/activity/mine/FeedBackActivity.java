package com.eltalin.baidushenghuo.activity.mine;

/**
 * Feedback screen of the first version (with "type" "complaint" and "shopId", the shop complaint
 * form); all of it is FeedBackBaseActivity.
 */
public class FeedBackActivity extends FeedBackBaseActivity {
}
