/*
 * Callbacks the presenter drives: progress from IProgressBar, messages, the loaded detail, a
 * finished create and uploaded file URLs.
 */
package kg.checkin.ui.create_master.view;

import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.IProgressBar;

public interface ICreateMasterView extends IProgressBar {
    void showSuccess(MasterDetail master);
    void updateCreateMaster();
    void updateCreateMediaFiles();
    void uploadedPhoto(String url);
    void uploadedCertificate(String url);
    void uploadedPortfolio(String url);
    void showMessage(String message);
}
