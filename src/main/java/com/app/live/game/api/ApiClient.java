/*
 * Builds the Retrofit implementation of ApiService for the app's HTTP calls, pointed at a test or
 * a live base URL. Every request passes through an interceptor that adds a JSON content type and a
 * cookie header. The host part of both URLs is read from Hawk under BASE_URL once, when the class
 * loads, with a separate default host for each.
 */
package com.app.live.game.api;

import android.util.Log;

import com.app.live.game.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Both constants read the same BASE_URL key, so a stored host replaces both defaults. A host
     * stored after the class has loaded is not picked up by these constants.
     */
    public static final String TEST_API_URL = "https://" +
            Hawk.get("BASE_URL", "testapi2.quizapp.example") +
            "/api/v1/";

    public static final String API_URL = "https://" +
            Hawk.get("BASE_URL", "api.quizapp.example") +
            "/api/v1/";

    public String baseUrl = "";
    private ApiService apiService;

    public ApiClient() {
        // AppUtils.useTestServer is read once per ApiClient, so changing it later affects only
        // clients built afterwards.
        if (AppUtils.useTestServer) {
            baseUrl = TEST_API_URL;
        } else {
            baseUrl = API_URL;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // UCLAIM is read on every request, so a newly stored value applies to the
                        // next call without rebuilding the client.
                        String uclaim = Hawk.get("UCLAIM");

                        // With no stored value, or with "-1", the Cookie header is still added but
                        // left empty; a stored value abc becomes uclaim=abc.
                        if (uclaim == null || uclaim.equalsIgnoreCase("-1")) {
                            uclaim = "";
                        } else {
                            uclaim = "uclaim=" + uclaim;
                        }

                        Log.wtf("URL", original.url().url().toString());

                        Request request = original.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Cookie", uclaim)
                                .method(original.method(), original.body())
                                .build();

                        Log.wtf("URL", request.url().toString());

                        return chain.proceed(request);

                    }
                });

        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
