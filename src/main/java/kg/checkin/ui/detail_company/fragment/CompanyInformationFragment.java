/*
 * Shows the company's description and its categories as tags. onViewCreated reads the "company"
 * argument, renders the full info as HTML and passes the category list to categoriesTags. That
 * method builds one tag per category from a shared default style and attaches a new TagLayout to
 * the categoryTag container.
 */
package kg.checkin.ui.detail_company.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import kg.checkin.R;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.CompanyDetail;
import kg.checkin.utils.Tag.TagLayout;

public class CompanyInformationFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.categoryTag)
    LinearLayout categoryTag;
    @BindView(R.id.about)
    TextView about;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information_company, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Throws if no arguments are set; the cast assumes the entry is a CompanyDetail.
        CompanyDetail companyDetail = (CompanyDetail) getArguments().getSerializable("company");
        if (companyDetail.getFull_info() != null) {
            // Html.fromHtml turns the markup into styled text, so a tag like <b> shows as bold
            // rather than as text.
            about.setText(Html.fromHtml(companyDetail.getFull_info()));
        }
        // A null category list still attaches an empty tag layout.
        categoriesTags(companyDetail.getCategories());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void categoriesTags(ArrayList<Category> categoryArrayList) {
        // Clears earlier tags so a second call does not add a duplicate row.
        categoryTag.removeAllViews();
        ArrayList<TagLayout.ItemTag> listTag = new ArrayList<>();
        if (categoryArrayList != null) {
            for (int i = 0; i < categoryArrayList.size(); i++) {
                // Each tag starts from a fresh default item, so setting its text leaves the others
                // unchanged.
                listTag.add(getDefaultTagItem().setText(categoryArrayList.get(i).getName()));
            }
        }
        TagLayout tagLayout = new TagLayout(getActivity());
        tagLayout.setListTag(listTag);
        // Tag taps only log the tag's text and position.
        tagLayout.setOnTagItemClick((view, position) -> {
            Log.d("thebv", "text = " + view.getText() + ", " + position + " POSS = ");
        });
        tagLayout.attackToView(categoryTag);
    }

    @SuppressLint("ResourceAsColor")
    public TagLayout.ItemTag getDefaultTagItem() {
        int textNormal = (int) this.getResources().getDimension(R.dimen.text_size_normal);
        int margin = (int) this.getResources().getDimension(R.dimen.text_marrgin);
        return new TagLayout.ItemTag("", textNormal, R.color.colorAccent, 0, R.drawable.bg_tag, new Rect(margin, margin, margin, margin), null, Typeface.SANS_SERIF);
    }
}
