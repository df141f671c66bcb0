/*
 * Declares the category requests on top of Lifecycle's bindView and unbindView.
 */
package kg.checkin.ui.category.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.category.ICategoryView;

public interface ICategoryPresenter extends Lifecycle<ICategoryView> {

    void update();
    void getSubcategory(String slug);
}
