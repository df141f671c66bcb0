/*
 * Sends a new reservation to CheckinService and reports the outcome to the bound
 * ICreateReservationView. bindView must be called before createReservation, because the request's
 * callbacks call the view directly. The request runs on the io scheduler and its callbacks run on
 * the main thread. Each request is added to one CompositeDisposable that the presenter holds for
 * its whole life.
 */
package kg.checkin.ui.create_reservation.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.UserReservation;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.create_reservation.ICreateReservationView;

public class CreateReservationPresenter implements ICreateReservationPresenter {
    private ICreateReservationView view;
    private CheckinService checkinService;
    private CompositeDisposable disposable;

    public CreateReservationPresenter(Context context, CheckinService service) {
        this.checkinService = service;
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(ICreateReservationView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void createReservation(UserReservation reservation) {
        // The reservation's fields are sent under their own names; its slug names the master.
        JsonObject object = new Gson().toJsonTree(reservation).getAsJsonObject();
        // Progress is shown on subscribe and hidden in doFinally, so it is hidden after a success,
        // an error body or a failure alike.
        disposable.add(checkinService.createReservation(reservation.getSlug(), object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.showProgress())
                .doFinally(() -> view.hideProgress())
                .subscribe(response -> {
                    // A non-2xx HTTP answer still arrives here rather than in the error handler.
                    // Its error body is parsed as ErrorResponce, and that message is shown.
                    if (response.isSuccessful()) {
                        view.showSuccess();
                    } else {
                        ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(error.getMessage());
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }
}
