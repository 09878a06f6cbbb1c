/*
 * Walks the app's start under Robolectric and records every screen it reaches. Before the class
 * runs, an O2OServer is started and its URL is published as the "standin.server" system property.
 * The tour launches the start screen, confirms the agreement and moves through the city list into
 * the main shell's four tabs. Since Robolectric only records started intents, each next screen is
 * built by hand from the intent the previous one fired. Every stop calls show, which prints the
 * screen's texts and renders its view tree with Java2D into a numbered PNG. main runs the class
 * through JUnit and exits with 0 only if every test passed.
 */
package com.eltalin.o2o.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.o2o.activity.mine.CityListActivityV2;
import com.melladex.yunsong.R;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.o2o.O2OServer;

/**
 * Starts the O2O stand-in server and the O2O app from its launcher under Robolectric, walks the start
 * (splash and agreement, city list, main shell with its four tabs), prints the texts each screen shows and
 * writes a picture of each to target/o2o-tour/. Run it with the command in README.md ("O2O app").
 */
@RunWith(RobolectricTestRunner.class)
public class O2OTour {

    /**
     * Relative to the working directory; show creates it on its first picture.
     */
    private static final File OUT = new File("target/o2o-tour");

    public static void main(String[] args) throws Exception {
        // Running through JUnitCore keeps the class's annotations in effect: the Robolectric
        // runner, the server start before the class and the server stop after it.
        Result result = JUnitCore.runClasses(O2OTour.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Gives a nonzero exit status to a script calling main whenever any failure was printed
        // above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Shared by every show call and pre-incremented there, so the first picture is numbered 01 and
     * the files sort in tour order.
     */
    private static int shot = 0;

    /**
     * Prints the activity's texts, then, if the dialog is showing, the dialog's texts. It paints
     * the window, dims it and paints the dialog on top, then writes the result. A null or closed
     * dialog gives a picture of the activity alone.
     */
    private static void show(String screen, Activity activity, Dialog dialog) throws Exception {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : StartActivityV2Test.textsOnScreen(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        View top = activity.getWindow().getDecorView();
        // BufferedImage rejects a zero width or height, so a window that was never laid out still
        // gives a 1×1 picture instead of throwing.
        BufferedImage image = new BufferedImage(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        // A TYPE_INT_RGB image starts black, and views with transparent backgrounds would
        // otherwise show black.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(g, top, 0, 0);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- " + dialog.getClass().getSimpleName());
            for (String text : StartActivityV2Test.textsOnScreen(dialog.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            View box = dialog.getWindow().getDecorView();
            // An alpha of 120 out of 255 darkens the activity beneath, the way a dialog's dim
            // looks.
            g.setColor(new Color(0, 0, 0, 120));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            // Centres the dialog, and clamps it to 0 if it is larger than the window. For example,
            // a 720-wide image and a 600-wide dialog give x = (720 − 600) / 2 = 60.
            draw(g, box, Math.max(0, (image.getWidth() - box.getWidth()) / 2), Math.max(0, (image.getHeight() - box.getHeight()) / 2));
        }
        g.dispose();
        OUT.mkdirs();
        // Every run of characters other than ASCII letters and digits becomes one dash. The first
        // call, "splash and agreement", is written as 01-splash-and-agreement.png, and any Chinese
        // tab label collapses to dashes the same way.
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, screen.replaceAll("[^A-Za-z0-9]+", "-")));
        ImageIO.write(image, "png", file);
        System.out.println("   picture: " + file.getPath());
    }

    /** Draws view and its visible children at x, y: plain backgrounds, image boxes, texts. */
    private static void draw(Graphics2D g, View view, int x, int y) {
        // Returning here also skips all of the view's children, so a GONE or INVISIBLE group hides
        // its whole subtree, as on a device.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Drawable background = view.getBackground();
        Integer fill = null;
        if (background instanceof ColorDrawable) {
            fill = ((ColorDrawable) background).getColor();
        } else if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
            fill = ((GradientDrawable) background).getColor().getDefaultColor();
        }
        // The top byte of an ARGB int is its alpha. A fully transparent fill such as 0x00FFFFFF
        // paints nothing, and any other fill is blended with its own alpha.
        if (fill != null && (fill >>> 24) != 0) {
            g.setColor(new Color(fill, true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        // Image contents are not rendered. Any ImageView that holds a drawable becomes a grey box
        // with a gray outline, inset 1 px.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            g.setColor(new Color(0xDD, 0xDD, 0xDD));
            g.fillRect(x + 1, y + 1, view.getWidth() - 2, view.getHeight() - 2);
            g.setColor(Color.GRAY);
            g.setStroke(new BasicStroke(1));
            g.drawRect(x + 1, y + 1, view.getWidth() - 2, view.getHeight() - 2);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            // Checked compound buttons, such as the selected bottom tab, are drawn bold. Text
            // sizes below 8 px are raised to 8 so small text stays legible.
            g.setFont(new Font(Font.SANS_SERIF, checked ? Font.BOLD : Font.PLAIN, Math.max(8, Math.round(text.getTextSize()))));
            // The padding top is added here and subtracted again in drawString. The text therefore
            // lands at y plus the larger of the view's baseline and the font's ascent, which keeps
            // the glyphs below the view's top edge.
            int baseline = y + text.getTotalPaddingTop() + Math.max(text.getBaseline(), g.getFontMetrics().getAscent());
            // The clip keeps long text inside the view's own bounds. It is reset to null right
            // after, so later views are not cut.
            g.setClip(x, y, view.getWidth(), view.getHeight());
            g.drawString(text.getText().toString(), x + text.getTotalPaddingLeft(), baseline - text.getTotalPaddingTop());
            g.setClip(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A child's left and top are relative to its parent, so they are added to the
                // parent's offset. The parent's scroll is subtracted so that scrolled content
                // appears where it shows.
                draw(g, child, x + child.getLeft() - group.getScrollX(), y + child.getTop() - group.getScrollY());
            }
        }
    }

    /**
     * Shared by the whole class: one server serves every screen of the tour.
     */
    private static O2OServer server;

    /** Before the application starts, which asks the server for its style settings. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = O2OServer.start(0);
        // The app's startup reads this property. stopServer clears it again so that later classes
        // in the same JVM do not see a stopped server.
        System.setProperty("standin.server", server.url());
        System.out.println("O2O stand-in server on " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("standin.server");
        server.stop();
    }

    @Test
    public void tour() throws Exception {
        // Turned on before launch so the start screen finds location available when it starts.
        StartActivityV2Test.locationOn();
        StartActivityV2 start = StartActivityV2Test.launch();
        // The agreement dialog is the most recent dialog the start screen showed while launching.
        // show draws it over the splash.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("splash and agreement", start, agreement);
        // Only after the agreement is confirmed does the start screen go on toward the city list.
        agreement.findViewById(R.id.tv_agreement_confirm).performClick();
        StartActivityV2Test.allowAsked(start);

        // Robolectric records the start screen's next intent without launching it, so the city
        // list is built from that intent here.
        Intent toCities = StartActivityV2Test.next(start, 2000);
        CityListActivityV2 cities = Robolectric.buildActivity(CityListActivityV2.class, toCities).setup().get();
        // Lets the list's pending work run before it is printed and drawn.
        StartActivityV2Test.run(500);
        show("city list", cities, null);
        // After the city is chosen the same activity is shown again, to capture its search state,
        // before it fires its own next intent.
        StartActivityV2Test.chooseCity(cities, "南宁");
        show("city search", cities, null);

        Intent toMain = StartActivityV2Test.next(cities, 5000);
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, toMain).setup().get();
        // Waits until the home tab shows the shop name, so the picture is not taken before the
        // home's data arrives.
        StartActivityV2Test.homeShows(main, "老友粉店", 10000);
        show("main shell home tab", main, null);
        // The home tab was pictured above. Each of the other three tabs is clicked, given a second
        // to load, and named after its radio button's own label.
        for (int tab : new int[] {R.id.rb_order, R.id.rb_shop_car, R.id.rb_mine}) {
            main.findViewById(tab).performClick();
            StartActivityV2Test.run(1000);
            show("main shell " + ((TextView) main.findViewById(tab)).getText() + " tab", main, null);
        }
    }
}
