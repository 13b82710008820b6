package m7;

import android.view.View;
import android.widget.Checkable;

/**
 * Stand-in for Material's DropdownMenuEndIconDelegate, the dropdown-menu end icon of a text field,
 * whose members are private: l = editTextHasFocus, m = dropdownPopupDirty, p() = refreshIconState,
 * s(boolean) = setEndIconChecked, acting on the (checkable) end icon view as Material does.
 */
public class i_2 {
    public final View endIcon;
    public boolean l;
    public boolean m;

    public i_2(View endIcon) {
        this.endIcon = endIcon;
    }

    public final void p() {
        endIcon.setActivated(l);
    }

    public final void s(boolean checked) {
        ((Checkable) endIcon).setChecked(checked);
    }
}
