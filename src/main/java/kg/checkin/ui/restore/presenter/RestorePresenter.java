/*
 * Requests a restore code for a phone number and reports the outcome to the bound IRestoreView.
 * restore runs the CheckinService call on the io scheduler and handles the reply on the main
 * thread. A success passes the user id to showSuccess, an HTTP error shows the server's message,
 * and a thrown error shows the exception message. bindView must come before restore, because
 * restore uses the view at once.
 */
package kg.checkin.ui.restore.presenter;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.restore.view.IRestoreView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server to send a restore code to the phone.
 */
public class RestorePresenter implements IRestorePresenter {
    private IRestoreView view;
    private CompositeDisposable disposable;
    private CheckinService checkinService;

    public RestorePresenter(Context context, CheckinService checkinService) {
        this.checkinService = checkinService;
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IRestoreView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void restore(String phone) {
        // The phone is sent as a plain-text part with no trimming or checks here, so an empty
        // field is sent as an empty body.
        RequestBody bodyPhone = RequestBody.create(MediaType.parse("text/plain"), phone);

        // Progress shows before the request. Only the success branch hides it, and the error paths
        // rely on the view's showMessage, as RestoreActivity's does, to close it.
        view.showProgress();
        disposable.add(checkinService.restore(bodyPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.hideProgress();
                        view.showSuccess(response.body().getUser_id());
                    } else {
                        // A non-2xx reply carries a JSON error body, which Gson reads into
                        // ErrorResponce to get its message.
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce.getMessage());
                    }
                }, error -> view.showMessage(error.getMessage())));
    }
}
