// Plain stand-in for the Tapsell ad SDK's request options: only holds the cache type, which the
// stand-in Tapsell.requestAd ignores.
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {

    private int cacheType;

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }
}
