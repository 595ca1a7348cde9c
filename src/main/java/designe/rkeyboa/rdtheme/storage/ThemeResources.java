package designe.rkeyboa.rdtheme.storage;

import designe.rkeyboa.rdtheme.R;

/**
 * The icon of each listed theme, in list order.
 */
public class ThemeResources {
    public static int[] themeIcons = {R.drawable.theme1, R.drawable.theme2, R.drawable.theme3,
            R.drawable.theme4, R.drawable.theme5, R.drawable.theme6, R.drawable.theme7,
            R.drawable.theme8, R.drawable.theme9, R.drawable.theme10};
}
