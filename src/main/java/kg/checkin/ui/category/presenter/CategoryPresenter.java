/*
 * Fetches category data from CheckinService for an ICategoryView and reports results or errors
 * back to it. Each request runs on the io scheduler, delivers on the main thread and is held in
 * one CompositeDisposable. bindView must come first because the callbacks call the view.
 * unbindView drops the view and cancels pending requests.
 */
package kg.checkin.ui.category.presenter;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.category.ICategoryView;

public class CategoryPresenter implements ICategoryPresenter {

    private ICategoryView view;
    private Context context;
    private CheckinService checkinService;
    private CompositeDisposable disposable;

    public CategoryPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void update() {
        disposable.add(checkinService.getCategoryMain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccessful()) {
                        view.updateCategory(response.body());
                    } else {
                        // The error body of an unsuccessful response is read as JSON into
                        // ErrorResponce, and its message is shown.
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce.getMessage());
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override
    public void getSubcategory(String slug) {
        disposable.add(checkinService.getSubcategory(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccessful()) {
                        view.upfateSubcategory(response.body());
                    } else {
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce.getMessage());
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override
    public void bindView(ICategoryView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        view = null;
        // clear disposes the pending requests but keeps the container usable, so the presenter can
        // be bound again.
        disposable.clear();
    }
}
