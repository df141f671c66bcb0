/*
 * ButterKnife.bind in the ViewHolder's constructor creates this binding. It looks up each row view
 * by resource id and stores it in the matching ShceduleSettingsAdapter.ViewHolder field, then sets
 * those fields back to null on unbind.
 */
package kg.checkin.ui.schedule_settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * T is the holder type; target is kept until unbind so the same fields can be cleared later.
 */
public class ShceduleSettingsAdapter$ViewHolder_ViewBinding<T extends ShceduleSettingsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShceduleSettingsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    target.checkboxDay = Utils.findRequiredViewAsType(source, R.id.checkboxDay, "field 'checkboxDay'", CheckBox.class);
    target.checkBoxLunch = Utils.findRequiredViewAsType(source, R.id.checkBoxLunch, "field 'checkBoxLunch'", CheckBox.class);
    target.checkBoxLive = Utils.findRequiredViewAsType(source, R.id.checkBoxLive, "field 'checkBoxLive'", CheckBox.class);
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.timeStart, "field 'timeStart'", TextView.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.timeEnd, "field 'timeEnd'", TextView.class);
    target.lunchStart = Utils.findRequiredViewAsType(source, R.id.lunchStart, "field 'lunchStart'", TextView.class);
    target.lunchEnd = Utils.findRequiredViewAsType(source, R.id.lunchEnd, "field 'lunchEnd'", TextView.class);
    target.liveStart = Utils.findRequiredViewAsType(source, R.id.liveStart, "field 'liveStart'", TextView.class);
    target.liveEnd = Utils.findRequiredViewAsType(source, R.id.liveEnd, "field 'liveEnd'", TextView.class);
    // textDay is bound to R.id.text_date, not to an id named after the field.
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.expandableLayout = null;
    target.checkboxDay = null;
    target.checkBoxLunch = null;
    target.checkBoxLive = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.lunchStart = null;
    target.lunchEnd = null;
    target.liveStart = null;
    target.liveEnd = null;
    target.textDay = null;

    // Dropping the reference releases the holder and marks this binding as spent for the check
    // above.
    this.target = null;
  }
}
