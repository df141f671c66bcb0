package kg.checkin.utils;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Implemented by the main activities: shows a fragment over the current one.
     */
    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);
    }
}
