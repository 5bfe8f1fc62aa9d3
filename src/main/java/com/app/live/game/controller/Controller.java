/*
 * Application subclass that runs once per process start. It records itself for getInstance(),
 * initializes the Tapsell SDK, the default Calligraphy font and Hawk storage, and seeds the
 * "UCLAIM" and "USERNAME" keys. Screens reach the server through getInstance().getApi(), which
 * creates the ApiClient on first call and then reuses it.
 */
package com.app.live.game.controller;

import android.support.multidex.MultiDexApplication;

import com.app.live.game.R;
import com.app.live.game.api.ApiClient;
import com.orhanobut.hawk.Hawk;

import ir.tapsell.sdk.Tapsell;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Controller extends MultiDexApplication {

    private static ApiClient api;
    private static Controller instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        Tapsell.initialize(this, "YOUR_TAPSELL_APP_KEY");

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile.ttf")
                .setFontAttrId(R.attr.fontPath).build());

        Hawk.init(this).build();

        // Writing only when the key is absent keeps values that earlier sessions stored.
        if (Hawk.contains("UCLAIM")== false)
            Hawk.put("UCLAIM", "-1");

        if (Hawk.contains("USERNAME")== false)
            Hawk.put("USERNAME", "");

    }

    public ApiClient getApi() {
        if (api == null) {
            api = new ApiClient();
        }
        return api;
    }

    public synchronized static Controller getInstance() {
        return instance;
    }

}
