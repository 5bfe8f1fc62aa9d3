/*
 * Lets the user type a question and three answer texts and sends them to the server as one
 * suggestion, closing the screen once the server accepts it. ButterKnife injects the views in
 * onCreate. The send button builds the request, and Retrofit delivers the result asynchronously to
 * a callback. Both callback paths hide the progress bar again.
 */
package com.app.live.game.layout;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.SuggestQuestion;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestQuestionActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.q)
    EditText q;
    @BindView(R.id.a)
    EditText a;
    @BindView(R.id.b)
    EditText b;
    @BindView(R.id.c)
    EditText c;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_question);
        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout; before this call every bound field is null.
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The arguments go in the order q, a, b, c, exactly as typed into the four fields.
                SuggestQuestion suggestQuestion = new SuggestQuestion(
                        q.getText().toString(),
                        a.getText().toString(),
                        b.getText().toString(),
                        c.getText().toString());

                progressBar.setVisibility(View.VISIBLE);

                // enqueue runs the request off the main thread, and Retrofit on Android posts both
                // callbacks back to the main thread, so the callbacks below may touch views.
                Controller.getInstance().getApi().getApiService().suggestQuestion(suggestQuestion).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

                        // Only a 2xx status counts as accepted; any other status keeps the screen
                        // open with no message, and the progress bar is still hidden below.
                        if (response.isSuccessful()) {
                            Toast.makeText(SuggestQuestionActivity.this, "سوال پیشنهادی شما ثبت شد", Toast.LENGTH_SHORT).show();
                            // finish() only schedules the close, so the progress bar update after
                            // this block still runs.
                            finish();
                        }

                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        progressBar.setVisibility(View.GONE);

                        // onFailure covers network errors and failures to build or read the call,
                        // not HTTP error statuses, which arrive in onResponse.
                        Toast.makeText(SuggestQuestionActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }


}
