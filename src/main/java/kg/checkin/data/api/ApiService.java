/*
 * Retrofit interface with one form-encoded POST to addToken/ that sends an integer id and a token
 * string and returns the raw response body.
 */
package kg.checkin.data.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("addToken/")
    Call<ResponseBody> addToken(
            @Field("id") int id,
            @Field("token") String token
    );
}
