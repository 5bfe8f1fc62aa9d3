// Plain stand-in for the Tapsell ad SDK's reward callback; the stand-in TapsellAd.show reports
// every shown ad as completed.
package ir.tapsell.sdk;

public interface TapsellRewardListener {

    void onAdShowFinished(TapsellAd ad, boolean completed);
}
