/*
 * Launches the app under Robolectric from the launcher intent the package manager resolves,
 * against the server StandIn starts, and completes the region choice when the chapter list has not
 * appeared. It then closes the advert if shown, draws the window into target/app-start.png and
 * prints the visible texts. Nothing is asserted; the result lies in the file and the printed
 * output.
 */
package com.valtabex.qq.teacherexamlibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the stand-in server and the app as a phone starts it (the manifest's launcher),
 * the first-run region choice made as a user makes it, then a screenshot and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
public class AppRun {

    @Test
    public void start() throws Exception {
        // The first server() call starts the server on a free port and sets the baseUrl property,
        // so it has to come before the activity is built.
        System.out.println("stand-in server: " + StandIn.server().url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cast fails with ClassCastException if the launcher is not MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Waits for either the region picker of a first run or a chapter list already filled from
        // a saved region; idleUntil gives up after 10 seconds.
        StandIn.idleUntil(() -> StandIn.find(decor, R.id.rv_first_area) != null || chapters(decor) > 0);
        if (chapters(decor) == 0) {//first run: choose the first province, its first city and 小学
            StandIn.clickItem(decor, R.id.rv_first_area, 0);
            StandIn.idleUntil(() -> ((RecyclerView) StandIn.find(decor, R.id.rv_second_area)).getChildCount() > 0);
            StandIn.clickItem(decor, R.id.rv_second_area, 0);
            StandIn.find(decor, R.id.stv_small_school).performClick();
            StandIn.idleUntil(() -> chapters(decor) > 0);
        }
        StandIn.idleFor(3000);
        if (StandIn.find(decor, R.id.ifv_first_page) != null) {//the first-run advert: closed as a user closes it
            StandIn.find(decor, R.id.iv_close).performClick();
            StandIn.idleFor(1000);
        }

        File file = new File("target/app-start.png");
        // At the configured xhdpi (2 px per dp), a window filling the 400dp by 860dp screen gives
        // an 800 by 1720 pixel image.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        printTexts(decor);
    }

    private static int chapters(View decor) {
        View list = StandIn.find(decor, R.id.rv_chapter_practice);
        // Counts attached item views, not adapter items, so it stays 0 until the list has laid out
        // rows.
        return list == null ? 0 : ((RecyclerView) list).getChildCount();
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, leaving out the texts of hidden
        // layers.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
