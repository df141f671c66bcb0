/*
 * Runs sign-in as a chain of three steps, all added to one CompositeDisposable: the interactor's
 * login, then the user-info request, then the companies request. The progress dialog shown at the
 * start is hidden only when the chain ends or when login itself fails. The two later steps never
 * report an error; each goes on to the next step whatever its outcome. Interactor failures go back
 * to the view as field errors or as a message.
 */
package kg.checkin.ui.login.presenter;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.business.login.ILoginInteractor;
import kg.checkin.business.login.LoginValidateException;
import kg.checkin.data.model.LoginDataModel;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.login.view.ILoginView;
import kg.checkin.utils.Settings;

/**
 * Hands the form to LoginInteractor, which checks it, sends it and stores the token; then keeps
 * the user's info, which the tabs read as they open, and the user's first company, if any, so the
 * company main screen opens.
 */
public class LoginPresenter implements ILoginPresenter {

    private ILoginView view;
    private ILoginInteractor interactor;
    private Context context;
    private CheckinService checkinService;
    private CompositeDisposable disposable;

    public LoginPresenter(ILoginInteractor interactor, Context context, CheckinService checkinService) {
        this.interactor = interactor;
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(ILoginView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void login(String username, String password) {
        view.showProgress();
        // No schedulers are applied here, so the callbacks run on the threads the interactor's
        // stream already uses.
        disposable.add(interactor.login(new LoginDataModel(username, password))
                .subscribe(ok -> loadUser(), error -> {
                    view.hideProgress();
                    // LoginValidateException carries a list of field errors; any other error is
                    // shown by its message text.
                    if (error instanceof LoginValidateException) {
                        view.showValidateErrors(((LoginValidateException) error).getErrorList());
                    } else {
                        view.showMessage(error.getMessage());
                    }
                }));
    }

    /**
     * Stores the user's info as Gson JSON in Settings only on a successful response. An
     * unsuccessful response or a network error skips the save but still calls loadCompany, so
     * login does not stop at this step.
     */
    private void loadUser() {
        disposable.add(checkinService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        Settings.setUserInfo(context, new Gson().toJson(response.body()));
                    }
                    loadCompany();
                }, error -> loadCompany()));
    }

    /**
     * A failed companies call still lets the user in, to the plain main screen.
     */
    private void loadCompany() {
        disposable.add(checkinService.getMyCompanies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only the first company's slug is kept. An empty list writes nothing, and
                    // LoginActivity reads the stored company to choose between the two main
                    // screens.
                    if (response.isSuccessful() && !response.body().isEmpty()) {
                        Settings.setCompany(context, response.body().get(0).getSlug());
                    }
                    // The dialog from login is closed before navigation, on both the success and
                    // the error path.
                    view.hideProgress();
                    view.showSuccess();
                }, error -> {
                    view.hideProgress();
                    view.showSuccess();
                }));
    }
}
