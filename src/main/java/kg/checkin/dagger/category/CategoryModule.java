/*
 * Binds ICategoryPresenter to CategoryPresenter; the method has no scope annotation, so every
 * request builds a new presenter from the inherited Context and CheckinService.
 */
package kg.checkin.dagger.category;

import android.content.Context;

import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.category.presenter.CategoryPresenter;
import kg.checkin.ui.category.presenter.ICategoryPresenter;

@dagger.Module
public class CategoryModule {

    @Provides
    ICategoryPresenter providePresenter(Context context, CheckinService checkinService) {

        return new CategoryPresenter(context, checkinService);
    }
}
