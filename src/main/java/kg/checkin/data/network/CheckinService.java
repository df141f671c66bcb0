/*
 * Retrofit description of the booking backend's REST API. It covers login, registration and
 * password restore, the user's profile and reservations, master and company search, schedules,
 * weekends, exceptions and file uploads. Each method maps to one HTTP call resolved against the
 * Retrofit base URL. All but getCalendarDates return Single<Response<T>>, which emits the Response
 * for any HTTP status and errors only when the call itself fails, so callers must check
 * isSuccessful and the status code. No request is sent until the Single is subscribed.
 */
package kg.checkin.data.network;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.ArrayList;

import kg.checkin.data.model.Category;
import kg.checkin.data.model.Company;
import kg.checkin.data.model.CompanyDetail;
import kg.checkin.data.model.Link;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.RatingResult;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.ReservationCompany;
import kg.checkin.data.model.ResultMaster;
import kg.checkin.data.model.ResultNews;
import kg.checkin.data.model.ResultReservation;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.model.ScheduleMaster;
import kg.checkin.data.model.SearchCompanies;
import kg.checkin.data.model.SearchMasters;
import kg.checkin.data.model.Subcategory;
import kg.checkin.data.model.Task;
import kg.checkin.data.model.Token;
import kg.checkin.data.model.User;
import kg.checkin.data.model.Weekend;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CheckinService {

    /**
     * The Task is written as the request body by the configured converter, and the reply is parsed
     * as a Token.
     */
    @POST("user/login")
    Single<Response<Token>> login(@Body Task task);


    //user
    @Multipart
    @POST("user/create")
    Single<Response<Token>> registration(
            @Part("full_name") RequestBody fullName,
            @Part("username") RequestBody username,
            @Part("password") RequestBody password
    );

    /**
     * The phone goes as a raw RequestBody, so its media type is whatever the caller built it with.
     * The confirm and change calls below take JsonObjects whose field names are not checked here.
     */
    @POST("user/restore_password")
    Single<Response<Token>> restore(@Body RequestBody phone);

    @POST("user/restore_password/confirm")
    Single<Response<Token>> confirmRestore(@Body JsonObject jsonObject);

    @POST("user/restore_password/change")
    Single<Response<Token>> changeRestorePassword(@Body JsonObject jsonObject);


    /**
     * Multipart form with user_id and code sent as two separate parts.
     */
    @Multipart
    @POST("user/create/confirm")
    Single<Response<Token>> confirm(
            @Part("user_id") RequestBody userId,
            @Part("code") RequestBody code
    );

    /**
     * The body is a free-form JsonObject, so its keys must match what the server reads. Nothing in
     * this interface enforces them.
     */
    @POST("user/change/password")
    Single<Response<Token>> changePassword(@Body JsonObject jsonObject);

    @GET("user/info")
    Single<Response<User>> getUserInfo();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null status sends the
     * request with no status parameter at all.
     */
    @GET("user/reservations/")
    Single<Response<ResultReservation>> getUserReservations(@Query("status") String status);

    /**
     * The int id fills the {id} path segment. For example, 42 gives user/reservation/42/delete.
     */
    @DELETE("user/reservation/{id}/delete")
    Single<Response<Token>> deleteReservation(@Path("id") int id);

    /**
     * The server replies with a bare JSON array, hence ArrayList rather than a wrapper type.
     */
    @GET("my_companies/")
    Single<Response<ArrayList<Company>>> getMyCompanies();

    /**
     * Returns the raw ResponseBody and leaves any parsing to the caller.
     */
    @PUT("user/update")
    Single<Response<ResponseBody>> updateProfile(@Body JsonObject jsonObject);

    @GET("news/")
    Single<Response<ResultNews>> getNews();
    //--user

    @GET("masters/")
    Single<Response<ResultMaster>> getMasters();

    /**
     * Same path as getMasters with filters added. The int parameters are always sent, and a null
     * search is dropped. For example, id 5, page 2, page_size 20 and search "hair" give
     * masters/?org_id=5&page=2&page_size=20&search=hair.
     */
    @GET("masters/")
    Single<Response<ResultMaster>> getMastersCompany(@Query("org_id") int id,
                                                     @Query("page") int page,
                                                     @Query("page_size") int pageSize,
                                                     @Query("search") String query);

    /**
     * Free-text search uses q. searchMastersCategory instead filters the masters/ list by a
     * categories string, and both parse into SearchMasters.
     */
    @GET("search/specialists/")
    Single<Response<SearchMasters>> searchMasters(@Query("page") int page,
                                                  @Query("page_size") int pageSize,
                                                  @Query("q") String q);

    @GET("masters/")
    Single<Response<SearchMasters>> searchMastersCategory(
            @Query("page") int page,
            @Query("page_size") int pageSize,
            @Query("categories") String categories);

    /**
     * Company counterpart of searchMasters. searchCompaniesCategory below filters companies/ by
     * categories in the same way.
     */
    @GET("search/companies/")
    Single<Response<SearchCompanies>> searchCompanies(@Query("page") int page,
                                                      @Query("page_size") int pageSize,
                                                      @Query("q") String q);

    @GET("companies/")
    Single<Response<SearchCompanies>> searchCompaniesCategory(@Query("page") int page,
                                                              @Query("page_size") int pageSize,
                                                              @Query("categories") String categories);

    /**
     * The slug is URL-encoded into the path, so a slash inside it becomes %2F rather than an extra
     * segment.
     */
    @GET("companies/{slug}")
    Single<Response<CompanyDetail>> getCompanyDetail(@Path("slug") String slug);

    @GET("masters/{slug}")
    Single<Response<MasterDetail>> getMasterDetail(@Path("slug") String slug);

    @GET("masters/{slug}/rating/")
    Single<Response<RatingResult>> getRatings(@Path("slug") String slug);

    /**
     * The window is passed as date_time_start and date_time_end strings, and no date format is
     * enforced here.
     */
    @GET("masters/{slug}/reservations/")
    Single<Response<ArrayList<Reservation>>> getReservations(@Path("slug") String slug,
                                                             @Query("date_time_start") String from,
                                                             @Query("date_time_end") String to);

    /**
     * live is a primitive boolean and is always sent, as live=true or live=false.
     */
    @GET("companies/{slug}/reservations")
    Single<Response<ArrayList<ReservationCompany>>> getCompanyReservations(@Path("slug") String slug,
                                                                           @Query("from") String from,
                                                                           @Query("to") String to,
                                                                           @Query("live") boolean live);

    @POST("masters/{slug}/reservation/create/")
    Single<Response<Token>> posFCMToken(@Path("slug") String slug, @Body JsonObject jsonObject);

    @POST("masters/{slug}/reservation/create/")
    Single<Response<Token>> createReservation(@Path("slug") String slug, @Body JsonObject jsonObject);

    /**
     * day and day_count travel as query values. For example, day_count 7 adds day_count=7, and a
     * null day is omitted.
     */
    @GET("masters/{slug}/schedule/beta/")
    Single<Response<ArrayList<Schedule>>> getSchedule(@Path("slug") String slug,
                                                      @Query("day") String day,
                                                      @Query("day_count") int dayCount);

    /**
     * Replies with a raw body, not a parsed model.
     */
    @POST("masters/rating/create/")
    Single<Response<ResponseBody>> sendRating(@Body JsonObject jsonObject);

    @GET("categories/main/")
    Single<Response<ArrayList<Category>>> getCategoryMain();

    @GET("categories/{slug}/")
    Single<Response<Subcategory>> getSubcategory(@Path("slug") String slug);

    @GET
    Single<ResponseBody> getCalendarDates(@Url String url);

    /**
     * Update and create for schedules differ only in path. Both take a caller-built JsonObject and
     * parse a Token.
     */
    @POST("schedule/update/")
    Single<Response<Token>> updateSchedule(@Body JsonObject jsonObject);

    @POST("schedule/create/")
    Single<Response<Token>> createSchedule(@Body JsonObject jsonObject);

    @POST("master/weekend/create/")
    Single<Response<Token>> createWeekend(@Body JsonObject jsonObject);

    @HTTP(method = "DELETE", path = "master/weekend/delete", hasBody = true)
    Single<Response<ResponseBody>> deleteWeekend(@Body JsonObject jsonObject);

    @POST("master/exception/create/")
    Single<Response<ResponseBody>> createException(@Body JsonObject jsonObject);

    @HTTP(method = "DELETE", path = "master/exception/delete", hasBody = true)
    Single<Response<ResponseBody>> deleteException(@Body JsonObject jsonObject);

    /**
     * Names the model Exception by its full name so it does not clash with java.lang.Exception.
     */
    @GET("master/exceptions/")
    Single<Response<ArrayList<kg.checkin.data.model.Exception>>> getExeptions();

    @POST("master/create/")
    Single<Response<Token>> createMaster(@Body JsonObject jsonObject);

    @GET("master/info/")
    Single<Response<MasterDetail>> getMasterInfo();

    @PUT("master/info/update")
    Single<Response<Token>> updateMaster(@Body JsonObject jsonObject);

    /**
     * Same path as getReservations but sends sort, from, to, client and live instead of the
     * date_time_* parameters. Null strings are left out, and live is always present.
     */
    @GET("masters/{slug}/reservations/")
    Single<Response<ArrayList<Reservation>>> getMasterReservations(@Path("slug") String slug,
                                                                   @Query("sort") String sort,
                                                                   @Query("from") String from,
                                                                   @Query("to") String to,
                                                                   @Query("client") String client,
                                                                   @Query("live") boolean live);

    /**
     * Reservation changes go to one fixed path, so the JsonObject must identify the reservation.
     */
    @POST("reservation/update/")
    Single<Response<Token>> updateMasterReservation(@Body JsonObject jsonObject);

    /**
     * Two path values, company then slug, are each encoded into their own segment.
     */
    @POST("companies/{company}/masters/{slug}/schedule/create/")
    Single<Response<Token>> createCompaniesSchedule(@Path("company") String company, @Path("slug") String slug, @Body JsonObject jsonObject);

    @GET("masters/{slug}/weekends/")
    Single<Response<ArrayList<Weekend>>> getWeekendsMaster(@Path("slug") String slug);

    @Multipart
    @POST("content/upload/photo/")
    Single<Response<Link>> uploadPhoto(@Part okhttp3.MultipartBody.Part file);

    @Multipart
    @POST("content/upload/portfolio/")
    Single<Response<Link>> uploadPortfolio(@Part okhttp3.MultipartBody.Part file);

    @Multipart
    @POST("content/upload/certificate/")
    Single<Response<Link>> uploadCertificate(@Part okhttp3.MultipartBody.Part file);

    /**
     * Unlike getSchedule, this takes no day filters, uses the path without beta and parses items
     * as ScheduleMaster.
     */
    @GET("masters/{slug}/schedule/")
    Single<Response<ArrayList<ScheduleMaster>>> getScheduleMaster(@Path("slug") String slug);
}
