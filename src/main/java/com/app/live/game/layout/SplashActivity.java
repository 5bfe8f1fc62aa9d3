/*
 * Shows a splash layout for 1.4 seconds and then routes the user. A saved UCLAIM longer than five
 * characters counts as signed in and leads to a version check with the server; anything else goes
 * to MobileActivity. The version check sends the installed version name. A forced-update flag
 * opens a non-cancellable update dialog, a 401 clears UCLAIM and returns to MobileActivity, and
 * other replies, errors and failures open LeaderBoardActivity. Every switch to another screen of
 * the app finishes the splash first.
 */
package com.app.live.game.layout;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.UpdateAnswer;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity{

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @BindView(R.id.txtText)
    TextView txtText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);



        // A Handler created in onCreate posts to the main thread, so checkLoginAndNavigate runs
        // there 1400 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLoginAndNavigate();
            }
        }, 1400);


    }

    /**
     * Returns null when the package can't be found; the version text sent to the server then ends
     * in the word null.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The message is the not-updated text, a space and newVersionName. setCancelable(false) stops
     * back presses and outside taps from dismissing it, so the update button is the only way out.
     */
    public void showUpdateDialog(String newVersionName, String Age){
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));

        builder.setTitle(getString(R.string.update_title));

        builder.setMessage( getString(R.string.you_are_not_updated)+" "+newVersionName);

        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update_it, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no app can open the store page, a toast is shown instead; either way the
                // dialog closes and the splash stays behind it.
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/live.app.com.game/")));
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0627\u0632 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0646\u06cc\u062f",Toast.LENGTH_LONG).show();
                }
                dialog.cancel();
            }
        });



        builder.show();
    }
    private void checkAppVersion(){


        try
        {
            String textVersion = "Android  ver/"+ getVersionName();
            Controller.getInstance().getApi().getApiService().getAppConfig(textVersion).enqueue(new Callback<UpdateAnswer>() {
                @Override
                public void onResponse(Call<UpdateAnswer> call, Response<UpdateAnswer> response) {
                    if (response.isSuccessful()) {
                        UpdateAnswer result = response.body();
                        // A 2xx reply without a body takes neither branch, so the splash stays on
                        // screen and nothing navigates.
                        if (result != null) {
                            // Only a case-insensitive true shows the dialog; null or any other
                            // value goes on to the leaderboard.
                            if ("true".equalsIgnoreCase(result.getForceUpdate())) {
                                showUpdateDialog(result.getVersion(), "");
                            } else {
                               openLeaderBoard();
                            }
                        }
                    }else {
                        if (response.code() == 401){
                            Hawk.put("UCLAIM", null);
                            Intent intent = new Intent(SplashActivity.this, MobileActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        }else {
                            // Other error codes reach LeaderBoardActivity with a toast. An error
                            // body that can't be read or doesn't parse as JSON is only printed.
                            try {
                                String error = response.errorBody().string();
                                JSONObject json = new JSONObject(error);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(getApplicationContext(), R.string.error_checking_app_version, Toast.LENGTH_SHORT).show();
                            openLeaderBoard();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateAnswer> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), R.string.error_checking_app_version, Toast.LENGTH_SHORT).show();
                    openLeaderBoard();
                }
            });
        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), R.string.error_checking_app_version, Toast.LENGTH_SHORT).show();
            openLeaderBoard();
        }
    }


    private void checkLoginAndNavigate() {

        String uclaim = Hawk.get("UCLAIM");
        // For example, a five-character value goes to MobileActivity, while a six-character one
        // leads to the version check.
        if (uclaim != null && uclaim.length() > 5) {
           checkAppVersion();
        } else {
            Intent intent = new Intent(this, MobileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }
    }


    private void openLeaderBoard(){
        Intent intent = new Intent(this, LeaderBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish() runs before startActivity so that going back from the next screen doesn't land
        // on the splash.
        finish();
        startActivity(intent);
    }
}
