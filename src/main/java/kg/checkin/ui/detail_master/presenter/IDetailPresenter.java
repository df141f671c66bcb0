/*
 * Declares the detail screen's three server requests on top of the view binding contract inherited
 * from Lifecycle.
 */
package kg.checkin.ui.detail_master.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.detail_master.view.IDetailView;

public interface IDetailPresenter extends Lifecycle<IDetailView> {
  void getMasterDetail(String slug);
  void getRatings(String slug);
  void sendRating(int mater_Id, String message, Float rating, String slug);
}
