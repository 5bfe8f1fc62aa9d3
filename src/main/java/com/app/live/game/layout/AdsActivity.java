/*
 * Screen where the user earns or spends peste and credit. onCreate handles a payment-return URI,
 * registers the callbacks of both ad SDKs and wires the buttons, and onResume reloads the profile.
 * Both rewarded-video paths, Tapsell and Appodeal, end in requestAdReward, which reports the view
 * to the server and flashes a reward image. Buying fetches packs into a popup grid. Tapping a pack
 * stores its id and credit price under the Hawk keys SELECTED_PRODUCT and AMOUNT_CREDIT and tries
 * the purchase. A later payment return reads the same keys to verify the transaction and then
 * retries that purchase.
 */
package com.app.live.game.layout;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.adapter.PestePackAdapter;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.PestePack;
import com.app.live.game.model.PestePackResponse;
import com.app.live.game.model.PesteResult;
import com.app.live.game.model.Profile;
import com.app.live.game.model.TransactionCredit;
import com.app.live.game.util.AppUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.utils.Log;
import com.orhanobut.hawk.Hawk;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is built with this activity as its listener, so pack taps in the popup arrive at
 * onPackClick.
 */
public class AdsActivity extends BaseActivity implements PestePackAdapter.OnPackClickListener {

    @BindView(R.id.buy_peste_by_video1)
    ImageView imgBuyPesteVideo1;

    @BindView(R.id.buy_peste_by_video2)
    ImageView imgBuyPesteVideo2;

    @BindView(R.id.activity_ads_requested_credit)
    EditText etxRequestedCredit;

    @BindView(R.id.buy_peste)
    ImageView imgBuyPeste;

    @BindView(R.id.back)
    ImageView imgBack;

    @BindView(R.id.activity_ads_peste_count)
    TextView txtPesteCount;

    @BindView(R.id.increase_credit)
    ImageView imgIncCredit;

    @BindView(R.id.peste_pack_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.peste_pack_popup)
    NestedScrollView viwPopUp;

    @BindView(R.id.peste_pack_list)
    RecyclerView recPesteList;

    @BindView(R.id.peste_pack_close)
    ImageView imgClose;

    @BindView(R.id.peste_reward_msg)
    ImageView peste_reward_msg;

    @BindView(R.id.activity_ads_current_credit)
    TextView txtCurrentCredit;

    /**
     * Created once in setupAds and reused for every popup opening; closing the popup empties it.
     */
    private PestePackAdapter adapter;

    /**
     * Stays 0 unless Hawk holds AMOUNT_CREDIT when a payment return is handled.
     */
    private int creditAmount = 0;
    private int unusedCount = 0;
    private TapsellRewardListener rewardListener;

    /**
     * Passed to Appodeal.initialize in setupAds.
     */
    public String appodealKey = "YOUR_APPODEAL_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads);
        // Binding must come before the calls below, because their callbacks write to bound views
        // such as progressBar and txtCurrentCredit.
        ButterKnife.bind(this);

        handlePaymentReturn();
        setupAds();
        initClickListeners();

    }

    private void setupAds(){

        adapter = new PestePackAdapter(this);

        rewardListener = new TapsellRewardListener() {
            @Override
            public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {
            }
        };

        // The reward listener is registered with Tapsell itself, not with one ad. A reward is
        // asked for only when the ad is a rewarded one and was watched to completion, so a skipped
        // view earns nothing.
        Tapsell.setRewardListener(new TapsellRewardListener() {
            @Override
            public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {
                if (tapsellAd.isRewardedAd() && completed)
                    requestAdReward();
            }
        });

        // With auto-cache off, a video loads only when the second video button calls
        // Appodeal.cache, and onRewardedVideoLoaded shows it at once. Each click therefore drives
        // one load-then-show cycle.
        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, false);
        Appodeal.initialize(AdsActivity.this, appodealKey, Appodeal.REWARDED_VIDEO, false);
        Appodeal.setLogLevel(Log.LogLevel.verbose);
        Appodeal.disableLocationPermissionCheck();
        Appodeal.disableWriteExternalStoragePermissionCheck();
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {
                // Hides the spinner that the click showed, then shows the freshly loaded video
                // right away.
                progressBar.setVisibility(View.GONE);
                Appodeal.show(AdsActivity.this, Appodeal.REWARDED_VIDEO);
                android.util.Log.d("Appodeal", "onRewardedVideoLoaded");
            }

            @Override
            public void onRewardedVideoFailedToLoad() { //Called when rewarded video failed to load
                progressBar.setVisibility(View.GONE);
                android.util.Log.d("Appodeal", "onRewardedVideoFailedToLoad");
                Toast.makeText(AdsActivity.this, "تبلیغی بارگیری نشد", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                android.util.Log.d("Appodeal", "onRewardedVideoShown");
            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {
                android.util.Log.d("Appodeal", "onRewardedVideoFinished");
                // The reward is requested from the finished callback only; onRewardedVideoClosed
                // just logs.
                requestAdReward();
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                android.util.Log.d("Appodeal", "onRewardedVideoClosed");
            }

            @Override
            public void onRewardedVideoExpired() {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AdsActivity.this, "تبلیغ منقضی شده", Toast.LENGTH_SHORT).show();
                android.util.Log.d("Appodeal", "onRewardedVideoExpired");
            }
        });
    }

    /**
     * Shared by both ad networks. The server call carries no amount, so the server decides the
     * reward and the client only shows the message on a 2xx reply. For example, a 500 reply shows
     * the server-error toast followed by 500.
     */
    private void requestAdReward(){
        Controller.getInstance().getApi().getApiService().watchVideo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    showRewardMessage();
                } else {
                    Toast.makeText(AdsActivity.this, " خطای سرور " + String.valueOf(response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AdsActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Acts only when the activity was opened with a data URI. If Status is missing,
     * "OK".equals(null) is false, so the failure toast is shown just as for any other status.
     */
    private void handlePaymentReturn(){
        if (getIntent().getData() != null) {
            if ("OK".equals(getIntent().getData().getQueryParameter("Status"))) {
                String authority = getIntent().getData().getQueryParameter("Authority");

                // onPackClick writes AMOUNT_CREDIT. If the key is absent, creditAmount keeps its
                // initial 0 and 0 is sent for verification.
                if (Hawk.contains("AMOUNT_CREDIT")) {
                    creditAmount = Hawk.get("AMOUNT_CREDIT");
                }

                // Authority is null when the URI has no such parameter, and is sent that way.
                TransactionCredit transactionCredit = new TransactionCredit(creditAmount, authority);

                Controller.getInstance().getApi().getApiService().verifyTransaction(transactionCredit).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Once the server accepts the transaction, the purchase of the pack
                            // stored under SELECTED_PRODUCT is retried.
                            buySelectedProduct();
                        } else {
                            try {
                                // the error body can only be read once
                                String errorBody = response.errorBody().string();
                                JSONObject errorObject = new JSONObject(errorBody);
                                // The raw body text is shown, not a field of the parsed object. A
                                // body that is not valid JSON throws in the JSONObject
                                // constructor, so this toast is skipped and only a stack trace is
                                // printed.
                                Toast.makeText(AdsActivity.this, errorBody, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(AdsActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, "پرداخت انجام نشد", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from onResume and after a successful purchase. The spinner is hidden on every
     * outcome. On a non-2xx reply both labels keep their previous text.
     */
    public void loadProfile() {
        Controller.getInstance().getApi().getApiService().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {

                    Profile profile = response.body();

                    // The credit is first grouped by AppUtils.formatNumber, and its digits are
                    // then localized.
                    txtCurrentCredit.setText(" موجودی: " + AppUtils.localizeDigits(AppUtils.formatNumber(profile.credit + "")));
                    txtPesteCount.setText("تعداد پسته: " + AppUtils.localizeDigits(profile.coin + " عدد"));

                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AdsActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initClickListeners() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsActivity.super.onBackPressed();
            }
        });

        imgBuyPeste.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    // Every outcome below hides this spinner again: success, empty list, error
                    // reply, network failure and the synchronous catch.
                    progressBar.setVisibility(View.VISIBLE);

                    Controller.getInstance().getApi().getApiService().searchMerchandise().enqueue(new Callback<PestePack>() {
                        @Override
                        public void onResponse(Call<PestePack> call, Response<PestePack> response) {

                            if (response.isSuccessful()) {
                                PestePack pestePacks = response.body();

                                // A null body or an empty result list just hides the spinner, with
                                // no message.
                                if (pestePacks != null && pestePacks.getResult().size() > 0) {

                                    List<PesteResult> items = pestePacks.getResult();

                                    // A two-column grid. The layout manager and adapter are
                                    // attached again on each opening, and setPacks replaces the
                                    // previous list.
                                    GridLayoutManager manager = new GridLayoutManager(AdsActivity.this, 2);

                                    recPesteList.setLayoutManager(manager);
                                    recPesteList.setAdapter(adapter);
                                    adapter.setPacks(items);

                                    // The popup becomes visible only if the adapter reports items
                                    // after setPacks.
                                    if (adapter.getItemCount() > 0) {
                                        viwPopUp.setVisibility(View.VISIBLE);
                                    }

                                    progressBar.setVisibility(View.GONE);

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                try {
                                    JSONObject errorObject = new JSONObject(response.errorBody().string());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                // Whatever the error body holds, the user sees the generic
                                // connection message.
                                Toast.makeText(getApplicationContext(), R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<PestePack> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                } catch (Exception ex) {
                    // This catch covers only failures while building or enqueuing the call. The
                    // callbacks run later, outside this try.
                    Toast.makeText(getApplicationContext(), R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

            }
        });

        imgBuyPesteVideo1.setOnClickListener(new View.OnClickListener() {
            // These option objects are fields of the listener, so the same two instances are
            // reused and reconfigured on every click.
            TapsellAdRequestOptions requestOptions = new TapsellAdRequestOptions();
            TapsellShowOptions showOptions = new TapsellShowOptions();

            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                requestOptions.setCacheType(2);

                Tapsell.requestAd(AdsActivity.this, "YOUR_TAPSELL_ZONE_ID", requestOptions, new TapsellAdRequestListener() {
                    @Override
                    public void onError(String error) {
                        android.util.Log.d("AdsActivity: ", error);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AdsActivity.this, "خطا در نمایش تبلیغ ویدئویی", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdAvailable(final TapsellAd ad) {

                        showOptions.setBackDisabled(false);
                        showOptions.setImmersiveMode(true);
                        showOptions.setShowDialog(true);
                        showOptions.setRotationMode(3);

                        // The reward does not come from this show listener but from the Tapsell
                        // reward listener set in setupAds. onOpened only clears the spinner.
                        ad.show(getApplicationContext(), showOptions, new TapsellAdShowListener() {
                            @Override
                            public void onOpened(TapsellAd tapsellAd) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onClosed(TapsellAd tapsellAd) {
                            }
                        });
                    }

                    @Override
                    public void onNoAdAvailable() {
                        android.util.Log.d("AdsActivity: ", "onNoAdAvailable");
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AdsActivity.this, "تبلیغی برای نمایش موجود نیست", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNoNetwork() {
                        android.util.Log.d("AdsActivity: ", "onNoNetwork");
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AdsActivity.this, "دسترسی به اینترنت قطع می باشد", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onExpiring(TapsellAd ad) {
                        android.util.Log.d("AdsActivity: ", "onExpiring");
                    }
                });
            }
        });

        imgBuyPesteVideo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The spinner stays up until an Appodeal callback hides it: loaded, failed to load
                // or expired.
                progressBar.setVisibility(View.VISIBLE);
                Appodeal.cache(AdsActivity.this, Appodeal.REWARDED_VIDEO);
                android.util.Log.d("Appodeal", "click");
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viwPopUp.setVisibility(View.GONE);
                // Empties the adapter; the next buy tap fills it again from the server.
                adapter.clearPacks();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are refreshed each time the screen returns to the foreground, for example
        // after a video or an external payment page.
        loadProfile();
    }

    /**
     * A tapped pack becomes the selected one, which buySelectedProduct and a payment return read.
     */
    @Override
    public void onPackClick(PesteResult pack) {
        Hawk.put("SELECTED_PRODUCT", pack.getId());
        // parseInt turns a price such as "5000" into 5000. A price that is not an integer string
        // throws NumberFormatException before anything is stored under AMOUNT_CREDIT or the
        // purchase is tried.
        Hawk.put("AMOUNT_CREDIT", Integer.parseInt(pack.getPriceCredit()));
        buySelectedProduct();
    }

    /**
     * Does nothing if no pack was ever selected. Because Hawk keeps the id across sessions, a
     * payment return can buy a pack chosen in an earlier run.
     */
    private void buySelectedProduct() {
        if (Hawk.contains("SELECTED_PRODUCT")) {

            String productId = Hawk.get("SELECTED_PRODUCT");

            Controller.getInstance().getApi().getApiService().useMerchandise(productId).enqueue(new Callback<PestePackResponse>() {
                @Override
                public void onResponse(Call<PestePackResponse> call, Response<PestePackResponse> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), "بسته با موفقیت خریداری شد", Toast.LENGTH_SHORT).show();
                        loadProfile();
                    } else if (response.code() == 406) {
                        try {
                            Toast.makeText(AdsActivity.this, "حساب شما برای خرید بسته شارژ نشده، مجددا بسته مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PestePackResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "خطا", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the reward image for 3000 ms. The 1000 ms ticks do nothing, and only onFinish hides
     * the image. If two rewards arrive close together, the first timer to finish hides the image
     * for both.
     */
    private void showRewardMessage(){
        peste_reward_msg.setVisibility(View.VISIBLE);

        //Peste Reward Message Count Down Timer
        CountDownTimer adsCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                peste_reward_msg.setVisibility(View.GONE);
            }
        };
        adsCountDownTimer.start();
    }
}
