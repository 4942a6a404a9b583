package com.galdaria.xcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belteto.tablayout.CommonTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.view.AllWidgetFragment;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MyApplication, then MainActivity loads the tab bar and the home page from the backend
 * stand-in. Run alone it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheServersTabsAndTheHomeWidgets() {
        MainActivity activity = launch();
        CommonTabLayout tabLayout = activity.findViewById(R.id.mainTabLayout);
        Backend.waitFor(() -> tabLayout.getChildCount() == 4);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) tabs.add(tabLayout.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("首页", "全部商品", "购物车", "我的"), tabs);

        assertTrue(activity.getCurrentFragment() instanceof AllWidgetFragment);
        View home = ((AllWidgetFragment) activity.getCurrentFragment()).getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> widgets = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            widgets.add(((RecyclerMultiData) row).getModel().getType());
        }
        assertTrue(widgets.containsAll(Arrays.asList("banner", "navigation", "goods", "headline", "rich_text")));
        System.out.println("tabs: " + tabs);
        System.out.println("home widgets: " + widgets);
    }
}
