/*
 * Dagger subcomponent under UpdateMasterScope, built from UpdateMasterModule; its inject methods
 * fill the annotated fields of the update activity and its information and media files fragments,
 * returning each object passed in.
 */
package kg.checkin.dagger.update_master;

import dagger.Subcomponent;

import kg.checkin.ui.update_master.fragment.UpdateInformationFragment;
import kg.checkin.ui.update_master.fragment.UpdateMediaFilesFragment;
import kg.checkin.ui.update_master.view.UpdateMasterActivity;

@UpdateMasterScope
@Subcomponent(modules = {UpdateMasterModule.class})
public interface UpdateMasterComponent {

    UpdateMasterActivity inject (UpdateMasterActivity updateMasterActivity);

    UpdateInformationFragment inject (UpdateInformationFragment updateInformationFragment);

    UpdateMediaFilesFragment inject (UpdateMediaFilesFragment updateMediaFilesFragment);
}
