/*
 * Assigns DetailNewsActivity's annotated view fields from the source view and routes clicks on the
 * back view to onBack. unbind reverses both, so the activity keeps no view references afterwards.
 * Each required lookup throws if the id is absent or the view has the wrong type, and the error
 * names the field or method from the description string. A binding can be unbound only once.
 */
package kg.checkin.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class DetailNewsActivity_ViewBinding<T extends DetailNewsActivity> implements Unbinder {

  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View backView;

  @UiThread public DetailNewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleNews = Utils.findRequiredViewAsType(source, R.id.title_news, "field 'titleNews'", TextView.class);
    target.textNews = Utils.findRequiredViewAsType(source, R.id.text_news, "field 'textNews'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.titleNews = null;
    target.textNews = null;
    target.date = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
