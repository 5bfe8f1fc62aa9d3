/*
 * Shows the user's transaction list fetched from the server as soon as the screen is created, with
 * a back button that acts like the system back. onCreate binds the views, shows the progress bar
 * and enqueues searchTransactions. On a 2xx reply the callback installs a linear layout manager
 * and a PaymentAdapter over the body's result list. A non-2xx reply leaves the list empty with no
 * message, while a network failure shows a toast; the progress bar is hidden in all three cases.
 */
package com.app.live.game.layout;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.adapter.PaymentAdapter;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.PaymentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity  extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.back)
    ImageView back;

    private PaymentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        Controller.getInstance().getApi().getApiService().searchTransactions().enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if(response.isSuccessful()){
                    recyclerView.setLayoutManager(new LinearLayoutManager(PaymentActivity.this));
                    // The adapter receives the body's result list directly, together with this
                    // activity as its context; a 2xx reply is expected to carry a body.
                    adapter = new PaymentAdapter(response.body().result, PaymentActivity.this);
                    recyclerView.setAdapter(adapter);
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PaymentActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
