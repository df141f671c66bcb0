/*
 * Child graph from AppComponent.plus(CreateMasterModule) that injects the master-creation activity
 * and its information and media-files fragments; each inject returns the instance passed in.
 */
package kg.checkin.dagger.create_master;

import dagger.Subcomponent;

import kg.checkin.ui.create_master.fragment.CreateInformationFragment;
import kg.checkin.ui.create_master.fragment.CreateMediaFilesFragment;
import kg.checkin.ui.create_master.view.CreateMasterActivity;

@CreateMasterScope
@Subcomponent(modules = CreateMasterModule.class)
public interface CreateMasterComponent {

    CreateInformationFragment inject(CreateInformationFragment fragment);

    CreateMediaFilesFragment inject(CreateMediaFilesFragment fragment);

    CreateMasterActivity inject(CreateMasterActivity activity);
}
