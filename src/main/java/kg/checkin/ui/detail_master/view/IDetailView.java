/*
 * Declares what a master detail screen offers its presenter: the loaded detail, the ratings, a
 * text message, and the progress calls inherited from IProgressBar.
 */
package kg.checkin.ui.detail_master.view;

import java.util.ArrayList;

import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Rating;
import kg.checkin.ui.IProgressBar;

/**
 * Callbacks DetailPresenter invokes on the main thread.
 */
public interface IDetailView extends IProgressBar {

    void showSuccess(MasterDetail master);

    void showRatings(ArrayList<Rating> data);

    void showMessage(String s);
}
