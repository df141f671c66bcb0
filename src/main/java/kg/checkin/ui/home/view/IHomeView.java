/*
 * Callbacks a home presenter uses to push masters, promotions, news and messages to the screen;
 * progress control comes from IProgressBar.
 */
package kg.checkin.ui.home.view;

import java.util.ArrayList;

import kg.checkin.data.model.Master;
import kg.checkin.data.model.News;
import kg.checkin.data.model.Promotion;
import kg.checkin.ui.IProgressBar;

public interface IHomeView extends IProgressBar {

  void showMessage(String message);

  void showSuccess();

  void updateMasters(ArrayList<Master> list);

  void updatePromotion(ArrayList<Promotion> list);

  void updateNews(ArrayList<News> list);
}
