/*
 * Withdrawal screen. It shows the balance and total income passed in as intent extras. On send, it
 * requires a balance of at least 20000 and a card number of exactly 16 characters after trimming,
 * then posts name, family and number to the withdraw endpoint. Success closes the screen, while a
 * server error keeps it open with a message. Any item in the popup menu behind the more icon opens
 * PaymentActivity.
 */
package com.app.live.game.layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.Credit;
import com.app.live.game.util.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.family)
    EditText family;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.appImageView)
    ImageView more;

    /**
     * Both values stay 0 when the intent has no extras, so send then always fails the minimum
     * check.
     */
    int creditValue;
    int scoreValue;
    PopupMenu moreMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent CREDIT reads as a zero
            // balance.
            creditValue = extras.getInt("CREDIT");
            scoreValue = extras.getInt("SCORE");

            credit.setText("موجودی : " + AppUtils.localizeDigits(AppUtils.formatNumber(creditValue + "")));
            score.setText("درآمد کل : " + AppUtils.localizeDigits(AppUtils.formatNumber(scoreValue + "")));
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The menu is built once, and each tap on the icon attaches a fresh item listener that
        // replaces the previous one.
        moreMenu = new PopupMenu(this, more);
        moreMenu.getMenuInflater().inflate(R.menu.menu_more, moreMenu.getMenu());

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses the balance from the intent, not a fresh server value. For
                // example, 19999 is rejected and 20000 passes.
                if(creditValue < 20000){
                    Toast.makeText(CreditActivity.this, "حداقل اعتبار مجاز ۲۰,۰۰۰ تومان می باشد", Toast.LENGTH_SHORT).show();
                }else {

                    // trim removes only leading and trailing spaces, so a number typed with inner
                    // spaces exceeds 16 characters and is rejected. The characters are not checked
                    // to be digits.
                    if(number.getText().toString().trim().length() != 16){
                        Toast.makeText(CreditActivity.this, "شماره کارت صحیح نیست", Toast.LENGTH_SHORT).show();
                    }else {

                        // Name and family are sent as typed, while only the card number is
                        // trimmed.
                        Credit creditObject = new Credit(name.getText().toString(), family.getText().toString(), number.getText().toString().trim());
                        progressBar.setVisibility(View.VISIBLE);

                            Controller.getInstance().getApi().getApiService().withdraw(creditObject).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful()) {
                                        Toast.makeText(CreditActivity.this, "درخواست شما ثبت شد", Toast.LENGTH_SHORT).show();
                                        // On success the screen closes. The spinner line after
                                        // this still runs, because finish does not return early.
                                        finish();
                                    } else {
                                        Toast.makeText(CreditActivity.this, "در ارسال اطلاعات کارت خطایی رخ داده است", Toast.LENGTH_SHORT).show();
                                    }
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(CreditActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                                }
                            });

                    }
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                moreMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The clicked item is not inspected, so every menu entry leads to
                        // PaymentActivity.
                        startActivity(new Intent(CreditActivity.this, PaymentActivity.class));
                        return true;
                    }
                });

                moreMenu.show();
            }
        });

    }

}
