/*
 * Lays out clickable tag TextViews in rows that wrap. setListTag turns each ItemTag into a styled
 * TextView with margin layout params. onMeasure measures the children and runs arrange without
 * placing them, only to learn the size; onLayout then runs the same arrange with placing, so both
 * passes break the rows at the same tags. Each click listener looks up the callback when the click
 * happens, so setOnTagItemClick may be called before or after setListTag.
 */
package kg.checkin.utils.Tag;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows tags as TextViews in rows that wrap to the available width.
 */
public class TagLayout extends ViewGroup {

    public interface OnTagItemClick {
        void onClick(TextView view, int position);
    }

    /**
     * May be null, in which case tag clicks are ignored.
     */
    private OnTagItemClick onTagItemClick;

    public TagLayout(Context context) {
        super(context);
    }

    public void setOnTagItemClick(OnTagItemClick onTagItemClick) {
        this.onTagItemClick = onTagItemClick;
    }

    /**
     * Replaces the tags; a click reports the tag's index in the list.
     */
    public void setListTag(List<ItemTag> list) {
        // The old tags are removed first, so each call shows only the new list and its indexes
        // start at 0.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ItemTag item = list.get(i);
            TextView view = new TextView(getContext());
            view.setText(item.text);
            // textSize is taken as raw pixels, not as scaled sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
            // textColor is a colour resource id, and it is resolved to a colour here.
            view.setTextColor(ContextCompat.getColor(getContext(), item.textColor));
            view.setTypeface(item.typeface, item.textStyle);
            view.setBackgroundResource(item.background);
            if (item.padding != null) {
                view.setPadding(item.padding.left, item.padding.top, item.padding.right, item.padding.bottom);
            }
            // Margin params are required because arrange casts every child's params to
            // MarginLayoutParams.
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (item.margin != null) {
                params.setMargins(item.margin.left, item.margin.top, item.margin.right, item.margin.bottom);
            }
            // Final copy of i for the lambda, which cannot capture the changing loop variable.
            final int position = i;
            view.setOnClickListener(v -> {
                if (onTagItemClick != null) onTagItemClick.onClick((TextView) v, position);
            });
            addView(view, params);
        }
    }

    /**
     * Adds this layout to the parent at its full width.
     */
    public void attackToView(ViewGroup parent) {
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may be as tall as they need; only their width is bound, by the parent's width
        // spec.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, childHeightSpec, 0);
        }
        // With no width limit every tag stays on one row. For example, an exact 300 px spec with
        // 10 px padding on each side leaves 280 px for the rows.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int[] size = arrange(maxWidth, false);
        // resolveSize keeps an EXACTLY spec as given and caps the computed size under AT_MOST.
        setMeasuredDimension(
                resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the parent gave an exact width, this matches the width of the measure pass, so the
        // rows break where they were measured.
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Places the children left to right, starting a new row when one would pass maxWidth; returns
     * the width and height used.
     */
    private int[] arrange(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int h = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The x > 0 test lets a tag wider than maxWidth sit alone on its row, with no empty
            // row before it. For example, with maxWidth 280, tags 120 and 100 wide fit on one row
            // (x reaches 220); a third tag 80 wide would reach 300, so it starts row two.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                // The next row starts below the tallest tag of the row just finished.
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + params.leftMargin;
                int top = getPaddingTop() + y + params.topMargin;
                // Margins lie outside the child's own bounds, so the child spans only its measured
                // size.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            width = Math.max(width, x);
        }
        // The height is the finished rows plus the last one; with no children, both width and
        // height are 0.
        return new int[]{width, y + rowHeight};
    }

    /**
     * How one tag looks. Sizes are in pixels, colour and background are resource ids, textStyle is
     * a Typeface style (0 is normal); padding may be null.
     */
    public static class ItemTag {
        private String text;
        private int textSize;
        private int textColor;
        private int textStyle;
        private int background;
        /**
         * A null margin keeps the zero margins of new params.
         */
        private Rect margin;
        private Rect padding;
        private Typeface typeface;

        public ItemTag(String text, int textSize, int textColor, int textStyle, int background,
                       Rect margin, Rect padding, Typeface typeface) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.textStyle = textStyle;
            this.background = background;
            this.margin = margin;
            this.padding = padding;
            this.typeface = typeface;
        }

        /**
         * Returns this so calls can be chained; text is the only field with a setter.
         */
        public ItemTag setText(String text) {
            this.text = text;
            return this;
        }
    }
}
