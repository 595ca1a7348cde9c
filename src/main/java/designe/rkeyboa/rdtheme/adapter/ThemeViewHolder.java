/*
 * A FrameLayout row that inflates the theme list item layout into itself and shows one theme. It
 * shows the theme's label and its icon from ThemeResources.themeIcons. A pair of check images
 * appears when the row matches the selection stored in SettingsStore.
 */
package designe.rkeyboa.rdtheme.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.storage.ThemeResources;

public class ThemeViewHolder extends FrameLayout {
    ImageView checkImage;
    ImageView checkMark;
    TextView label;
    SettingsStore themeManager;
    /**
     * Indexed by adapter position, so it needs at least as many entries as there are theme names,
     * or bindTheme throws.
     */
    private int[] themeIcons = ThemeResources.themeIcons;
    ImageView themeIcon;

    public ThemeViewHolder(Context context) {
        super(context);
        this.themeManager = SettingsStore.getInstance(context);
        inflate(context, R.layout.theme_list_item, this);
        this.label = (TextView) findViewById(R.id.tvText);
        this.themeIcon = (ImageView) findViewById(R.id.themes_icon_test);
        this.checkImage = (ImageView) findViewById(R.id.check_image);
        this.checkMark = (ImageView) findViewById(R.id.check);
    }

    public void bindTheme(int position) {
        this.themeIcon.setImageResource(this.themeIcons[position]);
        // The tag is "themes_" plus the position, for example "themes_3" for the fourth row.
        this.themeIcon.setTag("themes_" + Integer.toString(position));
        // a stored value of 0 marks the first theme as selected
        if (this.themeManager.getSelectedTheme() == position + 1
                || this.themeManager.getSelectedTheme() == 0 && position == 0) {
            // The stored selection counts from 1, so a stored 3 checks position 2 and a stored 0
            // checks position 0. Both check views always show together.
            this.checkImage.setVisibility(VISIBLE);
            this.checkMark.setVisibility(VISIBLE);
            return;
        }
        // INVISIBLE keeps the layout space. Both check views are reset on every bind so a
        // recycled row does not keep an old check.
        this.checkImage.setVisibility(INVISIBLE);
        this.checkMark.setVisibility(INVISIBLE);
    }

    public void setLabel(String strLabel) {
        this.label.setText(strLabel);
    }
}
