/*
 * Connects the fragment's fields and click handlers to its layout. The constructor finds both
 * RecyclerViews and both add buttons in the source view and wires each button to the matching
 * fragment method. unbind undoes this by clearing the fields and listeners and dropping the
 * target.
 */
package kg.checkin.ui.create_master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CreateMediaFilesFragment_ViewBinding<T extends CreateMediaFilesFragment> implements Unbinder {
  protected T target;

  private View view2131361955;

  private View view2131361956;

  @UiThread
  public CreateMediaFilesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView, so a layout change
    // that drops either list fails here at once.
    target.recyclerViewCertificate = Utils.findRequiredViewAsType(source, R.id.recycler_certificate, "field 'recyclerViewCertificate'", RecyclerView.class);
    target.recyclerViewPortfolio = Utils.findRequiredViewAsType(source, R.id.recycler_portfolio, "field 'recyclerViewPortfolio'", RecyclerView.class);
    view2131361955 = Utils.findRequiredView(source, R.id.image_add, "method 'onImageAddClick'");
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap opens one dialog.
    view2131361955.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageAddClick();
      }
    });
    view2131361956 = Utils.findRequiredView(source, R.id.image_add_portfolio, "method 'onImageAddPortfolioClick'");
    view2131361956.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageAddPortfolioClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewCertificate = null;
    target.recyclerViewPortfolio = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the fragment.
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131361956.setOnClickListener(null);
    view2131361956 = null;

    this.target = null;
  }
}
