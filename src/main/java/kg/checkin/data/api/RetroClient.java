/*
 * Builds ApiService instances. One shared OkHttpClient adds an Authorization header to every
 * request. Each getApiService call builds a new Retrofit on the fixed base URL with Gson
 * conversion and creates the service from it.
 */
package kg.checkin.data.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    static Context context;

    private static final String ROOT_URL = "https://push-functions.example/";

    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Created once when the class initializes, before any getRetrofitInstance call can read it.
     * The interceptor copies each outgoing request, appends the header and passes the copy on, so
     * every call made through this client carries it.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Authorization", "YOUR_SERVER_KEY");
                    return chain.proceed(requestBuilder.build());
                }
            })
            .build();

    /**
     * Stores the application context rather than the one passed in, so the static field does not
     * keep a short-lived component alive. The argument must be non-null.
     */
    public static ApiService getApiService(Context context) {
        RetroClient.context = context.getApplicationContext();
        return RetroClient.getRetrofitInstance().create(ApiService.class);
    }

}
