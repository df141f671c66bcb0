/*
 * Sets the presenter field of an UpdateInformationFragment from a Provider, as a Dagger members
 * injector. injectMembers rejects a null fragment and asks the provider on each call;
 * injectPresenter does the same with a given provider.
 */
package kg.checkin.ui.update_master.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;

public final class UpdateInformationFragment_MembersInjector
        implements MembersInjector<UpdateInformationFragment> {
    private final Provider<IUpdateMasterPresenter> presenterProvider;

    public UpdateInformationFragment_MembersInjector(
            Provider<IUpdateMasterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpdateInformationFragment> create(
            Provider<IUpdateMasterPresenter> presenterProvider) {
        return new UpdateInformationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpdateInformationFragment instance) {
        // A null fragment fails with this message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            UpdateInformationFragment instance, Provider<IUpdateMasterPresenter> presenterProvider) {
        // Unlike injectMembers, this has no null check on instance.
        instance.presenter = presenterProvider.get();
    }
}
