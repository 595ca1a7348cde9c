/*
 * Minimal RecyclerView holder that wraps any View subclass as its item view.
 */
package designe.rkeyboa.rdtheme.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HolderWrapper<K extends View> extends RecyclerView.ViewHolder {
    public HolderWrapper(K view) {
        super(view);
    }
}
