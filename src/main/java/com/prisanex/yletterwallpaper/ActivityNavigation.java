/*
 * Runs the main screen: a two-column grid of wallpapers fetched page by page from the API at
 * api_url, and a favourites list read from the Favourite store, with showWallpapers and
 * showFavourites switching between the two. loadMore appends a null entry, which the adapter shows
 * as a full-width loading row, and asks for page `page`. When the reply comes, it replaces the
 * null with the returned items. The scroll listener calls loadMore again when the last entry is
 * fully visible and isLoading is clear. api_url is read at each request, so it can be changed
 * before onCreate runs.
 */
package com.prisanex.yletterwallpaper;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.prisanex.yletterwallpaper.Classes.Favourite;
import com.prisanex.yletterwallpaper.Classes.GlobleFun;
import com.prisanex.yletterwallpaper.Classes.InterstitialAds;
import com.prisanex.yletterwallpaper.Classes.LoadMoreImage;
import com.prisanex.yletterwallpaper.Classes.ModelImage;
import com.prisanex.yletterwallpaper.Classes.SubCategory_Adapter;
import com.prisanex.yletterwallpaper.Classes.Unity_Ads;
import com.unity3d.ads.UnityAds;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavigation extends AppCompatActivity {
    public static String ad_inter = "Interstitial_Android";
    public static String ad_banner = "Banner_Android";
    /**
     * This is the base address for every request; loadMore appends "GetImages.php?page=N" to it.
     */
    public static String api_url = "http://wallpapers.example/api/";

    /**
     * This list is passed to the adapter. A trailing null stands for the loading row while a page
     * is on its way.
     */
    List<ModelImage> imageList = new ArrayList<>();
    LoadMoreImage loadMoreImage;
    RequestQueue queue;
    Unity_Ads unity_ads;
    Favourite favourite;
    /**
     * This is the next page to fetch, starting at 1. It moves on only after a successful response.
     */
    int page = 1;
    /**
     * This is set while a request runs. It stays set after an empty page or an error, which blocks
     * every later loadMore from scrolling.
     */
    boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        favourite = new Favourite(this);

        // The ads are set up before the network check, so the banner and interstitial load even
        // when the grid is never built.
        UnityAds.initialize(getApplicationContext(), "YOUR_GAME_ID", false);
        unity_ads = new Unity_Ads(this);
        unity_ads.loadAD();
        unity_ads.ShowBanner(findViewById(R.id.wrapperBanner));
        new InterstitialAds().LoadIAd(this);

        // Without a network the method returns before the adapter and queue exist, so loadMore is
        // never reached.
        if (!GlobleFun.isNetworkAvailable(this)) {
            GlobleFun.showAlert(this);
            return;
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The loading row spans both columns and every other row takes one. For example,
                // with 6 images and a null at position 6, position 6 gets span 2.
                return LoadMoreImage.getItemViewTyp(position) == LoadMoreImage.VIEW_TYPE_LOADING ? manager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        loadMoreImage = new LoadMoreImage(this, imageList);
        recyclerView.setAdapter(loadMoreImage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires only when the last entry is fully visible, which is the null loading
                // row during a load. isLoading keeps repeated scroll events from sending more
                // requests.
                if (!isLoading && manager.findLastCompletelyVisibleItemPosition() == imageList.size() - 1) {
                    loadMore();
                }
            }
        });
        // The queue must exist before the first loadMore, which adds its request to it.
        queue = Volley.newRequestQueue(this);
        loadMore();
    }

    private void loadMore() {
        isLoading = true;
        imageList.add(null);
        loadMoreImage.notifyItemInserted(imageList.size() - 1);
        queue.add(new JsonArrayRequest(api_url + "GetImages.php?page=" + page, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // This removes the placeholder added by loadMore. It is still the last entry,
                // because isLoading blocks a second load meanwhile.
                imageList.remove(imageList.size() - 1);
                for (int i = 0; i < response.length(); i++) {
                    JSONObject item = response.optJSONObject(i);
                    // The field names follow the server's JSON: "imaglarge" is the large image and
                    // "img_small" the small one. A missing field gives "" from optString.
                    ModelImage image = new ModelImage(item.optString("id"), item.optString("imaglarge"), item.optString("img_small"));
                    image.setCname(item.optString("cname"));
                    imageList.add(image);
                }
                loadMoreImage.notifyDataSetChanged();
                // For example, page 1 with 6 items moves page to 2 and clears isLoading. A later
                // [] leaves isLoading set for good.
                page++;
                // an empty page is the last one: loading stops there
                isLoading = response.length() == 0;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // isLoading stays set, so a failing server is not asked again and again
                imageList.remove(imageList.size() - 1);
                loadMoreImage.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen shows an interstitial. If the favourites are on display, they
        // are then reloaded, so marks changed in ActivityDisplayImage appear.
        unity_ads.ShowInterstitial();
        if (findViewById(R.id.rv_fav).getVisibility() == View.VISIBLE) {
            showFavourites(null);
        }
    }

    /**
     * This only swaps visibility, so the grid keeps the pages it has already loaded.
     */
    public void showWallpapers(View view) {
        findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        findViewById(R.id.rv_fav).setVisibility(View.GONE);
    }

    public void showFavourites(View view) {
        // The list is rebuilt from the store at each call. GTITLE fills the first ModelImage
        // argument, the one the grid fills with the id, and GIMAGE and GIMAGE_SML fill the large
        // and small slots.
        List<ModelImage> favList = new ArrayList<>();
        Cursor cursor = favourite.getAllFavData();
        while (cursor.moveToNext()) {
            // columns: GID, GTITLE, GIMAGE_SML, GIMAGE
            favList.add(new ModelImage(cursor.getString(1), cursor.getString(3), cursor.getString(2)));
        }
        cursor.close();
        RecyclerView rv_fav = findViewById(R.id.rv_fav);
        rv_fav.setAdapter(new SubCategory_Adapter(this, favList));
        rv_fav.setVisibility(View.VISIBLE);
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
    }
}
