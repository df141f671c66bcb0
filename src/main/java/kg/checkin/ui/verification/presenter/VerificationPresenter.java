/*
 * Checks a confirmation code for a user id with the server and reports back to the bound
 * IVerificationView. confirm sends the id and code as two text/plain parts and, on success, saves
 * the returned token through Settings before calling showSuccess. confirmRestore sends them as one
 * JSON object and hands the returned token to showRestoreSuccess without storing it. Both run on
 * the io scheduler, handle the reply on the main thread, and turn an HTTP error body or a thrown
 * error into showMessage. bindView must precede either call.
 */
package kg.checkin.ui.verification.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.verification.view.IVerificationView;
import kg.checkin.utils.Settings;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the confirmation code: confirm after sign-up stores the token; confirmRestore passes the
 * restore token on to the view.
 */
public class VerificationPresenter implements IVerificationPresenter {
    private IVerificationView view;
    /**
     * This context is used only to save the sign-up token through Settings.
     */
    private Context context;
    private CompositeDisposable disposable;
    private CheckinService checkinService;

    public VerificationPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IVerificationView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void confirm(String userId, String code) {
        // The id stays a String as passed in, and both values go as separate plain-text parts.
        RequestBody bodyUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody bodyCode = RequestBody.create(MediaType.parse("text/plain"), code);

        view.showProgress();
        disposable.add(checkinService.confirm(bodyUserId, bodyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.hideProgress();
                        // The token is stored before showSuccess, so the view can rely on it when
                        // it reacts.
                        Settings.setUserToken(context, response.body().getToken());
                        view.showSuccess();
                    } else {
                        // Error replies are parsed as ErrorResponce JSON, and only the message
                        // reaches the view. Progress is left for the view to hide.
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce.getMessage());
                    }
                }, error -> view.showMessage(error.getMessage())));
    }

    @Override
    public void confirmRestore(String userId, String code) {
        // Unlike confirm, this endpoint takes a single JSON object with user_id and code keys.
        JsonObject params = new JsonObject();
        params.addProperty("user_id", userId);
        params.addProperty("code", code);

        view.showProgress();
        disposable.add(checkinService.confirmRestore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.hideProgress();
                        // The restore token is passed on unsaved, leaving the view to decide how
                        // to use it.
                        view.showRestoreSuccess(response.body().getToken());
                    } else {
                        ErrorResponce errorResponce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce.getMessage());
                    }
                }, error -> view.showMessage(error.getMessage())));
    }
}
