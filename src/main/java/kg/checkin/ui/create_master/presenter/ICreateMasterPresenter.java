/*
 * Requests the create-master screen makes: create, load by slug and three single-file uploads,
 * plus bindView and unbindView inherited from Lifecycle.
 */
package kg.checkin.ui.create_master.presenter;

import java.io.File;

import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.create_master.view.ICreateMasterView;

public interface ICreateMasterPresenter extends Lifecycle<ICreateMasterView> {
    void createMaster(MasterDetail master);
    void getMasterDetail(String slug);
    void uploadPhoto(File file);
    void uploadCertificate(File file);
    void uploadPortfolio(File file);
}
