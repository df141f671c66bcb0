/*
 * Wires InformationFragment's widgets from its inflated layout into the fragment's fields and
 * undoes that on unbind. The constructor keeps the floating button's view so unbind can detach the
 * listener it installed. unbind nulls every field and then the target, so a second call throws.
 */
package kg.checkin.ui.detail_master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

/**
 * Binds InformationFragment's view fields and routes floating-button clicks to
 * onCreateReservationClick.
 */
public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the floating button between bind and unbind so its listener can be removed; it is the
   * only view here that gets a listener.
   */
  private View view2131361933;

  @UiThread
  public InformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    target.txt_portfolio = Utils.findRequiredViewAsType(source, R.id.txt_portfolio, "field 'txt_portfolio'", TextView.class);
    target.text_floating = Utils.findRequiredViewAsType(source, R.id.text_floating, "field 'text_floating'", TextView.class);
    target.txt_sertificate = Utils.findRequiredViewAsType(source, R.id.txt_sertificate, "field 'txt_sertificate'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    // The button is looked up once as a plain View and then cast, because the same view both fills
    // floatingActionButton and receives the click listener.
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatingActionButton' and method 'onCreateReservationClick'");
    target.floatingActionButton = Utils.castView(view, R.id.floatButton, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131361933 = view;
    // The debouncing listener ignores a repeat click until its reset runs on the main thread.
    // Rapid taps call onCreateReservationClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateReservationClick();
      }
    });
    target.recyclerViewCertificate = Utils.findRequiredViewAsType(source, R.id.recycler_certificate, "field 'recyclerViewCertificate'", RecyclerView.class);
    target.recyclerViewPortfolio = Utils.findRequiredViewAsType(source, R.id.recycler_portfolio, "field 'recyclerViewPortfolio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.about = null;
    target.txt_portfolio = null;
    target.text_floating = null;
    target.txt_sertificate = null;
    target.nestedScrollView = null;
    target.floatingActionButton = null;
    target.recyclerViewCertificate = null;
    target.recyclerViewPortfolio = null;

    // Removing the listener keeps the button from calling back into a fragment whose fields are
    // already null.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;

    // Clearing target last is what marks this binding as used.
    this.target = null;
  }
}
