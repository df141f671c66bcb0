/*
 * Lets the user read a master's ratings and submit a new one. On view creation it injects the
 * presenter, binds itself to it, and requests ratings for the master's slug. The presenter reports
 * back through the IDetailView methods to fill the list, show messages and open or close a
 * progress dialog. Sending requires message text and all three star bars set. It then submits
 * their average and resets the form. onDestroyView unbinds the presenter along with the views.
 */
package kg.checkin.ui.detail_master.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.detail.DetailModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Rating;
import kg.checkin.ui.detail_master.adapter.RatingAdapter;
import kg.checkin.ui.detail_master.presenter.IDetailPresenter;
import kg.checkin.ui.detail_master.view.IDetailView;

public class FeedbackFragment extends Fragment implements   IDetailView, RatingAdapter.OnRatingListener{

    /**
     * Assigned by initComponents through the Dagger component. It is null until init runs.
     */
    @Inject IDetailPresenter presenter;
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    RatingAdapter adapter;
    @BindView(R.id.ratingBar) RatingBar ratingBar;
    @BindView(R.id.ratingBar2) RatingBar ratingBar2;
    @BindView(R.id.ratingBar3) RatingBar ratingBar3;
    MasterDetail master;
    @BindView(R.id.message)EditText message;
    @BindView(R.id.send)Button send;
    Unbinder unbinder;
    /**
     * Created by each showProgress and set back to null by hideProgress, so it holds at most the
     * latest dialog.
     */
    ProgressDialog progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
         send.setOnClickListener(v->{
                 // Empty text stops the send with a toast, before the stars are checked.
                 if(!message.getText().toString().isEmpty()) {
                     // Any bar left at zero blocks the send, so a rating with zero stars is never
                     // submitted.
                     if(ratingBar.getRating()==0f || ratingBar2.getRating()==0f || ratingBar3.getRating()==0f  ){
                         Toast.makeText(getActivity(),"Дайте свою оценку",Toast.LENGTH_SHORT).show();
                     }else {                          hideKeyBoard();
                         float rating = 0f;
                         // Averages the three bars. For example, 5, 4 and 3 give 12/3 = 4.0 as the
                         // sent rating.
                         rating = rating + ratingBar.getRating() + ratingBar2.getRating() + ratingBar3.getRating();
                         // The master's user_ptr_id and slug both come from the "master" argument
                         // read in init.
                         presenter.sendRating(master.getUser_ptr_id(), message.getText().toString(), rating/3, master.getSlug());
                         // The form is cleared right after the call, before the presenter reports
                         // any outcome.
                         ratingBar.setRating(0f);
                         ratingBar2.setRating(0f);
                         ratingBar3.setRating(0f);
                         message.setText("");
                     }
                 } else {
                     Toast.makeText(getActivity(),"Поделитесь своим мнением",Toast.LENGTH_SHORT).show();

                 }
        });
    }

    public void hideKeyBoard(){
        // Sets the window's soft input mode to hidden. It also installs a focus listener that
        // hides the keyboard whenever the message field loses focus later.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        message.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void init() {
        // The order matters. master and the injected, bound presenter must exist before
        // getRatings, and initRv must create the adapter before showRatings can fill it.
        master= (MasterDetail) getArguments().getSerializable("master");
        initComponents();
        presenter.bindView(this);
        initRv();
        presenter.getRatings(master.getSlug());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the presenter bound in init before the ButterKnife view fields are
        // cleared.
        presenter.unbindView();
        unbinder.unbind();
    }

    /**
     * Requires the application context to be CheckinApplication. The component obtained through
     * plus(new DetailModule()) fills presenter through inject.
     */
    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new DetailModule()).inject(this);
    }

    private void initRv() {
        adapter = new RatingAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    public void showSuccess(MasterDetail master) {

    }

    @Override
    public void showRatings(ArrayList<Rating> data) {
        // Hands the presenter's list to the adapter, which keeps that same reference.
        adapter.updateItems(data);
    }

    @Override
    public void showMessage(String s) {
        // Every message also closes any open progress dialog.
        hideProgress();
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Posting to the main looper lets this be called from any thread. The dialog is created
        // and shown there, not during this call.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(getActivity());
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Does nothing visible when no dialog exists or it is already closed. Setting the field to
        // null lets the next showProgress start fresh.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }

    @Override
    public void onRatingClick(Rating rating, int pos) {

    }
}
