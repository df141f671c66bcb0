/*
 * Two calls for showing and hiding a loading indicator.
 */
package kg.checkin.ui;

public interface IProgressBar {
    void showProgress();

    void hideProgress();
}
