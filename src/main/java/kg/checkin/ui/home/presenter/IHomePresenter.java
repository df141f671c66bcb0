/*
 * Home presenter contract: three data-loading calls plus the view binding inherited from
 * Lifecycle.
 */
package kg.checkin.ui.home.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.home.view.IHomeView;

public interface IHomePresenter extends Lifecycle<IHomeView> {

  void update(int page);

  void news();

  void updatePromotion();
}
