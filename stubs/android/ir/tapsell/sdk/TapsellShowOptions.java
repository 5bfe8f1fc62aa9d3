// Plain stand-in for the Tapsell ad SDK's show options: only holds the values, which the
// stand-in TapsellAd.show ignores.
package ir.tapsell.sdk;

public class TapsellShowOptions {

    private boolean backDisabled;
    private boolean immersiveMode;
    private boolean showDialog;
    private int rotationMode;

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }
}
