/*
 * Connects the fragment to its layout. The constructor looks up both RecyclerViews by id and sets
 * debounced click listeners on the two add buttons, which call onImageAddClick and
 * onImageAddPortfolioClick. unbind reverses this by clearing the fields and listeners, and it can
 * succeed only once per binding; the fragment calls it from onDestroyView through its Unbinder.
 */
package kg.checkin.ui.update_master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class UpdateMediaFilesFragment_ViewBinding<T extends UpdateMediaFilesFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listeners again.
   */
  private View imageAddView;
  private View imageAddPortfolioView;

  @UiThread
  public UpdateMediaFilesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a RecyclerView; the description
    // string names the field in that error.
    target.recyclerViewCertificate = Utils.findRequiredViewAsType(source, R.id.recycler_certificate, "field 'recyclerViewCertificate'", RecyclerView.class);
    target.recyclerViewPortfolio = Utils.findRequiredViewAsType(source, R.id.recycler_portfolio, "field 'recyclerViewPortfolio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_add, "method 'onImageAddClick'");
    imageAddView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a rapid double tap opens a single picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add_portfolio, "method 'onImageAddPortfolioClick'");
    imageAddPortfolioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageAddPortfolioClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewCertificate = null;
    target.recyclerViewPortfolio = null;

    imageAddView.setOnClickListener(null);
    imageAddView = null;
    imageAddPortfolioView.setOnClickListener(null);
    imageAddPortfolioView = null;

    this.target = null;
  }
}
