/*
 * Exercises goods browsing under Robolectric against the server started before each test: the
 * goods tab and its category filter popup, the two-pane category browser, search, goods detail
 * with favourite, SKU choice, cart and buy now, guest and stock limits, and the product catalogue.
 * Pages are reached through the app's routes or taps. next() consumes one recorded start and
 * checks its class, and start() builds that activity from the intent. Results are read from
 * adapter data through data() and names(), or from the server's JSON through call().
 */
package com.galdaria.xcx.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.belteto.tablayout.CommonTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.adapter.goods.GoodsSectionItem;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.PageRouter;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.view.SearchAcitivty;
import com.galdaria.xcx.view.account.LogonActivity;
import com.galdaria.xcx.view.goods.OkOrderActivity;
import com.galdaria.xcx.view.goods.ProductGoodsListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dlzh.jinyu151582020.jy.R;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Goods grid, category browse, search, goods detail and the product catalogue, from the app's own routes. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void goodsTabFiltersByCategoryAndOpensTheTappedGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        // Four children mean the tab bar is built; index 1 is the goods tab.
        Backend.waitFor(() -> tabs.getChildCount() == 4);
        tap(tabs.getChildAt(1));
        Backend.waitFor(() -> main.getCurrentFragment() instanceof ProductGoodsListFragment);
        View page = ((Fragment) main.getCurrentFragment()).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Unfiltered, the list holds eight goods.
        Backend.waitFor(() -> names(list).size() == 8);

        page.findViewById(R.id.goodsClassImg).performClick();
        // The category filter is a popup window whose list starts with the all entry, followed by
        // the categories.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView cates = popup.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> cates.getChildCount() == 4);
        assertEquals("全部", ((GoodsCategory) data(cates).get(0)).getCate_name());
        // Taps the second category; ok applies the filter, and the list reloads to three goods.
        tap(cates.getChildAt(1).findViewById(R.id.cate));
        popup.findViewById(R.id.ok).performClick();
        Backend.waitFor(() -> names(list).size() == 3);
        assertEquals("[红富士苹果, 海南香蕉, 阳光玫瑰葡萄]", names(list).toString());

        // The second row is goods 2; its detail opens in PageManagerActivity with routerPath and
        // id extras.
        list.getChildAt(1).performClick();
        Intent next = next(PageManagerActivity.class);
        assertEquals("/fragment/GoodsDetailFragment", next.getStringExtra("routerPath"));
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void categoryBrowseShowsThePickedSectionAndOpensItsGoods() {
        // The caregory route opens the two-pane browser; the right list mixes section headers and
        // goods, 11 items in all, and the first left entry starts checked.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("caregory", null));
        PageManagerActivity pm = start(PageManagerActivity.class);
        RecyclerView left = pm.findViewById(R.id.leftRecyclerView), right = pm.findViewById(R.id.rightRecyclerView);
        Backend.waitFor(() -> right.getAdapter().getItemCount() == 11);
        assertTrue(((GoodsCaregoryListModel) data(left).get(0)).isChecked);

        // Clicking the second left entry scrolls the right list so its section header is the first
        // visible item, and the check moves from entry 0 to entry 1.
        left.getChildAt(1).performClick();
        Backend.waitFor(() -> ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        int first = ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("零食饮料", ((GoodsSectionItem) data(right).get(first)).header);
        assertTrue(((GoodsCaregoryListModel) data(left).get(1)).isChecked);
        assertFalse(((GoodsCaregoryListModel) data(left).get(0)).isChecked);

        // The row after that header is the section's first goods, id 3.
        right.findViewHolderForAdapterPosition(first + 1).itemView.performClick();
        assertEquals("3", next(PageManagerActivity.class).getStringExtra("id"));
    }

    @Test
    public void searchListsGoodsMatchingTheKeywordsAndAnEmptyOneListsAll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        Backend.waitFor(() -> tabs.getChildCount() == 4);
        tap(tabs.getChildAt(1));
        Backend.waitFor(() -> main.getCurrentFragment() instanceof ProductGoodsListFragment);
        ((Fragment) main.getCurrentFragment()).getView().findViewById(R.id.goodsSearchTv).performClick();
        SearchAcitivty search = start(SearchAcitivty.class);
        RecyclerView list = search.findViewById(R.id.searchListView);
        TextView keywords = search.findViewById(R.id.goodsSearchEt);

        // Padded with spaces, the keyword still matches exactly one goods.
        keywords.setText(" 巧克力 ");
        search.findViewById(R.id.goodsSearchTv).performClick();
        Backend.waitFor(() -> names(list).size() == 1);
        assertEquals("黑巧克力", names(list).get(0));

        // An empty keyword lists all eight goods; the first row opens goods 1.
        keywords.setText("");
        search.findViewById(R.id.goodsSearchTv).performClick();
        Backend.waitFor(() -> names(list).size() == 8);
        list.getChildAt(0).performClick();
        assertEquals("1", next(PageManagerActivity.class).getStringExtra("id"));
    }

    @Test
    public void goodsDetailShowsTheGoodsTogglesTheFavouriteAddsTheChosenSkuAndBuysNow() throws Exception {
        // Acts as uid 1 by writing the session directly.
        SpUtils.getInstance().put("uid", "1");
        ListItemModel banner = new ListItemModel();
        // A page path such as a banner link carries; openRouteModel turns it into the detail
        // route.
        banner.setUrl(PageRouter.buildPagePath("goods/detail/index?id=1"));
        RouteNavigator.openRouteModel(banner);
        PageManagerActivity pm = start(PageManagerActivity.class);
        TextView price = pm.findViewById(R.id.goodsDetailPrice), follow = pm.findViewById(R.id.follow);
        Backend.waitFor(() -> "红富士苹果".equals(text(pm, R.id.goodsDetailDescript)));
        assertEquals("¥29.90", price.getText().toString());
        assertEquals("销量 7", text(pm, R.id.goodsDetailSale));
        ViewPager pages = pm.findViewById(R.id.viewpager);
        // The detail pager's second page holds the attributes; its text view exists only once that
        // page has been created, hence the wait.
        assertEquals("商品属性", pages.getAdapter().getPageTitle(1));
        Backend.waitFor(() -> pm.findViewById(R.id.goodsAtrrTv) != null);
        assertEquals("产地   中国", text(pm, R.id.goodsAtrrTv));
        // The description HTML is loaded with loadDataWithBaseURL, so its data is checked rather
        // than a URL.
        assertTrue(shadowOf((WebView) pm.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<p>红富士苹果</p>"));

        // Each click toggles the favourite on the server; the label and the server's favourites
        // list for uid 1 are checked after each click.
        follow.performClick();
        Backend.waitFor(() -> "已收藏".equals(follow.getText().toString()));
        assertEquals(1, call("user_GetFavorites", "uid=1").getAsJsonArray("info").size());
        follow.performClick();
        Backend.waitFor(() -> "收藏".equals(follow.getText().toString()));
        assertEquals(0, call("user_GetFavorites", "uid=1").getAsJsonArray("info").size());

        pm.findViewById(R.id.addCarTv).performClick();
        // In the SKU popup, the second tag picks the spec priced 55.00, which replaces the shown
        // price; child 2 of the quantity view is plus, raising the count to 2.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.tagFlowLayout)).getChildAt(1).performClick();
        assertEquals("¥55.00", price.getText().toString());
        ((ViewGroup) popup.findViewById(R.id.quantityView_default)).getChildAt(2).performClick();
        popup.findViewById(R.id.ok).performClick();
        Backend.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read back over HTTP, the cart entry must hold SKU 12 with count 2.
        JsonObject cart = call("Cart_cart", "uid=1").getAsJsonArray("info").get(0).getAsJsonObject();
        assertEquals("12", cart.getAsJsonObject("sku").get("sku_id").getAsString());
        assertEquals("2", cart.get("num").getAsString());

        // Pay opens the same popup with ok relabelled as buy now; the order page receives type 2,
        // the goods, the SKU and a total.
        pm.findViewById(R.id.pay).performClick();
        assertEquals("立即购买", ((TextView) popup.findViewById(R.id.ok)).getText().toString());
        popup.findViewById(R.id.ok).performClick();
        Intent order = next(OkOrderActivity.class);
        assertEquals(2, order.getIntExtra("type", 0));
        assertEquals("1", order.getStringExtra("goodsId"));
        assertEquals("12", order.getStringExtra("skuId"));
        assertEquals("1", order.getStringExtra("total"));
    }

    @Test
    public void aGuestIsSentToLogInAndNothingIsStored() throws Exception {
        // Opens goods 2 through openPageManager with no uid stored.
        RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", "2");
        PageManagerActivity pm = start(PageManagerActivity.class);
        Backend.waitFor(() -> "海南香蕉".equals(text(pm, R.id.goodsDetailDescript)));
        // Both favourite and add to cart send a guest to login, and neither changes the label nor
        // the cart of uid 1.
        pm.findViewById(R.id.follow).performClick();
        next(LogonActivity.class);
        pm.findViewById(R.id.addCarTv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        next(LogonActivity.class);
        assertEquals("收藏", text(pm, R.id.follow));
        assertEquals(0, call("Cart_cart", "uid=1").getAsJsonArray("info").size());
    }

    @Test
    public void aGoodsWithoutSpecsBuysItsOnlySkuFromItsMinimumUpToItsStock() {
        SpUtils.getInstance().put("uid", "1");
        // Goods 6 has no specs, so its single SKU 61 is ordered.
        RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", "6");
        PageManagerActivity pm = start(PageManagerActivity.class);
        Backend.waitFor(() -> "洗衣液 2kg".equals(text(pm, R.id.goodsDetailDescript)));
        pm.findViewById(R.id.pay).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup quantity = popup.findViewById(R.id.quantityView_default);
        // Child 0 is minus; pressing it leaves the count at the minimum.
        quantity.getChildAt(0).performClick();
        assertEquals("2", ((TextView) quantity.getChildAt(1)).getText().toString()); // min_buy 2
        popup.findViewById(R.id.ok).performClick();
        assertEquals("2", next(OkOrderActivity.class).getStringExtra("total"));

        pm.findViewById(R.id.pay).performClick();
        // Four presses of plus stop at 3, the stock, so the order total is 3.
        for (int i = 0; i < 4; i++) quantity.getChildAt(2).performClick();
        popup.findViewById(R.id.ok).performClick();
        Intent order = next(OkOrderActivity.class);
        assertEquals("61", order.getStringExtra("skuId"));
        assertEquals("3", order.getStringExtra("total"));
    }

    @Test
    public void aSoldOutGoodsCannotBeAddedAndAnUnknownOneShowsTheError() {
        SpUtils.getInstance().put("uid", "1");
        // Goods 7 has no stock, so the popup's ok button shows out of stock and is disabled.
        RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", "7");
        PageManagerActivity pm = start(PageManagerActivity.class);
        Backend.waitFor(() -> "阳光玫瑰葡萄".equals(text(pm, R.id.goodsDetailDescript)));
        pm.findViewById(R.id.addCarTv).performClick();
        TextView ok = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok);
        assertEquals("库存不足", ok.getText().toString());
        assertFalse(ok.isEnabled());

        // For the unknown id 99, the detail content ends up hidden.
        RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", "99");
        PageManagerActivity missing = start(PageManagerActivity.class);
        View content = missing.findViewById(R.id.dragScrollDetailsLayout);
        Backend.waitFor(() -> content.getVisibility() == View.GONE);
    }

    @Test
    public void productCatalogueListsByClassAndOpensTheTappedProduct() {
        // The product/list route opens a pager with one page per class: page 0 is all, and page 2
        // lists one product.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("product/list", null));
        PageManagerActivity pm = start(PageManagerActivity.class);
        ViewPager pager = pm.findViewById(R.id.viewPager);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("配件", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        // productList is looked up again on each check because the page's view exists only after
        // the pager has created that fragment.
        Backend.waitFor(() -> productList(pager) != null && data(productList(pager)).size() == 1);
        productList(pager).getChildAt(0).performClick();
        Intent next = next(PageManagerActivity.class);
        assertEquals("3", next.getStringExtra("id"));
        // Built through a controller so it can be destroyed and the web view's teardown checked.
        ActivityController<PageManagerActivity> controller = Robolectric.buildActivity(PageManagerActivity.class, next).setup();
        PageManagerActivity detail = controller.get();
        Backend.waitFor(() -> "充电器".equals(text(detail, R.id.toolBarTitle)));
        WebView web = detail.findViewById(R.id.webview);
        controller.destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /**
     * Asks the adapter for the fragment at the current item; null until that fragment has a view.
     */
    private static RecyclerView productList(ViewPager pager) {
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return page == null ? null : page.findViewById(R.id.recyclerViewMM);
    }

    /**
     * Unlike AccountTest.tap, this targets the view's centre in window coordinates and dispatches
     * through the root view, so the event reaches whichever child is under that point; UP comes 10
     * ms after DOWN.
     */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Empty while no adapter is set, so size checks can be polled before loading finishes.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() != null) for (Object o : data(list)) names.add(((GoodsDetailModel<?, ?>) o).getGoods_name());
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes one started intent and checks its class, but returns the intent without building
     * the activity, unlike AccountTest.next.
     */
    private static Intent next(Class<? extends Activity> cls) {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    /**
     * GETs the server's index.php with the route in do and the query appended unescaped; the UTF-8
     * body must be a JSON object.
     */
    private static JsonObject call(String route, String query) throws Exception {
        URL url = new URL("http://localhost:18765/app/index.php?i=2&do=" + route + "&" + query);
        try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
