/*
 * Starts the home screen under Robolectric with native graphics and waits for its data. It then
 * prints every visible text in the view tree and the size of each list, and renders the whole
 * window into a PNG under target. AppTest does the start-up and the view lookups, so this follows
 * the same layout positions those helpers expect.
 */
package com.quavivan.coupon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start command, not in the test run: prints what the home screen shows, saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTest.startHome();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The grid count minus 1 leaves out the header row.
        System.out.println("banner pages: " + AppTest.header(activity).getImageUrl().size()
                + ", flash-sale: " + AppTest.count(activity, R.id.product_list_view)
                + ", nine-yuan: " + AppTest.count(activity, R.id.nine_product_list_view)
                + ", home products: " + (AppTest.count(AppTest.grid(activity)) - 1));
        // Draws the laid-out window into a bitmap of its own size; native graphics mode gives it
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Only shown TextViews print, so text inside hidden views is left out; the loop then
        // recurses into every child.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
