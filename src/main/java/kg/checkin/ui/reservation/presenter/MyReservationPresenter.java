/*
 * Runs the reservation screen's network requests and reports their results to a bound
 * IMyReservationView. Each request method subscribes to a CheckinService call on the io scheduler
 * and observes it on the main thread. Six of the seven methods show progress around the call. A
 * successful body goes to a view callback, and an error message goes to showMessage. Every
 * subscription goes into one CompositeDisposable that unbindView clears. getReservations reads the
 * day that getSchedule stored, so a getSchedule that returned at least one day must complete
 * first.
 */
package kg.checkin.ui.reservation.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.reservation.view.IMyReservationView;

public class MyReservationPresenter implements IMyReservationPresenter {

    /**
     * Only this constructor sets restApi and the CompositeDisposable that every request method and
     * unbindView use.
     */
    public MyReservationPresenter(Context context, CheckinService restApi) {
        this.context = context;
        this.restApi = restApi;
        disposable = new CompositeDisposable();
    }

    private CheckinService restApi;
    private Context context;
    private CompositeDisposable disposable;
    private IMyReservationView view;
    /**
     * Null until a getSchedule returns a non-empty list; a later empty list keeps the previous
     * day.
     */
    private Schedule schedule;

    /**
     * Leaves every field null, so request methods and unbindView need an instance built with the
     * other constructor.
     */
    public MyReservationPresenter() {

    }

    /**
     * Must happen before any request, because every pipeline calls view directly from its
     * callbacks.
     */
    @Override
    public void bindView(IMyReservationView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Cleared while the view is still bound, since doFinally runs on disposal and hides the
        // progress on it.
        disposable.clear();
        this.view = null;
    }

    private boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getSchedule(String slug, String date) {
        // Asks for schedule days for slug starting at date, passing a count of 7. doOnSubscribe
        // sits below subscribeOn, so showProgress runs on the calling thread before the request
        // starts. A non-2xx response has its error body parsed as JSON into ErrorResponce for
        // showMessage. A thrown error, such as a network failure, shows its own message instead.
        disposable.add(restApi.getSchedule(slug, date, 7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d ->
                        view.showProgress())
                .doFinally(() -> {
                    view.hideProgress();
                })
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                // The first day is the requested one, which getReservations reads.
                                if (!response.body().isEmpty()) schedule = response.body().get(0);
                                // An empty list still reaches showSuccess, but it leaves schedule
                                // as it was.
                                view.showSuccess(response.body());
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(error.getMessage());
                            }
                        }
                        , error -> {
                            view.showMessage(error.getMessage());
                        })


        );
    }

    @Override
    public void getReservations(String masterSlug) {
        // The stored day is passed as both start and end, so the query covers that one day;
        // schedule must already be non-null here.
        disposable.add(restApi.getReservations(masterSlug, schedule.getDay(), schedule.getDay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d ->
                        view.showProgress())
                .doFinally(() -> {
                    view.hideProgress();
                })
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                view.showReservations(response.body());
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(error.getMessage());
                            }
                        }
                        , error -> {
                            view.showMessage(error.getMessage());
                        })


        );
    }

    @Override
    public void getUserReservation(String slug) {
        // Unlike the other list calls, the body is an object, and its getReservations list is what
        // the view receives.
        disposable.add(restApi.getUserReservations(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d ->
                        view.showProgress())
                .doFinally(() -> {
                    view.hideProgress();
                })
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                view.showUserReservations(response.body().getReservations());
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(error.getMessage());
                            }
                        }
                        , error -> {
                            view.showMessage(error.getMessage());
                        })


        );

    }

    @Override
    public void getMasterReservation(String slug,String startDate,String endDate) {
        // The caller's date range is sent together with the sort key reservation_time_desc, an
        // empty string and true as fixed arguments.
        disposable.add(restApi.getMasterReservations(slug,"reservation_time_desc",startDate,endDate,"",true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d ->
                        view.showProgress())
                .doFinally(() -> {
                    view.hideProgress();
                })
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                view.showMasterReservations(response.body());
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(error.getMessage());
                            }
                        }
                        , error -> {
                            view.showMessage(error.getMessage());
                        })


        );

    }

    @Override
    public void updateMasterReservation(int pk, String status) {
        // Builds the JSON request body; for example, pk 12 with status s gives
        // {"id":12,"status":s}.
        final JsonObject object = new JsonObject();
        object.addProperty("id", pk);
        object.addProperty("status", status);
        disposable.add(restApi.updateMasterReservation(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d ->
                        view.showProgress())
                .doFinally(() -> {
                    view.hideProgress();
                })
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                // The success callback carries no data, so the view only learns
                                // that the update went through.
                                view.showSuccessUpdate();
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(error.getMessage());
                            }
                        }
                        , error -> {
                            view.showMessage(error.getMessage());
                        })


        );

    }

    @Override
    public void deleteReservation(int id) {
        disposable.add(restApi.deleteReservation(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d ->
                        view.showProgress())
                .doFinally(() -> {
                    view.hideProgress();
                })
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                // This is the same callback that updateMasterReservation uses, so
                                // the view cannot tell a deletion from an update by it alone.
                                view.showSuccessUpdate();
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(error.getMessage());
                            }
                        }
                        , error -> {
                            view.showMessage(error.getMessage());
                        })


        );

    }

    @Override
    public void getMasterDetail(String slug) {
        // This is the only request without doOnSubscribe and doFinally, so it neither shows nor
        // hides progress.
        disposable.add(restApi.getMasterDetail(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                view.showSuccessMaster(response.body());
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                // Gson returns null for an empty error body, so in that case a
                                // fixed "Fail" text is shown instead.
                                if(error!=null) {
                                    view.showMessage(error.getMessage());
                                }else{
                                    view.showMessage("Fail");
                                }
                            }
                        }
                        , error ->
                        {
                            view.showMessage(error.getMessage());
                        })


        );
    }
}
