/*
 * Lets the user pick a username and enter an invite code, checking the name with the server while
 * they type and submitting both once the name is accepted. A TextWatcher debounces edits and posts
 * a UsernameEvent through EventBus. The activity is registered only between onStart and onStop,
 * receives that event on the main thread and asks the server whether the name exists. The reply
 * sets usernameAvailable, which the send path reads before calling defineIntroduceCode. On success
 * the username is stored with Hawk and the leaderboard opens.
 */
package com.app.live.game.layout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.IntroduceCode;
import com.app.live.game.model.RawResponse;
import com.app.live.game.model.Username;
import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsernameActivity extends AppCompatActivity {
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.invite_code)
    EditText inviteCode;

    /**
     * Holds the debouncing watcher attached to the username field; its Timer state lives inside
     * the anonymous class.
     */
    TextWatcher textWatcher;

    /**
     * Result of the latest completed availability check; it starts false, so sending is refused
     * until a check has reported the name as free.
     */
    boolean usernameAvailable;

    /**
     * Carries the text to check from the Timer's background thread to the main thread through
     * EventBus.
     */
    public static class UsernameEvent {
        public UsernameEvent(String username) {
            this.username = username;
        }

        public String username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        ButterKnife.bind(this);
        usernameAvailable = false;

        // Checks the typed name once typing has paused for a second
        textWatcher = new TextWatcher() {

            // Each java.util.Timer owns one background thread; replacing it is how a pending check
            // is dropped.
            private Timer timer = new Timer();
            private final long delayMillis = 1000;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Cancelling discards the check scheduled by the previous keystroke, so typing
                // "abc" quickly yields a single event with "abc" about one second after the last
                // key, not three events.
                timer.cancel();
                timer = new Timer();

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread, so no views are touched here; editable is read
                        // when the task fires, so the event carries the text as it is then.
                        EventBus.getDefault().post(new UsernameEvent(editable.toString()));
                    }
                }, delayMillis);

            }
        };
        username.addTextChangedListener(textWatcher);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String usernameText = username.getText().toString();
                // Length rule: empty input gets one message, 1 or 2 characters get another, and 3
                // or more go on, so "ab" is rejected and "abc" is submitted.
                if (usernameText.isEmpty()) {
                    Toast.makeText(UsernameActivity.this, "نام کاربری را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else if (usernameText.length() < 3) {
                    Toast.makeText(UsernameActivity.this, "نام کاربری باید بیشتر از سه حرف باشد", Toast.LENGTH_SHORT).show();
                } else {
                    submitUsername();
                }
            }
        });
    }

    private void submitUsername() {

        // Availability comes from the asynchronous check, so a send before any reply, or after a
        // "taken" reply, stops here with a toast.
        if (!usernameAvailable) {
            Toast.makeText(this, "نام کاربری تکراری است", Toast.LENGTH_SHORT).show();
            return;
        }

        IntroduceCode code = new IntroduceCode(username.getText().toString(), inviteCode.getText().toString());
        // Username and invite code travel together in one request body; the call is only built
        // here and starts at enqueue below.
        Call<RawResponse> call = Controller.getInstance().getApi().getApiService().defineIntroduceCode(code);

        progressBar.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(final Call<RawResponse> call, final Response<RawResponse> response) {

                if (response.isSuccessful()) {
                    Intent intent = new Intent(UsernameActivity.this, LeaderBoardActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
                    // LeaderBoardActivity in the task, and finish() removes this screen from the
                    // back stack first.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    // The EditText still holds the name after finish(), because the activity is
                    // not destroyed until later.
                    Hawk.put("USERNAME", username.getText().toString());
                    startActivity(intent);
                } else {
                    // For non-2xx replies the HTTP status is appended to the message, so a 400
                    // reply ends the text with "400".
                    Toast.makeText(UsernameActivity.this, "خطا در ثبت یا کد معرفی قابل قبول نیست " + String.valueOf(response.code()), Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<RawResponse> call, final Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(UsernameActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the screen
        // is stopped find no subscriber and are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery is needed because checkUsername updates views, while the event is posted from
     * the Timer thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsernameEvent event) {
        checkUsername(event.username);
    }

    private void checkUsername(String name) {
        Username username = new Username(name);
        Call<RawResponse> call = Controller.getInstance().getApi().getApiService().checkUserExists(username);

        progressBar.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(final Call<RawResponse> call, final Response<RawResponse> response) {

                // A non-2xx reply leaves usernameAvailable at whatever the previous check set.
                if (response.isSuccessful()) {
                    // "true" means the name is already taken
                    if (response.body().message.equalsIgnoreCase("true")) {
                        UsernameActivity.this.username.setError("نام کاربری موجود می باشد");
                        usernameAvailable = false;
                    } else {
                        // Any message other than a case-insensitive "true" lands here and marks
                        // the name free, not only "false".
                        Toast.makeText(UsernameActivity.this, "نام کاربری قابل قبول می باشد", Toast.LENGTH_SHORT).show();
                        usernameAvailable = true;
                    }
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<RawResponse> call, final Throwable t) {
                // A failed check leaves usernameAvailable unchanged.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(UsernameActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
