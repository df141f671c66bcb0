package kg.checkin.ui.home.adapter;

import kg.checkin.ui.search.adapter.MasterSearchAdapter;

/**
 * Masters list of the home screen and of a company's specialists: the same rows as the master
 * search results.
 */
public class MasterAdapter extends MasterSearchAdapter {

    public interface OnMasterListener extends MasterSearchAdapter.OnMasterListener {
    }

    public MasterAdapter(OnMasterListener listener) {
        super(listener);
    }
}
