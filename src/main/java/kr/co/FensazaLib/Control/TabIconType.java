/*
 * Pairs each tab icon style with the drawable that TabControl tints on every tab.
 */
package kr.co.FensazaLib.Control;

import kr.co.FensazaLib.R;

public enum TabIconType
{
    THEME_3(R.drawable.tab_icon);

    public final int drawable;

    TabIconType(int drawable) {
        this.drawable = drawable;
    }
}
