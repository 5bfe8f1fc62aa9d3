// Plain stand-in for the Appodeal ad SDK's rewarded video callbacks; the stand-in Appodeal never
// reports a failed load or an expiry.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {

    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoClosed(boolean finished);

    void onRewardedVideoExpired();
}
