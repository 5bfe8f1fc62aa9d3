/*
 * Collects a phone number, checks it locally, and asks the server to send a code to it before
 * handing over to VerifyCodeActivity. The click listener set in onCreate rejects an empty field.
 * submitMobile then rejects numbers that AppUtils.isValidMobile refuses and posts the number,
 * wrapped in a Mobile, through the shared Controller's API service. The request runs
 * asynchronously: the progress bar is shown before enqueueing and hidden in either callback. The
 * number reaches the next screen as the MOBILE extra.
 */
package com.app.live.game.layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.Mobile;
import com.app.live.game.model.RawResponse;
import com.app.live.game.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileActivity extends BaseActivity {

    @BindView(R.id.login)
    Button login;

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);

        // Binding must follow setContentView because ButterKnife looks each annotated field up in
        // the inflated layout, and it throws on the first view it can't find.
        ButterKnife.bind(this);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String number = mobile.getText().toString();
                // An empty field stops here with a toast, so submitMobile only gets non-empty
                // text. Whitespace is not trimmed, so spaces-only input passes on to the format
                // check.
                if (number.isEmpty()) {
                    Toast.makeText(MobileActivity.this, "\u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitMobile(number);
            }
        });
    }


    private void submitMobile(final String number) {

        if (!AppUtils.isValidMobile(number)){
            Toast.makeText(MobileActivity.this, "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0646\u0627 \u0645\u0639\u062a\u0628\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_SHORT).show();
            return;
        }

        // This local Mobile shadows the mobile EditText field for the rest of the method.
        Mobile mobile = new Mobile(number);

        progressBar.setVisibility(View.VISIBLE);
        Controller.getInstance().getApi().getApiService().sendCode(mobile).enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(Call<RawResponse> call, Response<RawResponse> response) {
                // A non-2xx reply shows its code and leaves the user on this screen.
                if (response.isSuccessful()){

                    Intent intent = new Intent(MobileActivity.this, VerifyCodeActivity.class);
                    intent.putExtra("MOBILE", number);
                    startActivity(intent);
                } else {
                    Toast.makeText(MobileActivity.this, " \u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631 " + String.valueOf(response.code()), Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<RawResponse> call, Throwable t) {
                Toast.makeText(MobileActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }


}
