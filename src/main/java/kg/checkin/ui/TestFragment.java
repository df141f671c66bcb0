package kg.checkin.ui;

import android.support.v4.app.Fragment;

/**
 * The favorite tab of the main screens: an empty fragment.
 */
public class TestFragment extends Fragment {
}
