/*
 * Shows one wallpaper named by the launching intent's extras, lets the user mark or unmark it as a
 * favourite, and shows an interstitial ad each time it opens. The name in "img_name" is both the
 * title and the favourite key, and both image addresses are stored with a favourite so the main
 * screen can reopen it later.
 */
package com.prisanex.yletterwallpaper;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.prisanex.yletterwallpaper.Classes.Favourite;
import com.prisanex.yletterwallpaper.Classes.InterstitialAds;

public class ActivityDisplayImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        final String small_img = getIntent().getStringExtra("small_img");
        final String img_name = getIntent().getStringExtra("img_name");
        final String large_img = getIntent().getStringExtra("large_img");

        ((TextView) findViewById(R.id.txt_name)).setText(img_name);
        // The small image is shown as a thumbnail until the large one has loaded and replaces it.
        Glide.with(this)
                .load(large_img)
                .thumbnail(Glide.with(this).load(small_img))
                .into((ImageView) findViewById(R.id.img_large));

        final Favourite favourite = new Favourite(this);
        CheckBox chk_fav = findViewById(R.id.chk_fav);
        // The box is set before the listener is attached, so restoring a stored favourite does not
        // call addToFav again.
        chk_fav.setChecked(favourite.isFavourite(img_name));
        chk_fav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    favourite.addToFav(img_name, small_img, large_img);
                } else {
                    favourite.removeFromFav(img_name);
                }
            }
        });

        InterstitialAds.ShowIAd(this);
    }
}
