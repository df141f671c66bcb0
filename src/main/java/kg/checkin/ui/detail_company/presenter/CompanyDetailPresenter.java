/*
 * Loads one company's details and its paged list of masters through the checkin service, and
 * reports each result to a bound view. Each request runs on the io scheduler and delivers on the
 * Android main thread, so every view call made from a response happens on the UI thread. Callers
 * bind a view before making a request. unbindView also disposes any requests still in flight
 * through the shared CompositeDisposable.
 */
package kg.checkin.ui.detail_company.presenter;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.detail_company.view.ICompanyDetailView;

public class CompanyDetailPresenter implements ICompanyDetailPresenter {


    private CheckinService checkinService;

    private Context context;

    /**
     * Collects every request subscription so that unbindView can cancel them all at once.
     */
    private CompositeDisposable disposable;

    private ICompanyDetailView view;

    public CompanyDetailPresenter() {
    }

    public CompanyDetailPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        // Only this constructor creates the disposable container, which both request methods and
        // unbindView use.
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(ICompanyDetailView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
        // Clearing disposes pending requests, so no late callback reaches the view that was just
        // set to null. The container stays usable for later requests.
        disposable.clear();
    }

    @Override
    public void getCompanyDetail(String slug) {
        view.showProgress();
        disposable.add(checkinService.getCompanyDetail(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.isSuccessful()) {
                                view.hideProgress();
                                view.showSuccess(response.body());
                            } else {
                                view.hideProgress();
                                // A non-success response carries its message in the error body,
                                // which Gson parses into ErrorResponce.
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce.getMessage());
                            }
                        },
                        throwable -> {
                            // A thrown error only calls showMessage. The activity's showMessage
                            // hides the progress dialog itself.
                            view.showMessage(throwable.getMessage());
                        }));
    }

    @Override
    public void getCompaniesMaster(int id, int page, int page_size, String query) {
        // Unlike getCompanyDetail, this list request never shows or hides a progress indicator.
        disposable.add(checkinService.getMastersCompany(id, page, page_size, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showSuccessMasters(response.body().getMaster());
                    } else {
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce.getMessage());
                    }
                }, throwable -> {
                    view.showMessage(throwable.getMessage());
                }));
    }
}
