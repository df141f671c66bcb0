/*
 * Home screen with three lists: masters run vertically, while promotions and news scroll
 * horizontally. An injected IHomePresenter fills them. onViewCreated binds the views, injects the
 * presenter, binds this fragment as its view, sets up the adapters, shows a progress dialog and
 * starts the masters and news loads. Results return through the IHomeView callbacks, which hide
 * the dialog. Tapping a master or news item opens a detail activity with that item as an Intent
 * extra.
 */
package kg.checkin.ui.home.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.home.HomeModule;
import kg.checkin.data.model.Master;
import kg.checkin.data.model.News;
import kg.checkin.data.model.Promotion;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.home.adapter.MasterAdapter;
import kg.checkin.ui.home.adapter.NewsAdapter;
import kg.checkin.ui.home.adapter.PromotionAdapter;
import kg.checkin.ui.home.presenter.IHomePresenter;

public class HomeFragment extends Fragment implements IHomeView, MasterAdapter.OnMasterListener,
    PromotionAdapter.OnPromotionListener, NewsAdapter.OnNewsListener {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.recyclerViewPromotion) RecyclerView recyclerViewPromotion;
  @BindView(R.id.recyclerViewNews) RecyclerView recyclerViewNews;

  /**
   * Null until initComponents injects it, so nothing may call the presenter before that.
   */
  @Inject IHomePresenter presenter;

  Unbinder unbinder;

  MasterAdapter adapter;
  PromotionAdapter promotionAdapter;
  NewsAdapter newsAdapter;

  /**
   * Holds the dialog created by the latest showProgress, or null once hideProgress has run.
   */
  ProgressDialog progressBar;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    // Injection has to come before bindView, because presenter is null until then.
    initComponents();
    presenter.bindView(this);

    initRv();

    // Shown before the loads start; the first of updateMasters, updateNews or showMessage to
    // arrive dismisses it.
    showProgress();

    presenter.update(1);
    presenter.news();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The presenter is unbound before the views are released, which clears its pending
    // subscriptions so that no result reaches the adapters afterwards.
    presenter.unbindView();
    unbinder.unbind();
  }

  /**
   * The application context is cast to CheckinApplication, and its component, extended with a
   * HomeModule, injects this fragment's presenter.
   */
  private void initComponents() {
    ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new HomeModule()).inject(this);
  }

  /**
   * Sets up all three lists. The promotion list is seeded here with ten entries built locally,
   * because onViewCreated never calls presenter.updatePromotion.
   */
  private void initRv() {
    adapter = new MasterAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(true);

    promotionAdapter = new PromotionAdapter(this);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

    recyclerViewPromotion.setLayoutManager(manager);
    recyclerViewPromotion.setAdapter(promotionAdapter);

    ArrayList<Promotion> list = new ArrayList<>();

    for (int i = 0; i < 10; i++) {
      Promotion promotion = new Promotion();
      promotion.setImage("https://assets.dnainfo.com/photo/2016/10/1477010880-278057/extralarge.jpg");
      promotion.setTitile("Promotion " + i);
      promotion.setDesc("Desc " + i);
      promotion.setDate("до 31 августа " + i);
      promotion.setPercent(i + "0%");
      list.add(promotion);
    }

    promotionAdapter.updateItems(list);

    newsAdapter = new NewsAdapter(this);
    LinearLayoutManager newsManager = new LinearLayoutManager(getActivity(),
        LinearLayoutManager.HORIZONTAL, false);
    recyclerViewNews.setLayoutManager(newsManager);
    recyclerViewNews.setAdapter(newsAdapter);

  }

  /**
   * Hides any progress first, so an error also ends the loading state.
   */
  @Override public void showMessage(String message) {
    hideProgress();
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  @Override public void updateMasters(ArrayList<Master> list) {
    hideProgress();
    Log.e("MASTER", "" + list.size());
    adapter.updateItems(list);
  }

  @Override public void updatePromotion(ArrayList<Promotion> list) {
    promotionAdapter.updateItems(list);
  }

  @Override public void updateNews(ArrayList<News> list) {
    hideProgress();
    newsAdapter.updateItems(list);
  }

  @Override public void showProgress() {
    // Posting to the main looper creates the dialog on the UI thread even when called from
    // elsewhere, and defers creation until the current main-thread work finishes.
    new Handler(Looper.getMainLooper()).post(() -> {
      progressBar = new ProgressDialog(getActivity());
      progressBar.setTitle(getString(R.string.loading));
      progressBar.show();
    });
  }

  @Override public void hideProgress() {
    if (progressBar != null && progressBar.isShowing()) {
      progressBar.dismiss();
    }
    // Reset even when the dialog was not showing, so the next showProgress always starts from a
    // new dialog.
    progressBar = null;
  }

  @Override public void onMasterClick(Master master, int pos) {
    Intent intent = new Intent(getActivity(), DetailMasterActivity.class);
    intent.putExtra("master", master);
    startActivity(intent);
  }

  /**
   * Promotion taps have no action.
   */
  @Override public void onPromotionClick(Promotion promotion, int pos) {

  }

  @Override public void showSuccess() {

  }

  @Override public void onNewsClick(News news, int pos) {
    Intent intent = new Intent(getActivity(), DetailNewsActivity.class);
    intent.putExtra("news", news);
    startActivity(intent);
  }
}
