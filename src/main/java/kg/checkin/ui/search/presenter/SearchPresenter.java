/*
 * Runs master and company searches through CheckinService and reports the results to the bound
 * ISearchView. Each request is subscribed on the IO scheduler, observed on the Android main thread
 * and added to one CompositeDisposable, so unbindView can cancel every pending request when it
 * drops the view. A 2xx response passes its results list to the view. Any other response has its
 * error body parsed by Gson into ErrorResponce and its message shown, and a thrown error shows the
 * throwable's message. bindView must come before a search, since every callback uses view.
 */
package kg.checkin.ui.search.presenter;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.search.view.ISearchView;

public class SearchPresenter implements ISearchPresenter{
    private ISearchView view;
    private Context context;
    private CheckinService checkinService;
    /**
     * One composite holds all requests. unbindView calls clear rather than dispose, so the
     * presenter can accept new requests after it is bound again.
     */
    private CompositeDisposable disposable;

    public SearchPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(ISearchView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
        // Clearing disposes the pending subscriptions, so none of their callbacks runs against the
        // now-null view.
        disposable.clear();
    }

    // A non-empty query searches by text, otherwise the category slug is browsed
    @Override
    public void searchMasters(int page, int page_size, String slug, String query) {
        if(!query.isEmpty()) {
            // Text search sends only the query and ignores the slug; page and page_size are passed
            // through unchanged.
            disposable.add(checkinService.searchMasters(page, page_size, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    view.updateSearchMasterItems(response.body().getResults());
                                } else {
                                    // isSuccessful is false for status codes outside 200 to 299,
                                    // and the error body is then read as JSON into ErrorResponce.
                                    ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                    view.showMessage(errorResponce.getMessage());
                                }
                            },
                            throwable -> view.showMessage(throwable.getMessage())
                    )
            );
        }else{
            // With an empty query, the same page and page_size go to the category endpoint with
            // the slug: query "" with slug "x" browses category "x".
            disposable.add(checkinService.searchMastersCategory(page, page_size, slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    view.updateSearchMasterItems(response.body().getResults());
                                } else {
                                    ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                    view.showMessage(errorResponce.getMessage());
                                }
                            },
                            throwable -> view.showMessage(throwable.getMessage())
                    )
            );
        }
    }

    @Override
    public void searchCompanies(int page, int page_size, String slug, String query) {
        // Same branching as searchMasters, but it uses the company endpoints and sends results to
        // updateSearchCompaniesItems.
        if(!query.isEmpty()) {
            disposable.add(checkinService.searchCompanies(page, page_size, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    view.updateSearchCompaniesItems(response.body().getResults());
                                } else {
                                    ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                    view.showMessage(errorResponce.getMessage());
                                }
                            },
                            throwable -> view.showMessage(throwable.getMessage())
                    )
            );
        }else{
            disposable.add(checkinService.searchCompaniesCategory(page, page_size, slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    view.updateSearchCompaniesItems(response.body().getResults());
                                } else {
                                    ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                    view.showMessage(errorResponce.getMessage());
                                }
                            },
                            throwable -> view.showMessage(throwable.getMessage())
                    )
            );
        }
    }
}
