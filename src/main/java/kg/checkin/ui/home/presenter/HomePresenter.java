/*
 * Loads the home screen's data for a bound IHomeView. update and news fetch masters and news
 * through CheckinService on the io scheduler, and hand the results or error messages to the view
 * on the main thread. updatePromotion instead builds a fixed list locally and delivers it at once.
 * Every callback dereferences view, so bindView must come before any load call. The disposable is
 * created only by the two-argument constructor, and unbindView clears it, cancelling pending
 * requests.
 */
package kg.checkin.ui.home.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.Promotion;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.home.view.IHomeView;

public class HomePresenter implements IHomePresenter {

  private IHomeView view;
  private Context context;
  private CheckinService checkinService;

  /**
   * Collects the network subscriptions so unbindView can cancel them together; clear() leaves the
   * container usable for a later bind, unlike dispose().
   */
  private CompositeDisposable disposable;

  public HomePresenter() {
  }

  public HomePresenter(Context context, CheckinService checkinService) {
    this.context = context;
    this.checkinService = checkinService;

    disposable = new CompositeDisposable();
  }

  @Override public void bindView(IHomeView view) {
    this.view = view;
  }

  @Override public void unbindView() {
    view = null;
    disposable.clear();
  }

  /**
   * The page argument is not passed on, so every call sends the same getMasters request.
   */
  @Override public void update(int page) {

    disposable.add(checkinService.getMasters()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {

          Log.e("RES", "" + response.code());

          // A non-2xx response has no usable body, so the error body is parsed as an ErrorResponce
          // JSON object and its message is shown instead; a 404 logs "404" and then shows that
          // message.
          if (response.isSuccessful()) {
            view.updateMasters(response.body().getMaster());
          } else {
            ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);

            view.showMessage(responce.getMessage());
          }
        }, throwable -> {
          // Failures that produce no HTTP response, such as an IOException while connecting,
          // arrive here rather than in the response branch.
          view.showMessage(throwable.getMessage());
        }));
  }

  @Override public void news() {

    disposable.add(checkinService.getNews()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {

          Log.e("RES", "" + response.code());

          if (response.isSuccessful()) {
            view.updateNews(response.body().getNews());
          } else {
            view.hideProgress();
            ErrorResponce responce = new Gson().fromJson(response.errorBody().charStream(), ErrorResponce.class);

            view.showMessage(responce.getMessage());
          }
        }, throwable -> {
          view.showMessage(throwable.getMessage());
        }));
  }

  /**
   * Builds ten Promotion entries, indices 0 to 9, with no network call, and passes them to the
   * view synchronously.
   */
  @Override public void updatePromotion() {
    ArrayList<Promotion> list = new ArrayList<>();

    for (int i = 0; i < 10; i++) {
      Promotion promotion = new Promotion();
      promotion.setImage("http://www.texilaedu.org/wp-content/uploads/2016/04/ADVERTISING-AND-SALES-PROMOTION.png");
      promotion.setTitile("Promotion " + i);
      promotion.setDesc("Desc " + i);
      promotion.setDate("до 31 августа " + i);
      // Appends "0%" to the index, so i = 0 gives "00%" and i = 9 gives "90%".
      promotion.setPercent(i + "0%");
      list.add(promotion);
    }

    view.updatePromotion(list);
  }
}
