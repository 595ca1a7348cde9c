/*
 * RecyclerView adapter for theme names. Each row is a ThemeViewHolder view wrapped in
 * HolderWrapper, then given its name and its position-based icon and check state. Names are
 * appended through addThemeNames, and the item count is the number of names.
 */
package designe.rkeyboa.rdtheme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import designe.rkeyboa.rdtheme.storage.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ImageView> imageViews = new ArrayList<>();
    SettingsStore themeManager;
    private List<String> themeNames = new ArrayList<>();

    public ThemeAdapter(Context context) {
        this.context = context;
        themeManager = SettingsStore.getInstance(this.context);
    }

    public void addThemeNames(List<String> names) {
        // Appends to the existing names. No notify method is called here.
        this.themeNames.addAll(names);
    }

    public HolderWrapper<ThemeViewHolder> createThemeHolder(ViewGroup parent, int viewType) {
        // Each call builds a new ThemeViewHolder from the adapter's context, whatever the view
        // type.
        return new HolderWrapper<>(new ThemeViewHolder(this.context));
    }

    @Override
    public int getItemCount() {
        return this.themeNames.size();
    }

    public String getThemeName(int position) {
        return this.themeNames.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item view is the ThemeViewHolder itself, so binding casts itemView. The position
        // also indexes the icon array inside bindTheme.
        ThemeViewHolder view = (ThemeViewHolder) holder.itemView;
        view.setLabel(getThemeName(position));
        view.bindTheme(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeHolder(parent, viewType);
    }
}
