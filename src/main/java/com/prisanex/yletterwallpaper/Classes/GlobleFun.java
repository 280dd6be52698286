/*
 * Static helpers shared by the screens: a network check, a no-connection dialog that closes the
 * screen, and a check for whether a given app package is installed.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

public class GlobleFun {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when there is no active network or that network is not connected.
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }

    public static void showAlert(Activity activity) {
        AlertDialog.Builder alertDiaBuilder = new AlertDialog.Builder(activity);
        alertDiaBuilder.setTitle("No Network Connection");
        alertDiaBuilder.setMessage("Please turn on internet connection to continue").setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismissing also finishes the calling activity, so the user can't stay on that
                // screen offline.
                activity.finish();
            }
        });
        AlertDialog alertDialog = alertDiaBuilder.create();
        alertDialog.show();
    }

    public static Boolean checkFbInstalled(Context context){
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, and
            // the catch turns that into false.
            pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }



}
