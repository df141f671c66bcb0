/*
 * Binds the fragment's annotated views and click handlers to a layout: the constructor looks up
 * each required view in source, stores it in the target's fields and attaches click listeners that
 * call the target's handler methods. unbind() undoes this by nulling the fields, detaching each
 * listener and dropping the target; a second unbind throws IllegalStateException. Each clickable
 * view is also kept in a field of this class so unbind can reach it after the target's fields are
 * cleared.
 */
package kg.checkin.ui.update_master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class UpdateInformationFragment_ViewBinding<T extends UpdateInformationFragment> implements Unbinder {
  protected T target;

  private View view2131361974;

  private View view2131361843;

  private View view2131361844;

  private View view2131362158;

  private View view2131361845;

  @UiThread
  public UpdateInformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type, naming the field in
    // the message.
    target.radioSexGroup = Utils.findRequiredViewAsType(source, R.id.radioSex, "field 'radioSexGroup'", RadioGroup.class);
    target.recyclerViewPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'recyclerViewPhone'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'recyclerViewService'", RecyclerView.class);
    target.categoryTag = Utils.findRequiredViewAsType(source, R.id.categoryTag, "field 'categoryTag'", LinearLayout.class);
    // line_photo is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.line_photo, "field 'linePhoto' and method 'onContainerPhotoClick'");
    target.linePhoto = Utils.castView(view, R.id.line_photo, "field 'linePhoto'", LinearLayout.class);
    view2131361974 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerPhotoClick();
      }
    });
    // These buttons have no field in the fragment; their views are kept here only so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.btnAddPhone, "method 'addPhone'");
    view2131361843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddSerice, "method 'addService'");
    view2131361844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addService();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_category, "method 'onCategoryClick'");
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map, "method 'onMapClick'");
    view2131361845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioSexGroup = null;
    target.recyclerViewPhone = null;
    target.recyclerViewService = null;
    target.categoryTag = null;
    target.linePhoto = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // fragment.
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
    view2131361843.setOnClickListener(null);
    view2131361843 = null;
    view2131361844.setOnClickListener(null);
    view2131361844 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131361845.setOnClickListener(null);
    view2131361845 = null;

    this.target = null;
  }
}
