/*
 * Sends password changes to the server for a bound IChangeView and reports the result back to it.
 * Both request methods build a JSON body, run the call on the io scheduler and handle the result
 * on the main thread. Each subscription goes into one CompositeDisposable, which unbindView
 * clears. A successful response calls showSuccess; an error response or a failed call ends in
 * showMessage.
 */
package kg.checkin.ui.new_password.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.new_password.view.IChangeView;
import kg.checkin.utils.Settings;

public class ChangePresenter implements IChangePresenter {

    private IChangeView view;
    private Context context;
    private CheckinService checkinService;

    /**
     * Holds this presenter's running requests, so unbindView can cancel them all at once.
     */
    private CompositeDisposable disposable;

    /**
     * This constructor leaves the context, service and disposable unset, so the change methods
     * and unbindView need the two-argument constructor.
     */
    public ChangePresenter() {
    }

    public ChangePresenter(Context context, CheckinService checkinService) {
        this.context = context;
        this.checkinService = checkinService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IChangeView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Clearing disposes pending calls so their callbacks do not reach the view once it is
        // dropped; the composite can still accept new requests afterwards.
        disposable.clear();
        view = null;
    }

    private boolean isViewAttached() {
        return view != null;
    }


    @Override
    public void change(String token, String userId, String password) {
        // The body carries the caller's token and user id, not the stored access token.
        JsonObject params = new JsonObject();

        params.addProperty("token", token);

        params.addProperty("user_id", userId);

        params.addProperty("new_password", password);

        this.disposable.add(checkinService.changeRestorePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.isSuccessful()) {
                                this.view.showSuccess();
                            } else {
                                // A non-successful response carries its reason in the error body,
                                // which is parsed as ErrorResponce so its message can be shown.
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                this.view.showMessage(error.getMessage());
                            }
                        }
                        , e -> this.view.showMessage(e.getMessage())
                ));
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        JsonObject params = new JsonObject();

        params.addProperty("old_password", oldPassword);
        params.addProperty("new_password", newPassword);
        // The token comes from the stored session, read through the context, not from the caller
        // as in change.
        params.addProperty("token", Settings.getAccessToken(context));

        this.disposable.add(checkinService.changePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.isSuccessful()) {
                                this.view.showSuccess();
                            } else {
                                ErrorResponce error = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                this.view.showMessage(error.getMessage());
                            }
                        }
                        , e -> this.view.showMessage(e.getMessage())
                ));
    }
}
