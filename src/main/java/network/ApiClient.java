/*
 * Talks to the account server in two ways. create builds a Retrofit service whose login call posts
 * to an address given with each call. post builds a JSON body and sends it with OkHttp on a new
 * thread, parses the reply with Gson and hands it back. Both paths deliver their results on the
 * main looper, so callers can touch views directly. post turns every failure into a null answer,
 * and the caller tells its requests apart only by the request code it passed in.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import api.ApiCallback;

import com.google.gson.Gson;

import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The account server's client: the config login (retrofit) and the posted data requests. */
public final class ApiClient {

    public interface Service {
        @POST
        Call<AppInfoModel> login(@Url String url, @Body RequestBody body, @Header("X-Requested-With") String xRequestedWith,
                                 @Header("User-Agent") String userAgent);
    }

    public static Service create(String baseUrl) {
        // Answers reach the callbacks on the main thread, on a device and on the JVM alike
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);
    }

    /**
     * Posts body's data with the values x1, x2, ... to url. The answer (null on failure) reaches the
     * callback, an ApiCallback or a ResponseCallback (or none), on the main thread with requestCode.
     */
    public static void post(Object callback, int requestCode, DataRequestBody body, String url, String... values) {
        // The handler is made on the calling thread but bound to the main looper, so the answer
        // reaches the main thread whichever thread called post.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            DataRequestBody answer = null;
            try {
                JSONObject json = new JSONObject().put("data", body.getData());
                // Extra values become numbered keys starting at 1: values a and b give {"data":
                // ..., "x1": "a", "x2": "b"}, and with no values only data is sent.
                for (int i = 0; i < values.length; i++) json.put("x" + (i + 1), values[i]);
                // A relative address (ApiUrls) is resolved against the account server's login address
                HttpUrl address = HttpUrl.parse(url) != null ? HttpUrl.parse(url) : HttpUrl.get(ProtectedCategories.apiUrl).resolve(url);
                Request request = new Request.Builder().url(address)
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())).build();
                // try-with-resources closes the response even when parsing throws. A new
                // OkHttpClient is built for every call.
                try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                    // A status outside 2xx or a missing body leaves answer null, the same result
                    // as a network error.
                    if (response.isSuccessful() && response.body() != null) {
                        answer = new Gson().fromJson(response.body().string(), DataRequestBody.class);
                    }
                }
            } catch (IOException | RuntimeException | org.json.JSONException e) {
                // The catch also covers bad addresses and Gson errors, because they are runtime
                // exceptions. The callback still runs, with null.
                answer = null;
            }
            // answer is reassigned above, so the lambda needs this effectively final copy.
            DataRequestBody result = answer;
            handler.post(() -> {
                // ApiCallback is tested first, and any other non-null callback is cast to
                // ResponseCallback. The callback must therefore be null or one of these two types.
                if (callback instanceof ApiCallback) ((ApiCallback) callback).onResult(result, requestCode);
                else if (callback != null) ((ResponseCallback) callback).onResponse(result, requestCode);
            });
        }).start();
    }
}
