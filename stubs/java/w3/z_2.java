package w3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the minified RecyclerView.Adapter the app extends (the real one): g creates, f
 * binds and a counts; c and d notify a full or a single-row change; e and h run on attach and
 * detach.
 */
public abstract class z_2 extends RecyclerView.Adapter<x0_2> {

    public abstract x0_2 g(ViewGroup parent);

    public abstract void f(x0_2 holder, int position);

    public abstract int a();

    public final void c() {
        notifyDataSetChanged();
    }

    public final void d(int position) {
        notifyItemChanged(position);
    }

    public void e() {}

    public void h() {}

    @Override
    public final x0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent);
    }

    @Override
    public final void onBindViewHolder(x0_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        e();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        h();
    }
}
