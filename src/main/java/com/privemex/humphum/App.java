/*
 * Application subclass that, at process start, stores the application context in a static field,
 * initializes the push SDK, installs a Calligraphy interceptor into ViewPump so inflated text
 * views get a default font, and replaces the default version fields with values from the package
 * manager. Other classes read its static fields as global state: CustomGame checks nutSelected
 * before sending a move, and isNetworkAvailable depends on appContext having been set by onCreate.
 */
package com.privemex.humphum;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pushpole.sdk.PushPole;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import io.github.inflationx.viewpump.ViewPump;

public class App extends Application {

    /**
     * These defaults hold until onCreate reads the installed package info, and they stay in place
     * if that lookup throws.
     */
    public static String packageName = "com.privemex.humphum";
    public static String versionName = "1.0.0";
    public static int versionCode = 1;
    /**
     * The ad fields start at 0 and empty strings, and this class never assigns them.
     */
    public static int activeAds = 0;
    public static String titleAds = "";

    public static String descAds = "";
    public static String iconAds = "";
    public static String picAds = "";
    public static String btnAds = "";
    public static String urlAds = "";

    /**
     * Shared flag that CustomGame's tap handler requires to be true before it sends a move.
     */
    public static boolean nutSelected = false;

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        // مقداردهی اولیه SDK نوتیفیکیشن
        PushPole.initialize(appContext = getApplicationContext(), true);

        // تنظیم فونت پیش‌فرض
        ViewPump.Builder builder = ViewPump.builder();
        CalligraphyInterceptor calligraphyInterceptor = new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/sepahbod.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
        builder.addInterceptor(calligraphyInterceptor);
        ViewPump.init(builder.build());

        // بارگذاری اطلاعات نسخه
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns false when there is no active network or it is not connected. It also returns false
     * when any exception occurs, such as appContext still being null before onCreate.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }
}
