/*
 * Declares the app's HTTP endpoints as a Retrofit interface; each method returns a Call that runs
 * only when executed or enqueued. Paths are relative to the base URL chosen in ApiClient. @Body
 * arguments are sent as JSON through the Gson converter. Calls typed ResponseBody return the raw
 * body unparsed.
 */
package com.app.live.game.api;

import com.app.live.game.model.Credit;
import com.app.live.game.model.IntroduceCode;
import com.app.live.game.model.InviteResponse;
import com.app.live.game.model.Match;
import com.app.live.game.model.Mobile;
import com.app.live.game.model.PaymentResponse;
import com.app.live.game.model.PestePack;
import com.app.live.game.model.PestePackResponse;
import com.app.live.game.model.Profile;
import com.app.live.game.model.RawResponse;
import com.app.live.game.model.SuggestQuestion;
import com.app.live.game.model.TransactionCredit;
import com.app.live.game.model.UpdateAnswer;
import com.app.live.game.model.Username;
import com.app.live.game.model.VerifyCode;
import com.app.live.game.model.WinnerResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @POST("user/codeSend")
    Call<RawResponse> sendCode(@Body Mobile mobile);

    @POST("user/exist")
    Call<RawResponse> checkUserExists(@Body Username username);

    @POST("user/activateLogin")
    Call<RawResponse> activateLogin(@Body VerifyCode verifyCode);

    /**
     * The User-Agent passed in is sent instead of OkHttp's default for this request.
     */
    @GET("configApp/app")
    Call<UpdateAnswer> getAppConfig(@Header("User-Agent") String userAgent);

    /**
     * Both parameters go into the query string as given; for example, getTops("1", "true")
     * requests user/tops?ordertypeid=1&asc=true.
     */
    @GET("user/tops")
    Call<WinnerResponse> getTops(
            @Query("ordertypeid") String orderType,
            @Query("asc") String ascending);

    @GET("match/active")
    Call<Match> getActiveMatch();

    /**
     * The id fills the {id} segment, so useMerchandise("15") posts to merchandise/use/15/622 with
     * no body.
     */
    @POST("merchandise/use/{id}/622")
    Call<PestePackResponse> useMerchandise(@Path("id") String id);

    @GET("transaction/search")
    Call<PaymentResponse> searchTransactions();

    @POST("user/update")
    Call<RawResponse> updateProfile(@Body Profile profile);

    @GET("user/profile")
    Call<Profile> getProfile();

    /**
     * Endpoints typed Call<ResponseBody> leave parsing to the caller, who must close the body
     * after reading it so the connection is released.
     */
    @POST("transaction/verify")
    Call<ResponseBody> verifyTransaction(@Body TransactionCredit transaction);

    @GET("user/invite")
    Call<RawResponse> getInvite();

    @POST("question/suggest")
    Call<ResponseBody> suggestQuestion(@Body SuggestQuestion question);

    @GET("merchandise/search")
    Call<PestePack> searchMerchandise();

    @POST("transaction/withdraw")
    Call<ResponseBody> withdraw(@Body Credit creditOut);

    @GET("user/watchVideo")
    Call<ResponseBody> watchVideo();

    @POST("user/defineIntroduceCode")
    Call<RawResponse> defineIntroduceCode(@Body IntroduceCode introduceCode);

    @GET("user/myInvites")
    Call<InviteResponse> getMyInvites();
}
