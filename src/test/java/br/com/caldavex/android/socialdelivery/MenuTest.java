/*
 * Drives the menu screens of the sample application under Robolectric, each test against the reset
 * application and backend that SdTestBase prepares. Tests reach a menu in one of two ways:
 * openMenu starts the SDK flow for the fixed restaurant, and chooseRestaurant loads that
 * restaurant's menu into the shared cart without any screen. They then tap rows by their visible
 * text and wait with settle or waitUntil for the backend to answer. Finally they check the cart
 * model, the stored Realm rows, the started intents and the SPResult events the listener recorded.
 */
package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.caldavex.android.socialdelivery.category.CategoryFilterActivity;
import br.com.caldavex.android.socialdelivery.menu.MenuActivity;
import br.com.caldavex.android.socialdelivery.menu.establishment.EstablishmentDetailsActivity;
import br.com.caldavex.android.socialdelivery.menu.product.ProductDetailsActivity;
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository;
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO;
import br.com.caldavex.android.socialdelivery.model.dto.CartProductDTO;
import br.com.caldavex.android.socialdelivery.search.SearchActivity;
import br.com.caldavex.android.socialpartner.callback.SPFeature;
import br.com.caldavex.android.socialpartner.callback.SPStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The menu screens: choosing the place, browsing and the cart bar, the filter, product details, search, place details. */
public class MenuTest extends SdTestBase {

    private MenuActivity openMenu() {
        delivery().startSocialDeliveryFlow(hostActivity(), restaurant(), listener, true, null);
        // Waits for the flow's first "open" event before building the screen. The MenuActivity is
        // then launched from its own intent, not from the one the host asked for.
        waitUntil(() -> !results("open").isEmpty());
        return launch(MenuActivity.class, MenuActivity.Companion.newIntent(app, false));
    }

    /** D5: the places near the device, open ones first; a closed one asks first; choosing one shows its menu. */
    @Test
    public void choosePlaceNearTheDevice() {
        AppCompatActivity host = hostActivity();
        // The flow starts here without an establishment, so the screen shows places, and the
        // location set below decides which ones appear.
        delivery().startSocialDeliveryFlow(host, listener, true);
        MenuActivity menu = next(host, MenuActivity.class);
        setLocation(-23.5640, -46.6530);
        // Waits until the closed place is listed, then compares positions in layout order: the
        // open restaurant must come before the closed snack bar.
        waitUntil(() -> texts(menu).contains("Lanchonete Ponto Certo"));
        List<String> shown = texts(menu);
        assertTrue(shown.indexOf("Restaurante Sabor Caseiro") < shown.indexOf("Lanchonete Ponto Certo"));

        tapInRow(menu, "Lanchonete Ponto Certo", R.id.layout);
        // The first text in the dialog's window is its title, so this checks that tapping the
        // closed place opened the closed-place dialog instead of its menu.
        assertEquals(app.getString(R.string.sd_title_establishment_closed), texts(dialog(menu).getDialog().getWindow().getDecorView()).get(0));
        dialog(menu).dismiss();

        tapInRow(menu, "Restaurante Sabor Caseiro", R.id.layout);
        waitUntil(() -> texts(menu).contains("Feijoada"));
        // Id 1 is the id restaurant() builds, which shows that the tapped place became the cart's
        // establishment.
        assertEquals(1L, cart().getEstablishment().getCompanyId());
        assertTrue(results("close").stream().anyMatch(r -> r.feature == SPFeature.CHECK_IN_GEOLOCATION && r.status == SPStatus.SUCCESS));
    }

    /** D6: quick add and remove from the menu; the cart bar counts the units and sums them; a product with options opens its details. */
    @Test
    public void menuEditsTheCart() {
        MenuActivity menu = openMenu();
        assertTrue(texts(menu).containsAll(Arrays.asList("Pratos", "Bebidas", "Sobremesas", "Salada da casa", "Suco de laranja")));

        // Two quick adds and one plus on the juice row give 3 units. The totals fix the prices:
        // after one juice and the salad are removed, 8.0 remains, so a juice is 8.0 and the salad
        // is 35.9 − 2 × 8.0 = 19.9.
        tapInRow(menu, "Salada da casa", R.id.add_to_cart_item);
        tapInRow(menu, "Suco de laranja", R.id.add_to_cart_item);
        tapInRow(menu, "Suco de laranja", R.id.add_btn);
        assertEquals(3, cart().getProductsCount());
        assertEquals("3", ((android.widget.TextView) menu.findViewById(R.id.current_order_count_number)).getText().toString());
        assertEquals(35.9, cart().getAmount(), 0.001);
        // Three units are kept as two stored cart items, because the second juice raises the
        // quantity of its line instead of adding a row.
        assertTrue(stored(br.com.caldavex.android.socialdelivery.model.database.cart.CartItem.class).size() == 2);

        tapInRow(menu, "Suco de laranja", R.id.remove_btn);
        tapInRow(menu, "Salada da casa", R.id.remove_btn);
        assertEquals(1, cart().getProductsCount());
        assertEquals(8.0, cart().getAmount(), 0.001);

        // Feijoada has options, so its quick add opens ProductDetailsActivity and leaves the cart
        // at one unit.
        tapInRow(menu, "Feijoada", R.id.add_to_cart_item);
        Intent details = started(menu);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, cart().getProductsCount());

        // Sorvete is unavailable: no add control
        assertFalse(rowOf(withText(menu, "Sorvete")).findViewById(R.id.add_to_cart_item).isShown());

        // leaving a category's full list after adding one of its products from its details reports the list as done
        menu.expandCategory(Arrays.asList(10L));
        settle();
        // In the expanded list of category 10, tapping the salad's row opens its details, and the
        // add button there puts one salad in the cart.
        tapRow(menu, "Salada da casa");
        launch(ProductDetailsActivity.class, started(menu)).findViewById(R.id.button_add_cart).performClick();
        menu.onBackPressed();
        settle();
        // The two units are the juice left earlier plus this salad.
        assertEquals(2, cart().getProductsCount());
        assertTrue(results("close").stream().anyMatch(r -> r.feature == SPFeature.PRODUCTS_MENU && r.status == SPStatus.SUCCESS));
    }

    /** D7: the filter screen returns the chosen categories, and the menu then lists only them. */
    @Test
    public void categoryFilter() {
        MenuActivity menu = openMenu();
        RecyclerView strip = menu.findViewById(R.id.categories_list);
        // The first item of the category strip opens the filter screen, whose intent is then
        // launched by hand as the system would.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(menu);
        CategoryFilterActivity filter = launch(CategoryFilterActivity.class, intent);

        ((Chip) withText(filter, "Bebidas")).setChecked(true);
        ((Chip) withText(filter, "Sobremesas")).setChecked(true);
        // With the two categories checked, the results button counts 4 products across them.
        assertTrue(texts(filter).contains(app.getString(R.string.sd_see_results, 4)));
        ((android.view.View) field(field(filter, "binding"), "buttonApplyFilter")).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        // The result carries 11 and 12, the ids of the two checked categories, in that order.
        assertEquals(Arrays.asList(11L, 12L), result.getSerializableExtra("CATEGORIES_IDS_EXTRA"));

        // The result is handed back to the menu and the menu is resumed, so it applies the filter:
        // Pudim shows and Feijoada is gone.
        shadowOf(menu).receiveResult(intent, Activity.RESULT_OK, result);
        resume(menu);
        assertTrue(texts(menu).contains("Pudim"));
        assertFalse(texts(menu).contains("Feijoada"));
    }

    /** D8: a mandatory option must be chosen; the chosen options and quantity go into the cart. */
    @Test
    public void productDetailsWithAdditionals() {
        // chooseRestaurant loads the menu without a screen, so product(101) can be read from the
        // repository.
        chooseRestaurant();
        ProductDetailsActivity details = launch(ProductDetailsActivity.class,
                ProductDetailsActivity.Companion.newIntent(app, product(101), 10L));
        assertTrue(texts(details).containsAll(Arrays.asList("Feijoada", "Acompanhamento", "Batata frita", "Extras", "Bacon")));

        details.findViewById(R.id.button_add_cart).performClick();
        // Adding before the mandatory group is chosen shows a toast naming that group, and the
        // cart stays empty.
        assertEquals(app.getString(R.string.sd_additional_validation_required, "Acompanhamento"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart().getProductsCount());

        tapInRow(details, "Batata frita", R.id.add_btn);
        tapInRow(details, "Ovo frito", R.id.add_btn);
        // The plus in the product's own row raises the quantity to 2, so the single add below puts
        // two units in the cart.
        rowOf(withText(details, "Feijoada")).findViewById(R.id.add_btn).performClick();
        details.findViewById(R.id.button_add_cart).performClick();
        assertTrue(details.isFinishing());

        assertEquals(2, cart().getProductsCount());
        CartProductDTO line = cart().getProducts().get(0);
        List<Long> chosen = new ArrayList<>();
        for (AdditionalDTO a : line.getProduct().getSelectedAdditional()) chosen.add(a.getId());
        assertTrue(chosen.containsAll(Arrays.asList(302L, 304L)));
        // 80.8 is two units at 40.4 each, which is the product's price with both chosen options
        // added.
        assertEquals(80.8, cart().getAmount(), 0.001);
    }

    /** D9: products are found by name with accents ignored; the search is kept in the history. */
    @Test
    public void searchProducts() {
        chooseRestaurant();
        SearchActivity search = launch(SearchActivity.class, null);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("súco", true);
        settle();
        // The accented query "súco" matched the juice, and the history keeps it as "suco", so the
        // accent is dropped both for matching and for saving.
        assertTrue(texts(search).contains("Suco de laranja"));
        assertFalse(texts(search).contains("Feijoada"));
        assertEquals("suco", MenuRepository.Companion.getInstance().findSearchHistories(0).get(0).getQuery());

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("pizza", true);
        settle();
        // A query with no match shows the not-found view.
        assertTrue(search.findViewById(R.id.search_not_found).isShown());
    }

    /** D10: the place's name, address and phone; the phone is dialled without the country code. */
    @Test
    public void establishmentDetails() {
        EstablishmentDetailsActivity details = launch(EstablishmentDetailsActivity.class,
                EstablishmentDetailsActivity.Companion.newIntent(app, restaurant()));
        List<String> shown = texts(details);
        // The address line joins the street and the district of restaurant(): "Rua das Flores,
        // 100" plus "Pinheiros".
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Restaurante Sabor Caseiro", "Rua das Flores, 100, Pinheiros")));
        ((android.view.View) field(field(details, "binding"), "callView")).performClick();
        Intent dial = started(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // restaurant() holds the phone as 551130001000, and the dial intent drops the leading 55,
        // giving tel:1130001000.
        assertEquals("tel:1130001000", dial.getData().toString());
    }
}
