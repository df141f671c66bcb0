/*
 * Shows one News item received in the launching Intent under the "news" key: its title, its
 * HTML-rendered text and its creation date, under a fixed screen heading. ButterKnife binds the
 * views in onCreate before init reads them. The toolbar's back view and the system back key both
 * just finish the activity.
 */
package kg.checkin.ui.home.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kg.checkin.R;
import kg.checkin.data.model.News;

public class DetailNewsActivity extends AppCompatActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.title_news) TextView titleNews;
  @BindView(R.id.text_news) TextView textNews;
  @BindView(R.id.date) TextView date;

  Unbinder unbinder;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_detail_news);
    unbinder = ButterKnife.bind(this);

    init();
  }

  private void init() {
    initToolbar();

    // Precondition: the extra must hold a Serializable News; if it is missing, news is null and
    // the next line throws.
    News news = (News) getIntent().getSerializableExtra("news");

    title.setText("Новости");
    titleNews.setText(news.getTitle());
    // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the single-argument
    // fromHtml.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      textNews.setText(Html.fromHtml(news.getText(), Html.FROM_HTML_MODE_COMPACT));
    } else {
      textNews.setText(Html.fromHtml(news.getText()));
    }

    date.setText(news.getCreated_at());
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
  }

  @OnClick(R.id.back) public void onBack(View view) {
    finish();
  }

  /**
   * Finishes directly instead of delegating to the default back handling.
   */
  @Override public void onBackPressed() {
    finish();
  }
}
