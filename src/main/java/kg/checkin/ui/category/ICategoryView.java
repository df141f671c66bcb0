/*
 * Lists what a category screen must offer its presenter: a text message, a success signal, a
 * category list and one subcategory, plus the progress calls inherited from IProgressBar.
 */
package kg.checkin.ui.category;

import java.util.ArrayList;

import kg.checkin.data.model.Category;
import kg.checkin.data.model.Subcategory;
import kg.checkin.ui.IProgressBar;

/**
 * Callbacks CategoryPresenter invokes on the main thread.
 */
public interface ICategoryView extends IProgressBar {

    void showMessage(String msg);

    void showSuccess();

    void updateCategory(ArrayList<Category> data);

    void upfateSubcategory(Subcategory data);
}
