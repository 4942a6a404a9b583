// Stand-in for the com.belteto fork of FlycoTabLayout's CommonTabLayout: a row of tabs (icon + title), icons by resource
// or by URL through OnLoadTabIconListener, with select, reselect and touch callbacks.
package com.belteto.tablayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belteto.tablayout.listener.OnLoadTabIconListener;
import com.belteto.tablayout.listener.OnTabSelectListener;
import com.belteto.tablayout.listener.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {
    private final List<TabEntity> tabs = new ArrayList<>();
    private int currentTab, textSelectColor = 0xFFE8380D, textUnselectColor = 0xFF666666;
    private OnTabSelectListener listener;
    private OnLoadTabIconListener iconListener;

    public CommonTabLayout(Context context) { this(context, null); }

    /**
     * Unlike the library, the tl_ text-color attributes in XML are not read. Colors start at the
     * fixed defaults above and change only through the setters. No indicator is drawn under the
     * selected tab.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextSelectColor(int color) { textSelectColor = color; updateTabSelection(); }

    public void setTextUnselectColor(int color) { textUnselectColor = color; updateTabSelection(); }

    public void setLoadTabIconListener(OnLoadTabIconListener iconListener) { this.iconListener = iconListener; }

    public void setOnTabSelectListener(OnTabSelectListener listener) { this.listener = listener; }

    public void setTabData(ArrayList<? extends TabEntity> tabData) {
        tabs.clear();
        tabs.addAll(tabData);
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * dp), (int) (24 * dp)));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(-2, -2));
            int position = i;
            tab.setOnTouchListener((v, event) -> listener != null && listener.onTabTouch(position, event));
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, -1, 1));
        }
        updateTabSelection();
    }

    public int getCurrentTab() { return currentTab; }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public TextView getTitleView(int tab) { return (TextView) ((LinearLayout) getChildAt(tab)).getChildAt(1); }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            TabEntity entity = tabs.get(i);
            boolean selected = i == currentTab;
            ImageView icon = (ImageView) ((LinearLayout) getChildAt(i)).getChildAt(0);
            TextView title = getTitleView(i);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            String url = selected ? entity.getTabSelectedIconUrl() : entity.getTabIconUrl();
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            boolean hasIcon = !TextUtils.isEmpty(url) || res != 0;
            icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon ? 12 : 14);
            if (!TextUtils.isEmpty(url)) {
                if (iconListener != null) iconListener.onLoadTabIcon(icon, url);
            } else if (res != 0) {
                icon.setImageResource(res);
            }
        }
    }
}
