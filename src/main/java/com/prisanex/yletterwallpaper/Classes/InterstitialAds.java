/*
 * Loads one AdMob interstitial into a static slot and shows it on demand. LoadIAd fills
 * mInterstitialAd asynchronously. ShowIAd shows the ad only if the slot is filled, then empties it
 * and starts the next load, so each loaded ad is shown once.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prisanex.yletterwallpaper.ActivityNavigation;

@SuppressWarnings("ALL")
public class InterstitialAds {
    Context context;
    /**
     * Static, so a load started from any instance fills the slot that the static ShowIAd reads;
     * null means no ad is ready.
     */
    public static InterstitialAd mInterstitialAd;
    public void LoadIAd(Context cntxt) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(cntxt, ActivityNavigation.ad_inter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        // A failed load leaves the slot empty, so ShowIAd only logs until a later
                        // load succeeds.
                        mInterstitialAd = null;
                    }

                });
    }
    public static void ShowIAd(Activity context) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(context);
            mInterstitialAd = null;
            new InterstitialAds().LoadIAd(context);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
