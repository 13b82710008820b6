/*
 * Serves as the OK and Cancel click handler for ExternalPlayerFragment, choosing its behavior from
 * the id it was built with: id 0 passes the fragment's selectedPosition to its playerListener and
 * then calls P(false, false), while any other id only calls P(false, false).
 */
package app.settings.dialogs;

import android.view.View;

public final class ExternalPlayerClickListener implements View.OnClickListener {
    public final int id;
    public final ExternalPlayerFragment owner;

    public ExternalPlayerClickListener(ExternalPlayerFragment externalPlayerFragment, int i) {
        this.id = i;
        this.owner = externalPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ExternalPlayerFragment externalPlayerFragment = this.owner;
                externalPlayerFragment.playerListener.onSelected(externalPlayerFragment.selectedPosition);
                externalPlayerFragment.P(false, false);
                return;
            default:
                this.owner.P(false, false);
                return;
        }
    }
}
