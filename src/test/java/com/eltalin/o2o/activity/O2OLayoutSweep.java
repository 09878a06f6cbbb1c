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
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SysDBUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** Class simple name, then key=value pairs (int when numeric, else String) as the class's callers put them. */
    static final String[][] EXTRAS = {
    };

    public static void main(String[] args) {
        JUnitCore.runClasses(O2OLayoutSweep.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    private static O2OServer server;

    @BeforeClass
    public static void startServer() throws Exception {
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
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
        Application app = RuntimeEnvironment.getApplication();
        String only = System.getProperty("only", "");
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + only) || only.isEmpty()) {
                open(Class.forName(info.name), null);
            }
        }
        for (String name : System.getProperty("fragments", "").split(",")) {
            if (!name.isEmpty()) {
                open(FragmentActivity.class, name);
            }
        }
    }

    private void open(Class<?> cls, String fragment) {
        String name = fragment != null ? fragment : cls.getSimpleName();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String[] row : EXTRAS) {
            for (int i = 1; row[0].equals(name.substring(name.lastIndexOf('.') + 1)) && i < row.length; i++) {
                String[] kv = row[i].split("=", 2);
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        List<String> found = new ArrayList<String>();
        try {
            Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            if (fragment != null) {
                Fragment f = (Fragment) Class.forName(fragment).newInstance();
                f.setArguments(intent.getExtras());
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            }
            StartActivityV2Test.run(1500);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            check(root, found);
        } catch (Throwable e) {
            found.add("FAILED " + e);
        }
        System.out.println("## " + name + (found.isEmpty() ? " ok" : ""));
        for (String line : found) {
            System.out.println("##    " + line);
        }
    }

    private static void check(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Exception e) {
            id = "";
        }
        boolean group = view instanceof ViewGroup;
        boolean filled = group ? ((ViewGroup) view).getChildCount() > 0
                : !(view instanceof TextView || view instanceof ImageView) || labelled(view) || view.hasOnClickListeners();
        if (!id.isEmpty() && (view.getWidth() == 0 || view.getHeight() == 0) && (filled || view.hasOnClickListeners())) {
            found.add("0px " + id + " " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view.hasOnClickListeners() && !labelled(view)) {
            found.add("unlabelled " + (id.isEmpty() ? view.getClass().getSimpleName() : id));
        }
        if (group) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Whether view or a visible child shows a text or an image. */
    private static boolean labelled(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null
                || ((TextView) view).getCompoundDrawables()[0] != null || ((TextView) view).getCompoundDrawables()[1] != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null)) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (labelled(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
