/*
 * Builds a horizontal bar of up to six equal-width tabs, each an icon above a label, and keeps the
 * selected tab's colour and icon in step with the selection. The constructor reads styled
 * attributes, creates all six tab views once, then applies count, selection, visibility, titles,
 * colours and icons through chained setters that each return this. Only the first tabCount tabs
 * are shown; the rest stay built but GONE, which is why every update loop runs over all six. A
 * click reports to the item listener and then selects the tab, and selectTab repaints before
 * notifying the change listener. setupWithViewPager ties tab clicks and page swipes together in
 * both directions.
 */
package com.taltavan.life.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltavan.life.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdInitializer;

public class TabMenu extends LinearLayout {
    /**
     * Index of the highlighted tab; setSelectedIndex wraps values from tabCount up, and every
     * update loop compares against it.
     */
    public int selectedIndex = 0;
    public int tabCount = 2;

    public final static int MAX_TAB_COUNT=6;
    /**
     * Default labels for all six slots; setTitles overwrites entries in place, and the label loop
     * reads all six, so the array must keep MAX_TAB_COUNT entries.
     */
    public String[] titles = new String[]{"运动","赚钱", "我", "Item4", "Item5", "Item6"};

    /**
     * Drawable ids per slot; entries left at zero, the default, give the icon view no background.
     */
    public int[] normalIcons = new int[MAX_TAB_COUNT];
    public int[] selectedIcons = new int[MAX_TAB_COUNT];

    public int iconSize;
    /**
     * Label size in pixels, passed with COMPLEX_UNIT_PX when the labels are built.
     */
    public int textSize;

    /**
     * Applied to every tab when it is built; 0 when the attribute is missing.
     */
    public int tabBackground;

    public int normalTextColor;
    public int selectedTextColor;

    public List<LinearLayout> tabLayouts;
    public List<ImageView> iconViews;
    public List<TextView> textViews;

    public OnTabChangeListener tabChangeListener;
    public OnMenuItemClickListener menuItemListener;
    public ViewPager viewPager;

    public TabMenu(Context context) {
        this(context, null);
    }

    public TabMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(HORIZONTAL);

        tabLayouts = new ArrayList<>();
        iconViews = new ArrayList<>();
        textViews = new ArrayList<>();

        // Read before buildTabs because the tabs are sized and styled from these values when
        // created; later changes to iconSize, textSize or tabBackground do not reach existing
        // tabs.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabMenu, defStyle, 0);
        selectedIndex = a.getInt(R.styleable.TabMenu_selectedIndex, 0);
        tabCount = a.getInt(R.styleable.TabMenu_tabCount, 2);

        // 30 dp converted to pixels, for example 90 px at density 3.
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        iconSize = (int) a.getDimension(R.styleable.TabMenu_iconSize, defaultSize);
        // The fallback 13 is taken as raw pixels, not sp.
        textSize = a.getDimensionPixelSize(R.styleable.TabMenu_textSize, 13);

        tabBackground = a.getResourceId(R.styleable.TabMenu_tabBackground, 0);

        normalTextColor = a.getColor(R.styleable.TabMenu_normalTextColor, 0xFF777777);
        selectedTextColor = a.getColor(R.styleable.TabMenu_selectedTextColor, 0xFF222222);

        a.recycle();

        // buildTabs must run first, since setup indexes the three lists it fills.
        buildTabs();
        initMenu();
    }

    public TabMenu setTitles(String[] titleStrings) {
        if(titleStrings!=null){
            // Entries past the sixth are ignored and a shorter array changes only the leading
            // titles; null keeps all titles but still refreshes every label.
            for (int i = 0; i < titleStrings.length; i++) {
                if(i>titles.length-1){
                    break;
                }
                titles[i] = titleStrings[i];
            }
        }

        for(int i=0;i< MAX_TAB_COUNT;i++){
            textViews.get(i).setText(titles[i]);
        }

        return this;
    }

    /**
     * Each array is copied by the same partial rule as setTitles and either may be null; icons are
     * then redrawn for the current selectedIndex.
     */
    public TabMenu setIcons(int[] normals, int[] checks) {
        if(normals!=null){
            for (int i = 0; i < normals.length; i++) {
                if(i>normalIcons.length-1){
                    break;
                }
                normalIcons[i] = normals[i];
            }
        }

        if(checks!=null){
            for (int i = 0; i < checks.length; i++) {
                if(i>selectedIcons.length-1){
                    break;
                }
                selectedIcons[i] = checks[i];
            }
        }

        updateIcons();

        return this;
    }

    public final void initMenu() {
        setup(tabCount, selectedIndex, titles, normalIcons, selectedIcons);
    }

    public void setup(int tabCount, int selectedIndex, String[] titles, int[] normalIcons, int[] selectedIcons) {
        // The count is clamped first so the selection can be wrapped against it; visibility
        // follows, then titles and colours, and setIcons comes last because it ends by redrawing
        // the icons.
        setTabCount(tabCount).setSelectedIndex(selectedIndex).updateTabVisibility().setTitles(titles).updateTextColors().setIcons(normalIcons, selectedIcons);
    }

    public void selectTab(int index) {
        // Selecting the tab that is already selected does nothing and does not notify the
        // listener.
        if (index == selectedIndex) {
        } else {
            AdInitializer.logTabSelect(2, index);
            setSelectedIndex(index).updateTextColors().updateIcons();
            // Notified only after colours and icons show the new selection; no index is passed, so
            // a listener reads selectedIndex.
            if (tabChangeListener != null) {
                tabChangeListener.onTabChanged();
            }
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemListener = listener;
    }

    public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public interface OnTabChangeListener {
        void onTabChanged();
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View v, int position);
    }

    public final void buildTabs() {
         // All six slots are created even when fewer are shown, so index i always maps to the same
         // child, icon and label across the three lists.
         for (int i=0;i<MAX_TAB_COUNT;i++) {
            final int tabIndex = i;
            LinearLayout tabLayout = new LinearLayout(getContext());
            addView(tabLayout, i);
            tabLayout.setVisibility(GONE);
            tabLayout.setOrientation(LinearLayout.VERTICAL);
            tabLayout.setBackgroundResource(tabBackground);
            tabLayout.setClickable(true);

            // Width 0 with weight 1 splits the bar evenly among the visible tabs, since GONE tabs
            // take no space.
            LayoutParams tabLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            tabLayoutParams.weight = 1;
            tabLayout.setLayoutParams(tabLayoutParams);

            ImageView iconImageView = new ImageView(getContext());
            tabLayout.addView(iconImageView);

            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            // The icon sits a third of its size below the tab's top, for example 30 px for a 90 px
            // icon.
            iconLayoutParams.topMargin = iconSize / 3;
            iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            iconImageView.setLayoutParams(iconLayoutParams);

            TextView textView = new TextView(getContext());
            tabLayout.addView(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(textLayoutParams);
            textView.setGravity(Gravity.CENTER);

            tabLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no item listener set, a click neither reports nor changes the
                    // selection.
                    if (menuItemListener != null) {
                        menuItemListener.onItemClick(tabLayout, tabIndex);
                        selectTab(tabIndex);
                    }
                }
            });
            tabLayouts.add(tabLayout);
            iconViews.add(iconImageView);
            textViews.add(textView);
        }
    }

    public final TabMenu updateTextColors() {
        for (int i = 0; i < MAX_TAB_COUNT; i++) {
            if (i == selectedIndex) {
                textViews.get(i).setTextColor(selectedTextColor);
            } else {
                textViews.get(i).setTextColor(normalTextColor);
            }
        }
        return this;
    }

    public final TabMenu updateIcons() {
        for (int i = 0; i < MAX_TAB_COUNT; i++) {
            if (i == selectedIndex) {
                iconViews.get(i).setBackgroundResource(selectedIcons[i]);
            } else {
                iconViews.get(i).setBackgroundResource(normalIcons[i]);
            }
        }
        return this;
    }

    public final TabMenu updateTabVisibility() {
        for (int i = 0; i < MAX_TAB_COUNT; i++) {
            if (i < tabCount) {
                tabLayouts.get(i).setVisibility(VISIBLE);
            } else {
                tabLayouts.get(i).setVisibility(GONE);
            }
        }
        return this;
    }

    /**
     * An index from tabCount up wraps; with tabCount 3, index 5 becomes 2.
     */
    public final TabMenu setSelectedIndex(int index) {
        if (index >= tabCount) {
            index = index % tabCount;
        }
        selectedIndex = index;
        return this;
    }

    public final TabMenu setTabCount(int count) {
        // Clamped to the range 2 to 6: a pager with 1 page gives 2 tabs, one with 10 pages gives
        // 6.
        if (count > MAX_TAB_COUNT) {
            count = MAX_TAB_COUNT;
        } else if (count < 2) {
            count = 2;
        }
        tabCount = count;
        return this;
    }

    public TabMenu setupWithViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return this;
        }
        this.viewPager = viewPager;
        PagerAdapter adapter = this.viewPager.getAdapter();
        // Without an adapter the count and selection stay as they were, but the listeners below
        // are still installed.
        if (adapter != null) {
            int count = adapter.getCount();
            setTabCount(count).setSelectedIndex(this.viewPager.getCurrentItem()).updateTabVisibility().updateTextColors().updateIcons();
        }
        // Replaces any item listener set earlier.
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Changes page without smooth scrolling. The page change then calls selectTab, as
                // does the click handler; whichever call runs second finds the index already
                // selected and returns.
                TabMenu.this.viewPager.setCurrentItem(position, false);
            }
        });
        // This setter holds a single listener, so it replaces one set earlier through it; each
        // newly selected page selects the matching tab.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabMenu.this.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }
}
