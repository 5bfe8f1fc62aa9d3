// Plain stand-in for the Appodeal ad SDK (com.appodeal.ads.Appodeal): no network, no real ads;
// cache() reports a loaded rewarded video at once and show() reports a full, rewarded view.
package com.appodeal.ads;

import android.app.Activity;

import com.appodeal.ads.utils.Log;

public class Appodeal {

    public static final int REWARDED_VIDEO = 1;

    private static volatile RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void setLogLevel(Log.LogLevel logLevel) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void disableWriteExternalStoragePermissionCheck() {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /** Reports onRewardedVideoLoaded(false) synchronously for a rewarded video request. */
    public static void cache(Activity activity, int adTypes) {
        RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
        if ((adTypes & REWARDED_VIDEO) != 0 && callbacks != null) {
            callbacks.onRewardedVideoLoaded(false);
        }
    }

    /** Reports shown, finished (10 "coins") and closed(true) synchronously for a rewarded video. */
    public static void show(Activity activity, int adTypes) {
        RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
        if ((adTypes & REWARDED_VIDEO) != 0 && callbacks != null) {
            callbacks.onRewardedVideoShown();
            callbacks.onRewardedVideoFinished(10, "coins");
            callbacks.onRewardedVideoClosed(true);
        }
    }
}
