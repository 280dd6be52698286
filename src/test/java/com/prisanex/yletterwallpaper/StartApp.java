/*
 * Runs the app's start as a single test and prints what the screen shows. It starts an ApiServer
 * on stubs/wallpapers and points api_url at it. It then waits for the first page through
 * AppTest.startWithFirstPage and prints the title, the number of loaded wallpapers and the
 * subtitle of each tile laid out on screen.
 */
package com.prisanex.yletterwallpaper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apiserver.ApiServer;

/** The app's start under Robolectric, its host here: mvn test -Dtest=StartApp (see the README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(new File("stubs/wallpapers"));
        ActivityNavigation.api_url = server.url() + "api/";
        ActivityNavigation activity = AppTest.startWithFirstPage();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        System.out.println(activity.getTitle() + ": " + activity.imageList.size() + " wallpapers, " + grid.getChildCount() + " on the screen:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.txt_subtitle)).getText());
        }
        server.stop();
    }
}
