/*
 * Drives the schedule settings screen by turning view requests into CheckinService calls and
 * sending the results back to the bound view. Each request runs on the io scheduler, delivers on
 * the Android main thread, and is added to one CompositeDisposable that unbindView clears. Every
 * request shows progress when it is subscribed and hides it when it ends or is disposed. A
 * successful response goes to a view callback or triggers a reload, while most failures become a
 * message. Successful writes to weekends and exceptions reload their lists, so the view shows the
 * server's state, and bindView must come before any request because every callback uses the view
 * field.
 */
package kg.checkin.ui.schedule_settings.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.Times;
import kg.checkin.data.model.Weekend;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.schedule_settings.IScheduleSettingsView;

public class ScheduleSettingsPresenter implements IScheduleSettingsPresenter {

    /**
     * Holds every subscription made by the request methods, so clearing it in unbindView disposes
     * the requests that are still in flight.
     */
    private CompositeDisposable disposable;
    private CheckinService checkinService;
    /**
     * Set by bindView and reset to null by unbindView; every callback reaches the screen through
     * this field.
     */
    private IScheduleSettingsView view;
    private Context context;
    /**
     * Set by getSchedule and getWeekend. deleteWeekend uses it to reload the weekend list.
     */
    String slug;

    public ScheduleSettingsPresenter() {
    }

    /**
     * Sets the service used for every request and creates the container that collects their
     * subscriptions.
     */
    public ScheduleSettingsPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IScheduleSettingsView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Cleared first: doFinally of a running request still reaches the bound view.
        disposable.clear();
        this.view = null;
    }

    private boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getSchedule(String slug) {
        this.slug = slug;
        // doOnSubscribe shows progress when the request is subscribed, and doFinally hides it
        // after success, error or disposal, so each request pairs one show with one hide; every
        // method below uses the same chain shape.
        disposable.add(checkinService.getScheduleMaster(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    // isSuccessful means an HTTP status in the 2xx range; any other status carries
                    // an error body instead of a body.
                    if (response.isSuccessful()) {
                        view.showSuccess(response.body());
                    } else {
                        // The error body is read as JSON. Its message becomes the text shown to
                        // the user, or "Fail" when the body is empty.
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce == null ? "Fail" : responce.getMessage());
                    }
                }, e -> {
                    // Network or parsing failures arrive here rather than as an unsuccessful
                    // response, and the throwable's own message is shown.
                    view.showMessage(e.getMessage());
                }));
    }

    @Override
    public void getWeekend(String slug) {
        // Also reached from deleteWeekend and createWeekend after a successful write, so each of
        // those reloads sets the stored slug as well.
        this.slug = slug;
        disposable.add(checkinService.getWeekendsMaster(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showSuccessWeekend(response.body());
                    } else {
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce == null ? "Fail" : responce.getMessage());
                    }
                }, e -> {
                    view.showMessage(e.getMessage());
                }));
    }

    @Override
    public void getException() {
        // Exceptions are fetched without a slug, so unlike the other two loads this one leaves the
        // stored slug untouched.
        disposable.add(checkinService.getExeptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.showSuccessExceptions(response.body());
                    } else {
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce == null ? "Fail" : responce.getMessage());
                    }
                }, e -> {
                    view.showMessage(e.getMessage());
                }));
    }

    @Override
    public void setSchedule(int id, String date_time, List<Times> times, boolean isCreate) {
        // A null list sends nothing, not even an empty schedule, and no progress is shown.
        if (times==null) return;
        Log.e("SIZE",times.size()+"");
        JsonArray jsonArray = new JsonArray();
        // Each entry in times becomes at most one element of the outgoing array, kept in list
        // order.
        for (Times day : times) {
            JsonObject jsonObject = new JsonObject();
            Log.e("WEEKDAY",day.getWeek_day());
            // A day is included only when is_day is true and its start time is non-empty. For
            // example, seven days with five working and timed give an array of five, and the other
            // two are left out rather than sent as closed.
            if (!day.getTime().getStart_time().isEmpty() && day.isIs_day()) {
                JsonObject time = new JsonObject();
                jsonObject.add("time", time);
                time.addProperty("start_time", day.getTime().getStart_time());
                time.addProperty("end_time", day.getTime().getEnd_time());
                // live_record is written for every included day, true or false, while the
                // lunch_settings and live blocks below appear only when their flags are set.
                jsonObject.addProperty("live_record", day.isIs_live());
                jsonObject.addProperty("week_day",day.getWeek_day());
                if (day.isIs_lunch()) {
                    JsonObject lunchSettings = new JsonObject();
                    lunchSettings.addProperty("start_time", day.getLunch_settings().getStart_time());
                    lunchSettings.addProperty("end_time", day.getLunch_settings().getEnd_time());
                    jsonObject.add("lunch_settings", lunchSettings);
                }
                if (day.isIs_live()) {
                    JsonObject live = new JsonObject();
                    live.addProperty("start_time", day.getLive().getStart_time());
                    live.addProperty("end_time", day.getLive().getEnd_time());
                    jsonObject.add("live", live);
                }
                jsonArray.add(jsonObject);
            }
        }
        // Request body: {"id": id, "times": [...], "start_date": date_time}; the same object goes
        // to either endpoint.
        JsonObject timeJson = new JsonObject();
        timeJson.addProperty("id", id);
        timeJson.add("times", jsonArray);
        timeJson.addProperty("start_date", date_time);
        Log.e("JSON",jsonArray.toString());
        Log.e("ISCREATE",isCreate+"");
        // isCreate picks the endpoint: true posts to createSchedule, false to updateSchedule. Both
        // report success through showSuccessUpdate without passing a body.
        if (isCreate){
            disposable.add(checkinService.createSchedule(timeJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .doFinally(()-> view.hideProgress())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            view.showSuccessUpdate();
                        } else {
                            ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                            view.showMessage(responce == null ? "Fail" : responce.getMessage());
                        }
                    }, e -> {
                        view.showMessage(e.getMessage());
                    }));
        } else {
            disposable.add(checkinService.updateSchedule(timeJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .doFinally(()-> view.hideProgress())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            view.showSuccessUpdate();
                        } else {
                            ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                            view.showMessage(responce == null ? "Fail" : responce.getMessage());
                        }
                    }, e -> {
                        view.showMessage(e.getMessage());
                    }));
        }

    }

    @Override
    public void deleteWeekend(Weekend weekend, int pos) {
        // Only the weekend's id goes into the request body; its other fields are not sent.
        JsonObject deleteWeekend = new JsonObject();
        deleteWeekend.addProperty("id", weekend.getId());
        disposable.add(checkinService.deleteWeekend(deleteWeekend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // Reloads using the slug stored by the last getSchedule or getWeekend call,
                        // not a value passed to this method.
                        getWeekend(slug);
                    } else {
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce == null ? "Fail" : responce.getMessage());
                    }
                }, e -> {
                    view.showMessage(e.getMessage());
                }));
    }

    @Override
    public void createWeekend(Weekend weekend, String slug) {
        // An empty date_time returns before any request is made or progress is shown.
        if (weekend.getDate_time().isEmpty()) return;
        JsonObject createWeekend = new JsonObject();
        // The body carries only date_time and info.
        createWeekend.addProperty("date_time", weekend.getDate_time());
        createWeekend.addProperty("info", weekend.getInfo());
        disposable.add(checkinService.createWeekend(createWeekend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // On success, reloads the weekend list for the slug passed to this method,
                        // which getWeekend then stores in the field.
                        getWeekend(slug);
                    }
                }, e -> {
                    view.showMessage("");
                }));
    }

    @Override
    public void createException(kg.checkin.data.model.Exception exception) {
        // The date is the only field checked; the body below copies the date, start and end times,
        // and info as given.
        if (exception.getDate_time().isEmpty()) return;
        JsonObject createException = new JsonObject();
        createException.addProperty("date_time", exception.getDate_time());
        createException.addProperty("start_time", exception.getStart_time());
        createException.addProperty("end_time", exception.getEnd_time());
        createException.addProperty("info", exception.getInfo());
        disposable.add(checkinService.createException(createException)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // A successful create reloads the whole exceptions list through
                        // getException, which shows and hides progress again.
                        getException();
                    } else {
                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(responce == null ? "Fail" : responce.getMessage());
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override
    public void deleteException(kg.checkin.data.model.Exception exception) {
        JsonObject deleteException = new JsonObject();
        // As in deleteWeekend, only the id is sent to identify the entry to remove.
        deleteException.addProperty("id", exception.getId());
        disposable.add(checkinService.deleteException(deleteException)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(()-> view.hideProgress())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // On success the exceptions list is reloaded, so the removed entry
                        // disappears from the view.
                        getException();
                    }
                }, throwable -> {
                    view.showMessage("");
                }));
    }
}
