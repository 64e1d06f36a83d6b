/*
 * Finds the launcher activity through the package manager's launch intent, so it follows the
 * manifest rather than a named class, and runs it through its Robolectric lifecycle. It waits
 * until every AdapterView in the window has at least one child, then lays the window out at 480 by
 * 800 pixels. It then walks the view tree to print each shown TextView and to draw the screenshot.
 */
package com.calmerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, not a test (its name keeps it out of `mvn test`): `mvn -q test -Dtest=AppStart`
 * starts the web service's replacement, launches the manifest's launcher activity under
 * Robolectric, waits until its lists are filled, prints the texts it shows and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Depth-first walk that adds each view before its children, so the texts print in the tree's
     * order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static List<View> views(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        return views;
    }

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume, so the requests from onCreate
        // are already running when it returns.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Any view that is not an AdapterView passes, but a list that stays empty keeps the wait
        // going.
        TestSupport.waitFor("the lists", () -> views(activity).stream().allMatch(view ->
                !(view instanceof AdapterView) || ((AdapterView<?>) view).getChildCount() > 0));

        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size whatever the views request, matching the 480 by 800 bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        for (View view : views(activity)) {
            // isShown skips views that are hidden themselves or that sit under a hidden parent.
            if (view instanceof TextView && view.isShown()) {
                System.out.println(((TextView) view).getText());
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality argument of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
