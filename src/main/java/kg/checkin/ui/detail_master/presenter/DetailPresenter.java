/*
 * Runs the master-detail screen's network calls through CheckinService and reports the results to
 * a bound IDetailView. Each request subscribes on the io scheduler, delivers on the Android main
 * thread, and is added to one CompositeDisposable; unbindView clears that set so pending callbacks
 * stop. bindView must come before any request, because every callback, and the first step of
 * getMasterDetail, calls the view directly. On success sendRating calls getRatings, which adds a
 * second subscription to the same set and refreshes the list.
 */
package kg.checkin.ui.detail_master.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.detail_master.view.IDetailView;

public class DetailPresenter implements IDetailPresenter {

    private Context context;
    private CheckinService checkinService;
    private IDetailView view;
    /**
     * Shared by all requests; it is cleared, not disposed, on unbind, so the presenter can be
     * bound and used again.
     */
    private CompositeDisposable disposable;

    public DetailPresenter(){}

    /**
     * Keeps the context and service and creates the disposable set that every request and
     * unbindView use.
     */
    public DetailPresenter(Context context, CheckinService checkinService){
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }


    @Override
    public void bindView(IDetailView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // open for new ones.
        disposable.clear();
    }

    @Override
    public void getMasterDetail(String slug) {
        // Only this request shows progress; the success and error-response branches both hide it
        // before reporting.
        view.showProgress();
        Log.e("SLUG", slug);
            disposable.add(
                checkinService.getMasterDetail(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if(response.isSuccessful()){
                                view.hideProgress();
                                view.showSuccess(response.body());
                            }else {
                                view.hideProgress();
                                // A non-2xx response's error body is parsed as JSON into
                                // ErrorResponce; an empty body makes Gson return null, which falls
                                // back to the text "Fail".
                                ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                if(responce == null) {
                                    view.showMessage("Fail");
                                }else {
                                    view.showMessage(responce.getMessage());
                                }
                            }

                        }, throwable -> view.showMessage(throwable.getMessage())
                )
        );
    }

    @Override
    public void getRatings(String slug) {
        disposable.add(
                checkinService.getRatings(slug)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if(response.isSuccessful()){
                                        Log.e("ASDASD",  response.body().getList().size() + "");
                                        // On success only the list inside the body goes to the
                                        // view, so the body must be non-null here.
                                        view.showRatings(response.body().getList());
                                    }else {
                                        // Error handling matches getMasterDetail: the parsed
                                        // server message, or "Fail" when nothing parses.
                                        view.hideProgress();
                                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                        if(responce == null) {
                                            view.showMessage("Fail");
                                        }else {
                                            view.showMessage(responce.getMessage());
                                        }
                                    }

                                }, throwable -> view.showMessage(throwable.getMessage())
                        )
        );
    }

    @Override
    public void sendRating(int masterId, String message, Float rating, String slug) {
        Log.e("RATING", rating + "");
        // The request body is a JSON object; for example, masterId 12, message "Good" and rating
        // 4.5 give {"master_id":12,"message":"Good","rating":4.5}. The slug is not sent and serves
        // only to reload the ratings.
        JsonObject object = new JsonObject();
        object.addProperty("master_id", masterId);
        object.addProperty("message", message);
        object.addProperty("rating", rating);

        disposable.add(
                checkinService.sendRating(object)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if(response.isSuccessful()){
                                        // Success shows a fixed confirmation text and reloads
                                        // the master's ratings by slug.
                                        view.showMessage("Отзыв добавлен");
                                        getRatings(slug);
                                    }else {
                                        view.hideProgress();
                                        ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                        if(responce == null) {
                                            view.showMessage("Fail");
                                        }else {
                                            view.showMessage(responce.getMessage());
                                        }
                                    }

                                }, throwable -> view.showMessage(throwable.getMessage())
                        )
        );
    }
}
