/*
 * Tab bar with fixed hex colors and theme-3 icons. InitTab only records the given tag as the
 * selected tab and does no other setup.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import kr.co.FensazaLib.Control.TabControl;
import kr.co.FensazaLib.Control.TabIconType;

public class MstandardTabControl extends TabControl {

    public MstandardTabControl()
    {
        super("#f8f8f8", "#aaaaaa", "#aaaaaa", "#ed1c24", "#ed1c24");
        setIconType(TabIconType.THEME_3);
    }

    @Override
    public void InitTab(int tag) {
        selected_tab = tag;
    }

}
