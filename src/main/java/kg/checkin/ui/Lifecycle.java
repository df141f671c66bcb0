package kg.checkin.ui;

/**
 * A presenter's attachment to its view.
 */
public interface Lifecycle<V> {
    void bindView(V view);

    void unbindView();
}
