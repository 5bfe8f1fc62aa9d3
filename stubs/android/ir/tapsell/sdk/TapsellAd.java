// Plain stand-in for the Tapsell ad SDK's TapsellAd: shows nothing; show() reports opened, closed
// and then a completed view to the listener set with Tapsell.setRewardListener.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {

    private final boolean rewarded;

    TapsellAd(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isRewardedAd() {
        return rewarded;
    }

    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        if (listener != null) {
            listener.onOpened(this);
            listener.onClosed(this);
        }
        TapsellRewardListener rewardListener = Tapsell.getRewardListener();
        if (rewardListener != null) {
            rewardListener.onAdShowFinished(this, true);
        }
    }
}
