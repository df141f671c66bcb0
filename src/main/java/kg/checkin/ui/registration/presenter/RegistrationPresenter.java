/*
 * Validates the registration form and, when every check passes, sends the name, phone and password
 * to the check-in service, reporting the outcome to the bound view. The request runs on the IO
 * scheduler and its callbacks run on the Android main thread. The subscription is held in a
 * composite disposable that unbindView clears, so a response arriving after unbinding is dropped.
 * bindView must come before register, because the checks and the callbacks call the view directly.
 */
package kg.checkin.ui.registration.presenter;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.registration.view.IRegistartionView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegistrationPresenter implements IRegistrationPresenter {
    private IRegistartionView view;
    private Context context;
    private CompositeDisposable disposable;
    private CheckinService checkinService;

    public RegistrationPresenter() {

    }

    /**
     * Only this constructor creates the service reference and the disposable that register and
     * unbindView rely on.
     */
    public RegistrationPresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IRegistartionView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // clear() disposes the pending request but keeps the container usable, so a later bindView
        // and register still work.
        disposable.clear();
        this.view = null;
    }

    private boolean isViewAttached() {
        return this.view != null;
    }

    @Override
    public void register(String fullName, String phone, String password, String passwordRepeat) {

        // Checks run in form order and each returns on failure, so a form with both name and phone
        // empty shows only the name error.
        if (fullName.isEmpty()) {
            this.view.showFullNameError("Введите ФИО");
            return;
        }

        if (phone.isEmpty()) {
            this.view.showPhoneError("Введите номер телефона");
            return;
        }

        if (password.isEmpty()) {
            view.showPasswordError("Введите пароль");
            return;
        }
        // An empty password has already returned above, so an empty repeat always fails here;
        // passwordRepeat must be non-null because equals is called on it.
        if (!passwordRepeat.equals(password)) {
            view.showPasswordRepeatError("Пароли не совпадают");
            return;
        }

        // Each field becomes a text/plain body; the repeat field is only compared and never sent.
        RequestBody bodyFullName = RequestBody.create(
                MediaType.parse("text/plain"), fullName);

        RequestBody bodyPhone = RequestBody.create(
                MediaType.parse("text/plain"), phone);

        RequestBody bodyPassword = RequestBody.create(
                MediaType.parse("text/plain"), password);

        // Progress opens only after validation passes, so a rejected form never shows the dialog.
        this.view.showProgress();

        disposable.add(checkinService.registration(bodyFullName,bodyPhone,bodyPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // isSuccessful means an HTTP status from 200 to 299; the parsed body supplies
                    // the id handed to the view.
                    if (response.isSuccessful()) {
                        view.hideProgress();
                        view.showSuccess(response.body().getUser_id());
                    } else {
                        // Any other status has its error body read as JSON into ErrorResponce;
                        // progress is not hidden here because the activity's showMessage closes
                        // it.
                        Gson gson = new Gson();
                        ErrorResponce errorResponce = gson.fromJson(response.errorBody().charStream(), ErrorResponce.class);
                        view.showMessage(errorResponce.getMessage());
                    }
                }, error -> view.showMessage(error.getMessage())));

    }



}
