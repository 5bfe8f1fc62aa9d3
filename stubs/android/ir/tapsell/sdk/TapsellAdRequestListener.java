// Plain stand-in for the Tapsell ad SDK's ad request callbacks; the stand-in Tapsell.requestAd
// only ever calls onAdAvailable.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {

    void onError(String error);

    void onAdAvailable(TapsellAd ad);

    void onNoAdAvailable();

    void onNoNetwork();

    void onExpiring(TapsellAd ad);
}
