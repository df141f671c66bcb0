/*
 * Binds DetailCompanyActivity's annotated view fields and its back click listener, and undoes both
 * on unbind. The constructor resolves each id inside the given root view and assigns the result to
 * the matching field. unbind nulls those fields and detaches the listener, so the activity no
 * longer holds the released views. The activity receives this binding as the Unbinder from
 * ButterKnife.bind and calls unbind in onDestroy.
 */
package kg.checkin.ui.detail_company.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class DetailCompanyActivity_ViewBinding<T extends DetailCompanyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public DetailCompanyActivity_ViewBinding(T target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.title_toolbar = Utils.findRequiredViewAsType(view, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.fullName = Utils.findRequiredViewAsType(view, R.id.full_name, "field 'fullName'", TextView.class);
        target.reviewCount = Utils.findRequiredViewAsType(view, R.id.review_count, "field 'reviewCount'", TextView.class);
        target.category = Utils.findRequiredViewAsType(view, R.id.category, "field 'category'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(view, R.id.master_image, "field 'avatar'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.ratingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(view, R.id.back, "method 'onBack'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBack(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tabLayout = null;
        target.title_toolbar = null;
        target.fullName = null;
        target.reviewCount = null;
        target.category = null;
        target.avatar = null;
        target.viewPager = null;
        target.ratingBar = null;

        backView.setOnClickListener(null);
        backView = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
