/*
 * Module that makes the Context passed to its constructor injectable; CheckinApplication passes
 * itself, so an injected Context is the Application.
 */
package kg.checkin.dagger.app;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
