/*
 * Colours arrive as hex strings and are parsed once in the constructor. Attach must come before
 * Select or InitTab, because painting reads the bar. Every Select repaints the whole bar, so only
 * the tab whose tag equals selected_tab ends up in the selected pair.
 */
package kr.co.FensazaLib.Control;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

// Paints the tab bar: the tab tagged selected_tab in the selected pair of colours, the others in the normal pair.
public class TabControl
{
    /**
     * Until the first Select it is -1, so Attach paints every tab in the normal colours unless a
     * tab's tag is -1.
     */
    public int selected_tab = -1;
    private final int background, text, icon, selectedText, selectedIcon;
    private TabIconType iconType;
    private ViewGroup bar;

    public TabControl(String background, String text, String icon, String selectedText, String selectedIcon) {
        this.background = Color.parseColor(background);
        this.text = Color.parseColor(text);
        this.icon = Color.parseColor(icon);
        this.selectedText = Color.parseColor(selectedText);
        this.selectedIcon = Color.parseColor(selectedIcon);
    }

    public void setIconType(TabIconType iconType) {
        this.iconType = iconType;
    }

    public void Attach(ViewGroup bar) {
        this.bar = bar;
        Paint();
    }

    public void InitTab(int tag) {
        Select(tag);
    }

    public void Select(int tag) {
        selected_tab = tag;
        Paint();
    }

    private void Paint() {
        bar.setBackgroundColor(background);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView tab = (TextView) bar.getChildAt(i);
            // Every child of the bar must be a TextView carrying an Integer tag, as MainActivity
            // sets them.
            boolean selected = (int) tab.getTag() == selected_tab;
            tab.setTextColor(selected ? selectedText : text);
            if (iconType != null) {
                // mutate gives this tab its own drawable state, so tinting one tab does not
                // recolour the others that share the resource.
                Drawable drawable = tab.getContext().getDrawable(iconType.drawable).mutate();
                drawable.setTint(selected ? selectedIcon : icon);
                tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }
}
