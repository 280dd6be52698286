package com.prisanex.yletterwallpaper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        ActivityNavigation activity = Robolectric.buildActivity(ActivityNavigation.class).setup().get();
        AppTest.idleUntil(() -> activity.imageList.size() > 0 && activity.imageList.get(0) != null);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        System.out.println(activity.getTitle() + ": " + activity.imageList.size() + " wallpapers, "
                + grid.getChildCount() + " tiles on the screen");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  tile " + i + ": " + ((TextView) grid.getChildAt(i).findViewById(R.id.txt_subtitle)).getText());
        }
        server.stop();
    }
}
