/*
 * Runs the company screen's network requests through CheckinService and reports each result to the
 * bound IMyCompanyView. Every request is subscribed on the io scheduler and observed on the
 * Android main thread, so view methods run on the UI thread. Each Disposable goes into one
 * CompositeDisposable, which unbindView clears. The view is used directly in each pipeline, so
 * bindView must come before any request. A 2xx response passes its body to a matching view method,
 * a non-2xx response shows the parsed ErrorResponce message, and a thrown error shows the
 * throwable's message.
 */
package kg.checkin.ui.company.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.company.view.IMyCompanyView;

public class MyCompanyPresenter implements IMyCompanyPresenter {

    private Context context;
    private CheckinService checkinService;
    private IMyCompanyView view;
    /**
     * Holds each running request so unbindView can cancel them together; only the two-argument
     * constructor creates it.
     */
    private CompositeDisposable disposable;

    public MyCompanyPresenter() {}

    public MyCompanyPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IMyCompanyView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Cleared first: doFinally of a running request still reaches the bound view.
        disposable.clear();
        this.view = null;
    }

    @Override
    public void getCompanies() {
        // Progress is shown when the subscription starts. doFinally hides it after success, after
        // an error and also after disposal.
        disposable.add(checkinService.getMyCompanies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(() -> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showSuccessCompany(response.body());
                    } else {
                        // A non-2xx response carries an ErrorResponce JSON body; only its message
                        // reaches the view, or "Fail" when the body is empty.
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce == null ? "Fail" : errorResponce.getMessage());
                    }
                }, err -> {
                    // Transport and parsing failures arrive here rather than in the non-2xx
                    // branch; the throwable's message is passed on unchanged.
                    view.showMessage(err.getMessage());
                })
        );
    }


    @Override
    public void getCompaniesMaster(int companyId, int page, int pageSize, String query) {
        // companyId, page, pageSize and query pass to the service unchanged, and only the body's
        // master list reaches the view.
        disposable.add(checkinService.getMastersCompany(companyId, page, pageSize, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(() -> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showSuccessMasters(response.body().getMaster());
                    } else {
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce == null ? "Fail" : errorResponce.getMessage());
                    }
                }, err -> view.showMessage(err.getMessage()))
        );

    }

    @Override
    public void getCompanyReservation(String slug, String from, String to) {
        Log.e("SLUG", slug);
        // The fourth argument is fixed to true for this screen, and the from and to strings are
        // passed through as given.
        disposable.add(checkinService.getCompanyReservations(slug, from, to, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(() -> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showReservations(response.body());
                    } else {
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce == null ? "Fail" : errorResponce.getMessage());
                    }
                }, err -> view.showMessage(err.getMessage()))
        );
    }

    @Override
    public void updateMasterReservation(String reservationId, String status) {

        // The body is {"id": reservationId, "status": status}; for example, "abc" and "done" give
        // {"id":"abc","status":"done"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", reservationId);
        jsonObject.addProperty("status", status);

        // The JSON object is the request body; a 2xx reply only triggers showSuccessUpdate and its
        // body is not read.
        disposable.add(checkinService.updateMasterReservation( jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(() -> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showSuccessUpdate();
                    } else {
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce == null ? "Fail" : errorResponce.getMessage());
                    }
                }, err -> view.showMessage(err.getMessage()))
        );
    }

    @Override
    public void getMasterDetail(String slug) {
        // Progress is shown before subscribing here, not in doOnSubscribe, and each response
        // branch and the error callback hide it by hand.
        view.showProgress();
        Log.e("SLUG", slug);
        disposable.add(checkinService.getMasterDetail(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.hideProgress();
                        view.showSuccessDetail(response.body());
                    } else {
                        view.hideProgress();
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        // An empty error body parses to null, so the generic "Fail" is shown
                        // instead of a server message.
                        if (errorResponce == null) {
                            view.showMessage("Fail");
                            return;
                        } else {
                            view.showMessage(errorResponce.getMessage());
                        }
                    }
                }, err -> {
                    // Without doFinally, this callback must hide the progress itself on a thrown
                    // error.
                    view.hideProgress();
                    view.showMessage(err.getMessage());
                })
        );
    }
}
