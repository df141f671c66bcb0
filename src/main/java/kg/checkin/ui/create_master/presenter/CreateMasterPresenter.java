/*
 * Turns a MasterDetail into a JSON request and posts it, uploads single files as multipart parts,
 * and loads a master's detail by slug, reporting each result to the bound ICreateMasterView. Every
 * call runs on the io scheduler, is observed on the Android main thread, and is added to one
 * CompositeDisposable that unbindView clears. bindView must come before any request:
 * getMasterDetail calls view.showProgress at once, and every callback uses the view field without
 * a null check.
 */
package kg.checkin.ui.create_master.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kg.checkin.data.model.Category;
import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.MasterCertificate;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Portfolio;
import kg.checkin.data.model.Service;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.create_master.view.ICreateMasterView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateMasterPresenter implements ICreateMasterPresenter {

    /**
     * Set by bindView and set to null by unbindView; the subscription callbacks read it at the
     * moment they run.
     */
    private ICreateMasterView view;
    private Context context;
    private CheckinService checkinService;
    /**
     * Holds every subscription made here; clear() disposes them but, unlike dispose(), leaves the
     * container usable for later requests.
     */
    private CompositeDisposable disposable;


    public CreateMasterPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    /**
     * Only stores the reference; callbacks read the field when they run, so a view bound later
     * receives results of requests still in flight.
     */
    @Override
    public void bindView(ICreateMasterView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Drops the running requests, then the view reference; bindView can attach a view again later.
        disposable.clear();
        view = null;
    }

    @Override
    public void createMaster(MasterDetail master) {

        // Each category is copied as an object with only id, name and slug; a null list still
        // yields an empty array, so "categories" is always sent, as [] when there are none.
        JsonArray categoryJA = new JsonArray();

        if (master.getCategories() != null) {
            for (Category category : master.getCategories()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", category.getId());
                item.addProperty("name", category.getName());
                item.addProperty("slug", category.getSlug());
                categoryJA.add(item);
            }
        }

        // Services are copied the same way with name, duration and price; portfolio and
        // certificate entries below carry only their url.
        JsonArray serviceJA = new JsonArray();

        if (master.getService() != null) {
            for (Service service : master.getService()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", service.getName());
                item.addProperty("duration", service.getDuration());
                item.addProperty("price", service.getPrice());
                serviceJA.add(item);
            }
        }

        JsonArray portfolioJA = new JsonArray();

        if (master.getPortfolios() != null) {
            for (Portfolio portfolio : master.getPortfolios()) {
                JsonObject item = new JsonObject();
                item.addProperty("url", portfolio.getUrl());
                portfolioJA.add(item);
            }
        }

        JsonArray certificateJA = new JsonArray();

        if (master.getCertificates() != null) {
            for (MasterCertificate certificate : master.getCertificates()) {
                JsonObject item = new JsonObject();
                item.addProperty("url", certificate.getUrl());
                certificateJA.add(item);
            }
        }

        // The keys are the request body's field names; scalar fields are copied from the getters
        // as they are, and the four arrays are added even when empty.
        JsonObject postData = new JsonObject();
        postData.add("categories", categoryJA);
        postData.addProperty("full_info", master.getFull_info());
        postData.add("service", serviceJA);
        postData.addProperty("street_address", master.getStreet_address());
        postData.addProperty("full_name", master.getFull_name());
        postData.addProperty("short_info", master.getShort_info());
        postData.addProperty("latitude", master.getLatitude());
        postData.addProperty("longitude", master.getLongitude());
        postData.addProperty("photo", master.getPhoto());
        postData.add("specialist_portfolio", portfolioJA);
        postData.add("specialist_certificate", certificateJA);

        // No progress is shown for this request; a network or conversion failure shows the
        // throwable's message.
        disposable.add(checkinService.createMaster(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // isSuccessful is true for HTTP 2xx codes; the success body itself is not read
                    // here.
                    if (response.isSuccessful()) view.updateCreateMaster();
                    else{
                        // A non-2xx body is parsed as ErrorResponce and its message is shown; an empty
                        // body gives null, and the fixed text "Fail" is shown as in getMasterDetail.
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce != null ? responce.getMessage() : "Fail");
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override
    public void uploadPhoto(File file) {

        // The whole file becomes the body of a form part named "file", with the file's own name as
        // its filename; the media type string goes to MediaType.parse as written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // doOnSubscribe shows progress as the subscription starts, and doFinally hides it after
        // success, error or disposal, so a cleared request still closes the dialog.
        disposable.add(
                checkinService.uploadPhoto(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(()-> view.hideProgress())
                        .subscribe(response -> {
                            // Both the HTTP status and the body's own isSuccess flag must hold
                            // before the URL reaches the view; a 2xx reply whose flag is false
                            // shows nothing.
                            if (response.isSuccessful()){
                                if (response.body().isSuccess()) {
                                    view.uploadedPhoto(response.body().getUrl());
                                }
                            }else{
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());
                            }
                        }, throwable -> view.showMessage(throwable.getMessage()))
        );

    }

    /**
     * Same flow as uploadPhoto, sent to the certificate endpoint and reported through
     * uploadedCertificate.
     */
    @Override
    public void uploadCertificate(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        disposable.add(
                checkinService.uploadCertificate(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(()-> view.hideProgress())
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                if (response.body().isSuccess()) {
                                    view.uploadedCertificate(response.body().getUrl());
                                }
                            }else{
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());
                            }
                        }, throwable -> view.showMessage(throwable.getMessage()))
        );
    }

    /**
     * Same flow as uploadPhoto, sent to the portfolio endpoint and reported through
     * uploadedPortfolio.
     */
    @Override
    public void uploadPortfolio(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        disposable.add(
                checkinService.uploadPortfolio(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(()-> view.hideProgress())
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                if (response.body().isSuccess()) {
                                    view.uploadedPortfolio(response.body().getUrl());
                                }
                            }else{
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());
                            }
                        }, throwable -> view.showMessage(throwable.getMessage()))
        );
    }

    @Override
    public void getMasterDetail(String slug) {
        // Progress is shown before subscribing and hidden by hand in both response branches and on
        // failure.
        view.showProgress();
        Log.e("SLUG", slug);
        disposable.add(checkinService.getMasterDetail(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The parsed body goes to showSuccess as it is; hideProgress runs first in
                    // each branch, so the dialog closes before any message appears.
                    if (response.isSuccessful()) {
                        view.hideProgress();
                        view.showSuccess(response.body());
                    } else {
                        view.hideProgress();
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        if (responce == null){
                            view.showMessage("Fail");
                            return;
                        }
                        else
                            view.showMessage(responce.getMessage());
                    }
                }, throwable -> {
                    // The failure path also closes progress before the throwable's message is
                    // shown.
                    view.hideProgress();
                    view.showMessage(throwable.getMessage());
                }));
    }
}
