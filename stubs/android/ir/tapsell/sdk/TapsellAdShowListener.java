// Plain stand-in for the Tapsell ad SDK's show callbacks; the stand-in TapsellAd.show calls
// onOpened and then onClosed at once.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {

    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
