package kg.checkin.ui.detail_company.fragment;

import android.support.v4.app.Fragment;

/**
 * Feedback tab of a company. DetailCompanyActivity builds it and gives it the "company" argument
 * but adds no tab for it (there is no company rating request), so it has no view of its own.
 */
public class CompanyFeedbackFragment extends Fragment {
}
