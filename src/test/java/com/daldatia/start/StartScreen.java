/*
 * Launches one activity of the app under Robolectric, prints its view hierarchy and saves a
 * rendering of it as a PNG. The class comes from the start.activity system property or, when that
 * is unset, from the HOME activity in this app's own package. start builds the intent, creates and
 * resumes the activity and passes its decor view to print, which walks the tree recursively and
 * labels each view through safeName.
 */
package com.daldatia.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The screen that StartProgram shows: run by StartProgram, not by the test suite. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // setPackage limits the lookup to this app's own activities, so a HOME activity of
            // another package is never picked.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
            ResolveInfo home = app.getPackageManager().resolveActivity(intent, 0);
            if (home == null) throw new AssertionError("the manifest declares no HOME activity");
            name = home.activityInfo.name;
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the start chain does not compile yet: " + name + " is not built (README)");
        }
        System.out.println("Application: " + app.getClass().getName());
        // setClassName sets the component in both branches, so the action and any category set
        // above travel with the chosen class.
        Activity activity = Robolectric.buildActivity(cls, intent.setClassName(app, name)).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getClass().getName());
        print(root, "");
        // A view that was never laid out reports zero size, and createBitmap rejects zero
        // dimensions, so each side falls back on its own; for example, width 0 and height 800
        // gives a 1080 by 800 bitmap.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/screen.png");
        // FileOutputStream throws if the folder of the path does not exist.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Prints one line per view, indenting two more spaces per nesting level, and visits the
     * children of a ViewGroup in child order.
     */
    private static void print(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String shown = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + shown);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * An id with no resource entry, such as one generated at runtime, makes getResourceEntryName
     * throw Resources.NotFoundException, a RuntimeException, so the numeric id is printed instead.
     */
    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return " #" + v.getId();
        }
    }
}
