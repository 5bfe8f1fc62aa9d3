/*
 * Takes the SMS activation code for a mobile number passed in the launching intent, verifies it
 * with the server and stores the session claim. A two-minute countdown starts in onCreate. When it
 * ends, a reload view appears that restarts the countdown and asks the server to send a new code.
 * Any String posted on EventBus while the activity is started is written into the code field.
 * After a successful check, a response code of 201 leads to UsernameActivity, and any other code
 * leads to the leaderboard.
 */
package com.app.live.game.layout;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.Mobile;
import com.app.live.game.model.RawResponse;
import com.app.live.game.model.VerifyCode;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.verify_button)
    Button verifyButton;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout3)
    View reload;
    @BindView(R.id.time)
    TextView time;
    /**
     * Replaced on each startCountdown call; onDestroy cancels the instance created last.
     */
    private CountDownTimer countDownTimer;

    /**
     * Read from the MOBILE extra; it stays null when the intent carries no extras, and it is then
     * passed as null in both requests.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_verify);
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mobile = b.getString("MOBILE");
        }

        // Asks for RECEIVE_SMS at once with request code 1, the code that
        // onRequestPermissionsResult matches.
        requestSmsPermission();

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submitCode();
            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The countdown restarts before the resend request, so it runs whether or not the
                // resend succeeds.
                startCountdown();
                resendCode();
                reload.setVisibility(View.GONE);
            }
        });

        startCountdown();
    }

    void startCountdown() {
        // 120000 ms with 1000 ms ticks is two minutes, updating about once per second.
        countDownTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Seconds are what remains after whole minutes: 95000 ms gives minutes 1 and
                // seconds 95 − 60 = 35, shown as "1:35". Seconds are not zero-padded, so 65000 ms
                // shows "1:5".
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - minutes * 60;
                time.setText(minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                time.setText("0");
                // The reload view appears only when the timer ends, and its click handler hides it
                // again.
                reload.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    void submitCode() {
        String code = this.code.getText().toString();

        // Only emptiness is checked locally; the server decides whether the code matches.
        if (code.isEmpty()) {
            Toast.makeText(this, "کد فعال سازی را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        }

        VerifyCode verifyCode = new VerifyCode(mobile, code);

        progressBar.setVisibility(View.VISIBLE);

        Controller.getInstance().getApi().getApiService().activateLogin(verifyCode).enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(final Call<RawResponse> call, final Response<RawResponse> response) {

                if (response.isSuccessful()) {

                    // The session claim is the value of the first cookie the server sets
                    String header = response.raw().headers().values("Set-Cookie").get(0);
                    // Takes the text between the first "=" and the next ";": a header "x=abc;
                    // Path=/" gives "abc".
                    String uclaim = header.split("=")[1].split(";")[0];
                    // Both values are persisted with Hawk under the keys MOBILE and UCLAIM, so
                    // they outlive this screen.
                    Hawk.put("MOBILE", mobile);
                    Hawk.put("UCLAIM", uclaim);

                    // 201: new user, who still has to pick a username
                    if (response.body().responseCode == 201) {
                        // Unlike the other branch, this screen is not finished, so going back from
                        // the username screen returns here.
                        startActivity(new Intent(VerifyCodeActivity.this, UsernameActivity.class));
                    } else {
                        Intent intent = new Intent(VerifyCodeActivity.this, LeaderBoardActivity.class);
                        // CLEAR_TOP closes activities above an existing LeaderBoardActivity in the
                        // task, and this screen finishes before the start.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(intent);
                    }
                } else {
                    // Any non-2xx status, such as a rejected code, ends here.
                    Toast.makeText(VerifyCodeActivity.this, "کد فعالسازی دریافت نشد", Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<RawResponse> call, final Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(VerifyCodeActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void resendCode() {
        progressBar.setVisibility(View.VISIBLE);

        // The local variable shadows the field; this.mobile is the number the code is resent to.
        Mobile mobile = new Mobile(this.mobile);

        Call<RawResponse> call = Controller.getInstance().getApi().getApiService().sendCode(mobile);

        call.enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(final Call<RawResponse> call, final Response<RawResponse> response) {
                // A 2xx reply shows nothing; the user waits for the new SMS.
                if (!response.isSuccessful())
                    Toast.makeText(VerifyCodeActivity.this, " خطای سرور " + String.valueOf(response.code()), Toast.LENGTH_SHORT).show();

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<RawResponse> call, final Throwable t) {
                Toast.makeText(VerifyCodeActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();

                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // startCountdown always runs in onCreate, so countDownTimer is set here; cancelling stops
        // ticks from reaching views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop() stops code events from arriving while the activity
        // stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * With the default POSTING mode, delivery happens on the poster's thread, so setText here
     * needs the String to be posted from the main thread.
     */
    @Subscribe
    public void onCodeReceived(String smsCode) {
        code.setText(smsCode);
    }

    private void requestSmsPermission() {
        // If requestPermissions throws, a long toast is shown; the user's answer arrives later in
        // onRequestPermissionsResult.
        try {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    1);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "خطا در بررسی دسترسی", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result array means the request was interrupted and is treated like a
                // denial; either way only a toast follows, and the code can still be typed by
                // hand.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(VerifyCodeActivity.this, "دسترسی لازم به پیامک برای برنامه یافت نشد", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
