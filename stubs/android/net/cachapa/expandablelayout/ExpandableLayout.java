// Stand-in for net.cachapa:expandablelayout, which no repository here serves: only what
// ShceduleSettingsAdapter calls. Collapsed hides the content (GONE), expanded shows it; no animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapse();
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }

    public void collapse(boolean animate) {
        collapse();
    }
}
