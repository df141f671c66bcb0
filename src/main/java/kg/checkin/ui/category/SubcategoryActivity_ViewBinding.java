/*
 * Connects SubcategoryActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each view by id, failing if a view is missing or has the wrong
 * type, then assigns the fields and attaches debouncing click listeners. unbind reverses all of
 * this and may be called only once.
 */
package kg.checkin.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class SubcategoryActivity_ViewBinding<T extends SubcategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable toolbar so unbind can remove its listener; the two fields below do the
   * same for the wrapper and the back button.
   */
  private View view2131362183;

  private View view2131361859;

  private View view2131361835;

  @UiThread
  public SubcategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The toolbar is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onTitleClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view2131362183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.category_main_wrapper, "field 'categoryMainWrapper' and method 'onMainCategoryClick'");
    target.categoryMainWrapper = Utils.castView(view, R.id.category_main_wrapper, "field 'categoryMainWrapper'", ConstraintLayout.class);
    view2131361859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainCategoryClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button is only a click target, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.name = null;
    target.icon = null;
    target.categoryMainWrapper = null;
    target.recyclerView = null;

    // Removing the listeners drops the references from the views to the activity.
    view2131362183.setOnClickListener(null);
    view2131362183 = null;
    view2131361859.setOnClickListener(null);
    view2131361859 = null;
    view2131361835.setOnClickListener(null);
    view2131361835 = null;

    this.target = null;
  }
}
