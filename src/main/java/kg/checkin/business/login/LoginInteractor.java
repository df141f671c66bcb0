/*
 * Logs a user in through one reactive chain. checkLocal first collects an error for each empty
 * field, and any error ends the chain with a LoginValidateException carrying that list. Otherwise
 * the credentials go to the service as a Task, subscribed on the io scheduler, with results
 * delivered on the main thread. A non-successful HTTP response is parsed from its JSON error body
 * into a LoginException. A successful one has its token stored through Settings, and the Single
 * emits true.
 */
package kg.checkin.business.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.login.LoginException;

import kg.checkin.R;
import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.LoginDataModel;
import kg.checkin.data.model.Task;
import kg.checkin.data.model.Token;
import kg.checkin.data.model.ValidateErrorModel;
import kg.checkin.data.network.CheckinService;
import kg.checkin.utils.Settings;

import retrofit2.Response;

public class LoginInteractor implements ILoginInteractor {

    private CheckinService service;
    private Context context;

    public LoginInteractor(CheckinService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public Single<Boolean> login(LoginDataModel model) {
        return checkLocal(model)
                .flatMap(errors -> {
                    // Both fields are checked before this point, so one exception can report an
                    // empty username and an empty password together.
                    if (!errors.isEmpty()){
                        return Single.error(new LoginValidateException(errors));
                    }

                    Task task = new Task(model.getUsername(), model.getPassword());
                    return service
                            .login(task)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .flatMap(res -> {
                    Log.e("RES", res.code()+"");
                    if (!res.isSuccessful()) {
                        ErrorResponce errorResponce = new Gson().fromJson(res.errorBody().charStream(), ErrorResponce.class);
                        return Single.error(new LoginException(errorResponce.getMessage()));
                    }

                    saveUserData(res);
                    return Single.just(true);
                });
    }


    private void saveUserData(Response<Token> res) {
        // Reached only after isSuccessful, when the body holds the parsed Token.
        Settings.setUserToken(context, res.body().getToken());
    }

    /**
     * Returns an already completed Single so validation fits the flatMap chain; an empty list
     * means both fields passed.
     */
    private Single<List<ValidateErrorModel>> checkLocal(LoginDataModel model) {
       List<ValidateErrorModel> list = new ArrayList<>();

       ValidateErrorModel error = usernameValidate(model.getUsername());
       if (error != null) {
           list.add(error);
       }

       error = passwordValidate(model.getPassword());
       if (error != null) {
           list.add(error);
       }

       return Single.just(list);
    }

    private ValidateErrorModel usernameValidate(String username) {
        // TextUtils.isEmpty treats both null and an empty string as empty, while a whitespace-only
        // name passes.
        if (TextUtils.isEmpty(username)) {
            return new ValidateErrorModel(
                    context.getResources().getString(R.string.username_empty_msg),
                    ValidateErrorModel.Field.LOGIN
            );
        }
        return null;
    }

    private ValidateErrorModel passwordValidate(String password) {
        if (TextUtils.isEmpty(password)) {
            return new ValidateErrorModel(
                    context.getResources().getString(R.string.password_empty_msg),
                    ValidateErrorModel.Field.PASSWORD
            );
        }
        return null;
    }
}
