package cyneDor.android.core.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the two-row list items, such as PermissionItemView; it has no managed type of its own, so
 * only the subclass activates one.
 */
public class TwoRowsListViewItem extends LinearLayout {

    /**
     * These only forward to LinearLayout; calling TypeManager.Activate here would give a
     * subclass's peer a second activation entry besides its own.
     */
    public TwoRowsListViewItem(Context context) {
        super(context);
    }

    public TwoRowsListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoRowsListViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoRowsListViewItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
