/*
 * Declares the calls the update-master screen makes to its presenter: save a master's details,
 * upload three kinds of image file, and load the stored detail.
 */
package kg.checkin.ui.update_master.presenter;

import java.io.File;

import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.update_master.view.IUpdateMasterView;

public interface IUpdateMasterPresenter extends Lifecycle<IUpdateMasterView> {

    void createMaster(MasterDetail masterDetail);
    void uploadPhoto(File file);
    void uploadCertificate(File file);
    void uploadPortfolio(File file);
    void getMasterDetail(String specialist_slug);

}
