/*
 * Supplies the networking objects as singletons: a logging interceptor, an OkHttpClient, the
 * RxJava2 call adapter factory, the Gson converter factory, a Retrofit bound to
 * Constants.ENDPOINT_URL, and the CheckinService built from it. Each provider takes the earlier
 * ones as parameters. The service depends on Retrofit, which depends on the client and the two
 * factories. The client's first interceptor rewrites every request with JSON and token headers and
 * reacts to 401 responses.
 */
package kg.checkin.dagger;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.Provides;

import javax.inject.Singleton;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.utils.Constants;
import kg.checkin.utils.Settings;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
@Singleton
public class NetworkModule {

    public static final int CONNECT_TIMEOUT_IN_MINUTE = 2;

    @Provides
    @Singleton
    HttpLoggingInterceptor provideLogger() {
        // Request line and status only, so tokens and credentials stay out of the log
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(HttpLoggingInterceptor logger, Context context) {

        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // header replaces any header of the same name, and method() carries over the
                    // original verb and body unchanged.
                    Request.Builder builder = original.newBuilder()
                            .header("Content-Type", "application/json")
                            .header("Authorization", "Token " + Settings.getAccessToken(context))
                            .method(original.method(), original.body());
                    Request request = builder.build();
                    Response response = chain.proceed(request);

                    Log.e("MyApp", "Code : " + response.code());

                    // A 401 opens AuthActivity with the "unauthorized" extra. The body is only
                    // peeked, so the caller still receives the 401 with its message.
                    if (response.code() == 401) {
                        ErrorResponce res = new Gson().fromJson(response.peekBody(Long.MAX_VALUE).charStream(), ErrorResponce.class);
                        Log.e("ErrorMessage", res.getMessage());

                        Log.e("_________________", "Unauthorized");
                        Intent intent = new Intent(context, AuthActivity.class);
                        intent.putExtra("unauthorized", true);
                        // Starting an activity from a Context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK, and this context comes from injection.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return response;
                    }

                    return response;

                })
                .addInterceptor(logger)
                .build();
    }

    @Provides
    @Singleton
    RxJava2CallAdapterFactory provideRxAdapter() {
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    GsonConverterFactory provideGson() {
        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client,
                             RxJava2CallAdapterFactory rxAdapter,
                             GsonConverterFactory gsonFactory) {
        return new Retrofit.Builder()
                .baseUrl(Constants.ENDPOINT_URL)
                .client(client)
                .addCallAdapterFactory(rxAdapter)
                .addConverterFactory(gsonFactory)
                .build();
    }

    @Provides
    @Singleton
    CheckinService provideService(Retrofit retrofit) {
        // Retrofit builds the implementation of the CheckinService interface from its declared
        // endpoints.
        return retrofit.create(CheckinService.class);
    }

}
