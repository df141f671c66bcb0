/*
 * Sends profile requests through CheckinService on the io scheduler and reports to the bound view
 * on the main thread; every request is tracked in one CompositeDisposable. Field edits and photo
 * uploads both end in updateProfile. A field edit sends the whole user as JSON, while an upload
 * first sends the file and then sets the returned URL as the photo field. unbindView cancels
 * pending requests, so none of their callbacks runs afterwards. The error body of an unsuccessful
 * response is parsed into ErrorResponce and shown as a message.
 */
package kg.checkin.ui.profile.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.User;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.profile.view.IProfileView;
import kg.checkin.utils.Settings;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile requests. getUserInfo also keeps the user's JSON in Settings, where the other screens
 * read it.
 */
public class ProfilePresenter implements IProfilePresenter {

    private IProfileView view;
    private Context context;
    private CheckinService checkinService;
    private CompositeDisposable disposable;

    public ProfilePresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IProfileView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // clear() rather than dispose(), so the same CompositeDisposable still accepts requests
        // after a later bindView.
        disposable.clear();
        view = null;
    }

    @Override
    public void getUserInfo() {
        disposable.add(checkinService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The stored JSON is replaced only on success; a failed call leaves the
                    // earlier value in Settings.
                    if (response.isSuccessful()) {
                        Settings.setUserInfo(context, new Gson().toJson(response.body()));
                        view.showSuccess(response.body());
                    } else showError(response.errorBody());
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override
    public void updateProfileInfo(User user) {
        // The body is the user as Gson writes it: null fields left out, is_specialist always sent.
        updateProfile(new Gson().toJsonTree(user).getAsJsonObject(), () -> view.showSuccessUpdate());
    }

    @Override
    public void uploadPhoto(File file) {
        // The uploaded image becomes the user's photo.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/data"), file);
        // Sent as a form part named "file" that carries the local file's name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        disposable.add(checkinService.uploadPhoto(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.showProgress())
                .doFinally(() -> view.hideProgress())
                .subscribe(response -> {
                    // Two checks: the HTTP call must succeed and the body's own success flag must
                    // be set. When the flag is false nothing is shown, and the dialog still closes
                    // through doFinally.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            String url = response.body().getUrl();
                            JsonObject params = new JsonObject();
                            params.addProperty("photo", url);
                            // doFinally closes the dialog when the upload ends, before this second
                            // request completes; showSuccessPhoto runs only if the profile update
                            // then succeeds.
                            updateProfile(params, () -> view.showSuccessPhoto(url));
                        }
                    } else showError(response.errorBody());
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    /**
     * Used by both edits: sends the given JSON fields as the profile update and calls onSuccess on
     * the main thread only for a successful response.
     */
    private void updateProfile(JsonObject params, Runnable onSuccess) {
        disposable.add(checkinService.updateProfile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) onSuccess.run();
                    else showError(response.errorBody());
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    private void showError(okhttp3.ResponseBody errorBody) {
        // The error body is read as a character stream and mapped by Gson to ErrorResponce, whose
        // message goes to the view.
        ErrorResponce responce = new Gson().fromJson(errorBody.charStream(), ErrorResponce.class);
        view.showMessage(responce.getMessage());
    }
}
