/*
 * Wraps Unity Ads for a banner and an interstitial, both tied to the activity given to the
 * constructor. loadAD fetches the interstitial placement and sets a ready flag once it has loaded.
 * ShowInterstitial shows the ad only when that flag is set, clears the flag first, and reloads
 * after the ad completes or fails to show. ShowBanner creates a banner, loads it and adds it to
 * the given layout, with a listener that only logs.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.prisanex.yletterwallpaper.ActivityNavigation;

@SuppressWarnings("ALL")
public class Unity_Ads {
    /**
     * Static, so each new Unity_Ads replaces the activity that every instance uses for banners and
     * interstitials.
     */
    static Activity activity;
    /**
     * Shared ready flag, true only between a successful load and the next show.
     */
    static boolean m_IsReady =false;

    public Unity_Ads(Activity activity){
        this.activity=activity;
    }

    public void  loadAD(){
        UnityAds.load(ActivityNavigation.ad_inter, new IUnityAdsLoadListener(){
            @Override public void onUnityAdsAdLoaded(String placementId) {
                m_IsReady=true;
            }
            @Override public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // A failed load leaves the flag false, so ShowInterstitial does nothing until a
                // later loadAD succeeds.
                Log.d("LOGTAG","Interstitial: "+placementId);
            }
        });
    }

    public void ShowBanner(RelativeLayout WrapperBanner){
        // Each call creates a new 320 by 50 banner and adds it to the layout.
        BannerView bottomBanner = new BannerView(activity, ActivityNavigation.ad_banner, new UnityBannerSize(320, 50));
        bottomBanner.setListener(bannerListener);
        bottomBanner.load();
        WrapperBanner.addView(bottomBanner);

    }

    /**
     * Set when the object is constructed, so it is already in place when ShowBanner attaches it.
     */
    private BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
            Log.d("LOGTAG","onBannerLoaded: "+bannerView.getPlacementId());
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            Log.d("LOGTAG","Unity Ads failed to load banner for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
            Log.d("LOGTAG","onBannerClick: "+bannerView.getPlacementId());
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            Log.d("LOGTAG","onBannerLeftApplication: "+bannerView.getPlacementId());
        }
    };

    public void ShowInterstitial(){

        if (m_IsReady){
            // Cleared before showing, so a second call while this ad is on screen does nothing.
            m_IsReady=false;

            UnityAds.show(activity, ActivityNavigation.ad_inter, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    Log.d("LOGTAG","AdsShowInter: "+placementId);
                    loadAD();
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    Log.d("LOGTAG","AdsShowstartInter: "+placementId);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    Log.d("LOGTAG","AdsShowcliInter: "+placementId);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    Log.d("LOGTAG","AdsShowcomplInter: "+placementId);
                    // Reloading here prepares the next interstitial for the following call.
                    loadAD();
                }
            });
        }

    }





}
