/*
 * Subcomponent for the detail screen; it injects both DetailMasterActivity and FeedbackFragment
 * using bindings from DetailModule.
 */
package kg.checkin.dagger.detail;

import dagger.Subcomponent;

import kg.checkin.ui.detail_master.fragment.FeedbackFragment;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;

@Subcomponent(modules = DetailModule.class)
@DetailScope
public interface DetailComponent {
    DetailMasterActivity inject(DetailMasterActivity detailMasterActivity);
    /**
     * The fragment gets its own presenter, because the presenter binding in DetailModule carries
     * no scope.
     */
    FeedbackFragment inject(FeedbackFragment fragment);
}
