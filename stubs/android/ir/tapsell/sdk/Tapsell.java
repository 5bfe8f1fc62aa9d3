// Plain stand-in for the Tapsell ad SDK (ir.tapsell.sdk.Tapsell): no network, no real ads;
// requestAd serves a rewarded ad at once and the reward listener is kept for TapsellAd.show.
package ir.tapsell.sdk;

import android.content.Context;
import android.util.Log;

public class Tapsell {

    private static volatile TapsellRewardListener rewardListener;

    public static void initialize(Context context, String appKey) {
        Log.d("Tapsell", "initialize (stand-in)");
    }

    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    static TapsellRewardListener getRewardListener() {
        return rewardListener;
    }

    /** Serves a rewarded ad synchronously through listener.onAdAvailable; options are ignored. */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
            TapsellAdRequestListener listener) {
        listener.onAdAvailable(new TapsellAd(true));
    }
}
