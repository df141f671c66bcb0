/*
 * Builds a Gson body from a MasterDetail for the update call, uploads photo, certificate and
 * portfolio files as multipart parts, and loads the current master detail, reporting each result
 * to the bound view. Every request subscribes on the io scheduler and delivers on the Android main
 * thread, and its subscription goes into one CompositeDisposable so unbindView can drop them
 * together. bindView must run before any request, since the callbacks and progress hooks call the
 * view field directly. The upload and detail calls show progress on subscribe and hide it when the
 * stream ends; createMaster shows none.
 */
package kg.checkin.ui.update_master.presenter;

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
import kg.checkin.ui.update_master.view.IUpdateMasterView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMasterPresenter implements IUpdateMasterPresenter {

    /**
     * Set by bindView and set to null by unbindView; every callback below reads it.
     */
    private IUpdateMasterView view;
    private Context context;
    private CheckinService checkinService;
    /**
     * clear() rather than dispose() is used in unbindView, so this container stays usable and
     * accepts new requests after the view is bound again.
     */
    private CompositeDisposable disposable;

    public UpdateMasterPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IUpdateMasterView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Drops the running requests first; their doFinally still reaches the view.
        disposable.clear();
        view = null;
    }


    @Override
    public void createMaster(MasterDetail masterDetail) {

        JSONObject paramObject = new JSONObject();

        // Each category is copied as an id/name/slug object; a null list leaves the array empty,
        // so "categories" is still sent, as [].
        JsonArray jsonArrayC = new JsonArray();
        if (masterDetail.getCategories() != null) {
            for (Category category : masterDetail.getCategories()) {
                JsonObject jsonCategory = new JsonObject();
                jsonCategory.addProperty("id", category.getId());
                jsonCategory.addProperty("name", category.getName());
                jsonCategory.addProperty("slug", category.getSlug());
                jsonArrayC.add(jsonCategory);
            }
        }
        // Services keep only name, duration and price; like the other arrays, a null list becomes
        // [].
        JsonArray jsonArrayS = new JsonArray();
        if (masterDetail.getService() != null) {
            for (Service service : masterDetail.getService()) {
                Log.e("SERVICE", service.getName());
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("name", service.getName());
                jsonObject.addProperty("duration", service.getDuration());
                jsonObject.addProperty("price", service.getPrice());
                jsonArrayS.add(jsonObject);
            }
        }

        // Portfolio and certificate entries are reduced to their url field alone.
        JsonArray jsonArrayP = new JsonArray();
        if (masterDetail.getPortfolios() != null) {
            for (Portfolio portfolio : masterDetail.getPortfolios()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("url", portfolio.getUrl());
                jsonArrayP.add(jsonObject);
            }
        }

        JsonArray jsonArrayCer = new JsonArray();
        if (masterDetail.getCertificates() != null) {
            for (MasterCertificate certificate : masterDetail.getCertificates()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("url", certificate.getUrl());
                jsonArrayCer.add(jsonObject);
            }
        }
        try {
            paramObject.put("categories", jsonArrayC);
            paramObject.put("full_info", masterDetail.getFull_info());
            paramObject.put("service", jsonArrayS);
            paramObject.put("street_address", masterDetail.getStreet_address());
            paramObject.put("full_name",masterDetail.getFull_name());
            paramObject.put("short_info",masterDetail.getShort_info());
            paramObject.put("latitude", masterDetail.getLatitude());
            paramObject.put("longitude", masterDetail.getLongitude());
            paramObject.put("photo", masterDetail.getPhoto());
            paramObject.put("specialist_portfolio", jsonArrayP);
            paramObject.put("specialist_certificate", jsonArrayCer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This Gson object is the body passed to updateMaster: the four arrays plus scalar fields
        // read straight from masterDetail. Gson's addProperty writes a JSON null for a null String
        // or Number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("categories", jsonArrayC);
        jsonObject.addProperty("specialist_slug", masterDetail.getSpecialist_slug());
        jsonObject.addProperty("is_specialist", masterDetail.isIs_specialist());
        jsonObject.addProperty("specialist_status", masterDetail.getSpecialist_status());
        jsonObject.addProperty("slug", masterDetail.getSlug());
        jsonObject.addProperty("full_info", masterDetail.getFull_info());
        jsonObject.add("service", jsonArrayS);
        jsonObject.addProperty("street_address", masterDetail.getStreet_address());
        jsonObject.addProperty("full_name",masterDetail.getFull_name());
        jsonObject.addProperty("short_info",masterDetail.getShort_info());
        jsonObject.addProperty("latitude", masterDetail.getLatitude());
        jsonObject.addProperty("longitude", masterDetail.getLongitude());
        jsonObject.addProperty("photo", masterDetail.getPhoto());
        jsonObject.add("specialist_portfolio", jsonArrayP);
        jsonObject.add("specialist_certificate", jsonArrayCer);

        // A 2xx reply calls updateCreateMaster on the view; any other code has its error body
        // parsed as ErrorResponce and that message shown; a network or parse failure goes to the
        // throwable branch and shows the throwable's message.
        disposable.add(
                checkinService.updateMaster(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                view.updateCreateMaster();
                            } else {
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());
                            }
                        }, throwable -> {
                            view.showMessage(throwable.getMessage());
                        })
        );
    }

    @Override
    public void uploadPhoto(File photo) {
        // The file goes out as a multipart part named "file" carrying the file's own name; the
        // same three steps are repeated in the certificate and portfolio uploads.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
        disposable.add(
                checkinService.uploadPhoto(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(() -> view.hideProgress())
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                // A 2xx reply whose body reports isSuccess false makes no view
                                // call; doFinally still hides the progress dialog.
                                if (response.body().isSuccess()) {
                                    view.uploadedPhoto(response.body().getUrl());
                                }
                            } else {
                                // A server error (500) shows the fixed "Fail" text; other codes
                                // carry an ErrorResponce message.
                                if (response.code() == 500) {
                                    view.showMessage("Fail");
                                } else {
                                    ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                    view.showMessage(responce.getMessage());
                                }
                            }
                        }, throwable -> {
                            view.showMessage(throwable.getMessage());
                        })
        );
    }

    @Override
    public void uploadCertificate(File photo) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
        disposable.add(
                checkinService.uploadCertificate(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(() -> view.hideProgress())
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                if (response.body().isSuccess()) {
                                    view.uploadedCertificate(response.body().getUrl());
                                }
                            } else {

                                // Unlike uploadPhoto, every non-2xx code here, 500 included, goes
                                // through ErrorResponce parsing.
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());

                            }
                        }, throwable -> {
                            view.showMessage(throwable.getMessage());
                        })
        );
    }

    @Override
    public void uploadPortfolio(File photo) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
        disposable.add(
                checkinService.uploadPortfolio(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(() -> view.hideProgress())
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                if (response.body().isSuccess()) {
                                    view.uploadedPortfolio(response.body().getUrl());
                                }
                            } else {

                                // Same error path as uploadCertificate: the parsed ErrorResponce
                                // message is shown for any non-2xx code.
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());

                            }
                        }, throwable -> {
                            view.showMessage(throwable.getMessage());
                        })
        );
    }

    @Override
    public void getMasterDetail(String specialist_slug) {
        disposable.add(
                checkinService.getMasterInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> view.showProgress())
                        .doFinally(() -> view.hideProgress())
                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                Log.e("CODE", response.code() + " " + response.body().getFull_name());
                                // The whole body goes to showSuccess, which in the activity stores
                                // it and builds the tab pages.
                                view.showSuccess(response.body());
                            } else {
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);

                                // Gson's fromJson returns null for an empty error body; that case
                                // shows "Fail", and the return skips the message line below.
                                if (responce == null) {
                                    view.showMessage("Fail");
                                    return;
                                }
                                view.showMessage(responce.getMessage());
                            }
                        }, throwable -> {
                            view.showMessage(throwable.getMessage());
                        })
        );
    }


}
