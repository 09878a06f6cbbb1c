/*
 * Opens every activity in the app's manifest on a fixed 1080 by 1920 screen, and any fragments
 * named in the fragments property inside a plain FragmentActivity, then prints a report for each
 * screen. sweep may log in first, then calls open for each screen. open builds the intent extras
 * from EXTRAS, runs the screen's looper for a while, lays the screen out at full size and hands
 * its root to check. check walks the visible tree, using labelled and named for its findings.
 * Failures become lines of the report rather than being thrown, so one broken screen does not stop
 * the rest.
 */
package com.eltalin.o2o.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.melladex.yunsong.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.o2o.O2OServer;

/**
 * A check of the O2O screens (not a job test): opens each activity of the O2O manifest (with the extras of
 * EXTRAS, as their callers give them) and each fragment of -Dfragments (host activity-less, in a plain
 * FragmentActivity) on a 1080x1920 screen, and prints the views with an id that show but measure 0 px, and the
 * clickable views with neither text nor image. Run it like O2OTour (README "O2O app"), -Donly=Name for one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class O2OLayoutSweep {

    /** Class simple names (a|b), then key=value pairs as their callers put them: I:, L:, D:, B: int, long, double, boolean, else a String. */
    static final String[][] EXTRAS = {
        {"AddAddressActivity|AddAddressBaseActivity|AddAddressActivityV2|EgglaAddAddressActivity", "type=I:2"},
        {"AddressListActivityV2|AddressListActivity", "type=I:3"},
        {"SingleGoodActivity|SingleGoodBaseActivity|ModSingleGoodBaseActivity", "shopId=L:1", "goodsId=L:1001", "categoryId=L:101", "markId=I:0", "shopName=老友粉店", "isPeiSong=I:1"},
        {"ModSingleGoodActivityV2", "shopId=L:1", "goodsId=L:1002", "categoryId=L:101", "markId=I:0", "shopName=老友粉店", "isPeiSong=I:1", "isDaoDian=I:1"},
        {"LocationActivity|MapAddressSelectActivityV2", "type=I:1", "city=南宁", "lat=22.817", "lng=108.366"},
        {"ShopHomeOnlyGoodsListActivity", "shopId=L:1", "index=0", "shopName=老友粉店"},
        {"RegisterActivity|RegisterBaseActivity", "type=register"}, {"RegisterActivityV2", "type=smslogin"},
        {"TXSuccessActivity|WalletPopSuccessActivityV2", "channel=alipay", "money=10", "yue=D:90"},
        {"WalletPopActivity", "name=李明", "money=100", "number=6222000011112222", "pay=alipay"},
        {"ChatActivity", "userId=13900000002", "hxUserNickName=阿梅"}, {"ShopActivity|ShopDetailActivity", "shopId=L:1"},
        {"ShopActivityV2|ShopDetailActivityV2|ShopHomeActivityV2|ShopHomeActivityV3|ShopLicenseActivity|EvaluateActivity", "shopId=1"},
        {"ShopHomeActivity", "shopId=1", "shopName=老友粉店", "isPeiSong=I:1"},
        {"ShopHomeActivityV2_2", "shopId=1", "shopName=老友粉店", "isWork=I:1"},
        {"ShopHomeActivityV2_3|GroupSubmitActivity", "shopId=1", "shopName=老友粉店"},
        {"ShopReviewAndInfoActivity", "shopid=1"},
        {"ShopListActivityV2", "id=L:2", "province=广西壮族自治区", "city=南宁", "lat=22.817", "lng=108.366", "name=超市"},
        {"RecommendShopListActivity", "title=精选好店", "typeId=1"},
        {"OrderSureActivityV2", "shopId=L:1", "shopName=老友粉店", "isPeiSong=I:1", "isDaoDian=I:1", "yunfei=3"},
        {"FeedBackActivityV2|FeedBackActivity", "type=complaint", "shopId=1"},
        {"GroupComListActivity|GroupShopInfoActivity|ShopLocationActivity", "shopID=1"},
        {"GroupGoodsActivity", "shopId=1", "goodsId=1"}, {"HomeSearchActivityV2", "school=南宁"},
        {"EgglaOrderListActivity", "position=I:1"}, {"MeiTuanShopMoreAcytiity", "dataType=1", "dataTitle=精选"},
        {"EgglaGoodsReviewAcytivity", "goodsId=L:1001"}, {"EgglaGoodsDetailsActivity", "shopId=L:1", "goodsId=L:1001"},
        {"EasyInfoClassInformationActivity|EasyInfoCommonInfoListActivity|EasyInfoWorkListActivity", "parentId=1", "title=招聘"},
        {"EasyInfoHouseListActivity", "parentId=2", "title=房屋"},
        {"SignInActivity", "phone=13900000001", "name=小李", "username=13900000001"}, {"MessageListActivity", "title=系统消息"},
        {"WebViewActivityV2|WebViewActivity", "title=关于", "url=about:blank"}, {"WalletPopBindActivityV2", "type=alipay"},
        {"MineBalanceActivityV2", "blance=100.0"}, {"EditInfoActivity", "type=name", "name=小李"},
        {"EvaluateOrderActivity", "orderNo=1", "type=shop", "id=L:1"}, {"OrderEvaluateActivityV2", "orderNo=1", "id=L:1"},
        {"EvaluatePostManActivity", "orderNo=1", "postmanname=张三"},
        {"PayActivityV2", "totalprice=20", "orderNo=1", "money=20"},
        {"EgglaPayActivity|PaymentActivity", "orderNo=1", "totalprice=20"},
    };

    /**
     * Runs the sweep through JUnitCore from a plain main, prints each failure's stack trace and
     * exits with status 0 whatever failed, so the printed report is the result.
     */
    public static void main(String[] args) {
        JUnitCore.runClasses(O2OLayoutSweep.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    private static O2OServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole sweep; its URL goes into a system property that is cleared
        // again after the class.
        server = O2OServer.start(0);
        System.setProperty("standin.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("standin.server");
        server.stop();
    }

    @Test
    public void sweep() throws Exception {
        // Points SysDBUtils' static myDbUtils at the application's database utility before any
        // screen opens, so screens that reach it through SysDBUtils find one.
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
        Application app = RuntimeEnvironment.getApplication();
        String only = System.getProperty("only", "");
        // With -Dlogin set, the sweep first logs in through LoginActivityV2 with the password from
        // -Dpassword, or 123456, so screens see a logged-in user; 3000 ms lets the log-in answer
        // arrive.
        if (System.getProperty("login") != null) {
            LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
            ((EditText) login.findViewById(R.id.edit_username)).setText(System.getProperty("login"));
            ((EditText) login.findViewById(R.id.edit_userpassword)).setText(System.getProperty("password", "123456"));
            login.findViewById(R.id.btn_login).performClick();
            StartActivityV2Test.run(3000);
        }
        // GET_ACTIVITIES fills the package's activities array from the manifest.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // -Donly=Name keeps only the activity whose class name ends in .Name; an empty value
            // keeps them all.
            if (info.name.endsWith("." + only) || only.isEmpty()) {
                open(Class.forName(info.name), null);
            }
        }
        // Splitting an empty property gives one empty name, which the isEmpty check skips.
        for (String name : System.getProperty("fragments", "").split(",")) {
            if (!name.isEmpty()) {
                open(FragmentActivity.class, name);
            }
        }
    }

    private void open(Class<?> cls, String fragment) {
        // A fragment keeps its full class name here and an activity uses its simple name; either
        // way, EXTRAS rows are matched on the part after the last dot.
        String name = fragment != null ? fragment : cls.getSimpleName();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String[] row : EXTRAS) {
            // A row applies only if the name is one of its |-separated names; wrapping both sides
            // in | stops ShopHomeActivity from matching ShopHomeActivityV2. The test sits in the
            // loop condition, so an unmatched row adds nothing, and a name found in several rows
            // gets all their extras.
            for (int i = 1; ("|" + row[0] + "|").contains("|" + name.substring(name.lastIndexOf('.') + 1) + "|") && i < row.length; i++) {
                // Split at the first = only, so a value may itself contain =.
                String[] kv = row[i].split("=", 2);
                // This is the value with its two-character type prefix cut off. min keeps
                // one-character values such as index=0 from throwing, and for those the default
                // branch uses kv[1] anyway.
                String v = kv[1].substring(Math.min(2, kv[1].length()));
                // The switch key is the prefix only when the second character is a colon. So
                // yue=D:90 puts the double 90.0 and type=I:2 the int 2, while lat=22.817 stays the
                // String 22.817.
                switch (kv[1].length() > 1 && kv[1].charAt(1) == ':' ? kv[1].substring(0, 2) : "") {
                    case "I:": intent.putExtra(kv[0], Integer.parseInt(v)); break;
                    case "L:": intent.putExtra(kv[0], Long.parseLong(v)); break;
                    case "D:": intent.putExtra(kv[0], Double.parseDouble(v)); break;
                    case "B:": intent.putExtra(kv[0], Boolean.parseBoolean(v)); break;
                    default: intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        List<String> found = new ArrayList<String>();
        ActivityController<? extends Activity> controller = null;
        try {
            // setup runs create, start and resume with the built intent; an exception here is
            // reported as FAILED below.
            controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            if (fragment != null) {
                Fragment f = (Fragment) Class.forName(fragment).newInstance();
                // The fragment gets the same extras as its arguments; commitNow adds it to the
                // content view at once, before the looper runs.
                f.setArguments(intent.getExtras());
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            }
            // 15 runs of 100 ms give the screen 1.5 s for its requests and posted work; a failing
            // callback is noted and the next run still happens.
            for (int i = 0; i < 15; i++) {
                try {
                    StartActivityV2Test.run(100);
                } catch (Throwable e) {
                    found.add("(a callback failed: " + e + ")");
                }
            }
            View root = activity.getWindow().getDecorView();
            // Measured and laid out at exactly 1080 by 1920 px, so every size that check reads
            // comes from this pass.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            check(root, found);
        } catch (Throwable e) {
            found.add("FAILED " + e);
        }
        // Tear-down failures are ignored; when building failed, controller is null and the call
        // throws into the same catch.
        try {
            controller.pause().stop().destroy();
        } catch (Throwable e) {
            // a screen that did not open, or fails on closing: its report is above
        }
        // A clean screen prints one line ending in ok; otherwise its name line is followed by one
        // indented line for each finding.
        System.out.println("## " + name + (found.isEmpty() ? " ok" : ""));
        for (String line : found) {
            System.out.println("##    " + line);
        }
    }

    private static void check(View view, List<String> found) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden views are
        // never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Ids made in code or without a resource entry make getResourceEntryName throw, and
            // they are treated as no id.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Exception e) {
            id = "";
        }
        boolean group = view instanceof ViewGroup;
        // A group counts as filled when it has children. A text or image view counts only when it
        // shows something or is clickable, and any other leaf view always counts.
        boolean filled = group ? ((ViewGroup) view).getChildCount() > 0
                : !(view instanceof TextView || view instanceof ImageView) || labelled(view) || view.hasOnClickListeners();
        // A zero width or height is reported only for views with an id that are filled or
        // clickable, so an empty TextView with an id that measures 0 is not listed.
        if (!id.isEmpty() && (view.getWidth() == 0 || view.getHeight() == 0) && (filled || view.hasOnClickListeners())) {
            found.add("0px " + id + " " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view.hasOnClickListeners() && !labelled(view)) {
            // A clickable view with no text or image is named by its id or, when it has none, by
            // its class and the nearest named ancestor.
            found.add("unlabelled " + (id.isEmpty() ? view.getClass().getSimpleName() + " in " + named(view) : id));
        }
        if (group) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The id of the nearest ancestor that has one. */
    private static String named(View view) {
        // Starts at view itself and climbs while the parent is a View, which stops at the window's
        // root.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getId() > 0) {
                try {
                    return v.getResources().getResourceEntryName(v.getId());
                } catch (Exception e) {
                    // an id of the framework or made in code: look further up
                }
            }
        }
        // No view up the chain had a resolvable id.
        return "?";
    }

    /** Whether view or a visible child shows a text or an image. */
    private static boolean labelled(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Any text, any non-null hint even if empty, a left or top compound drawable, or a
        // compound button's drawable counts; right and bottom compound drawables do not.
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null
                || ((TextView) view).getCompoundDrawables()[0] != null || ((TextView) view).getCompoundDrawables()[1] != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null)) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        // Otherwise a group is labelled through any labelled descendant; the visibility check at
        // the top stops hidden children from counting.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (labelled(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
