package kg.checkin;

import android.app.Application;

import kg.checkin.dagger.app.AppComponent;
import kg.checkin.dagger.app.AppModule;
import kg.checkin.dagger.app.DaggerAppComponent;

/**
 * Builds the app's dependency graph once and hands it to the screens, which call plus(...) on it.
 */
public class CheckinApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
