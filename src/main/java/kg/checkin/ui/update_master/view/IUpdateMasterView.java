/*
 * Declares the callbacks the presenter uses to report progress, messages, uploaded file URLs, a
 * finished save and the loaded master detail.
 */
package kg.checkin.ui.update_master.view;

import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.IProgressBar;

public interface IUpdateMasterView extends IProgressBar {

    void showMessage(String message);
    void updateCreateMaster();
    void updateCreateMediaFiles();
    void uploadedPhoto(String url);
    void uploadedCertificate(String url);
    void uploadedPortfolio(String url);
    void showSuccess(MasterDetail masterDetail);
}
