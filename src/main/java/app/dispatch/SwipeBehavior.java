/*
 * Records every direction passed to setSwipeDirection after the base class has applied it, so d_3
 * always matches the last value set. Before any call, d_3 starts at SWIPE_DIRECTION_ANY.
 */
package app.dispatch;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A SwipeDismissBehavior that keeps its swipe direction readable in d_3 (material has no getter).
 */
public class SwipeBehavior<V extends View> extends SwipeDismissBehavior<V> {
    public int d_3 = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        d_3 = direction;
    }
}
