/*
 * Tests the checkout flow under Robolectric. Each test logs in, picks a restaurant and fills the
 * cart, or places an order through SdTestBase. It then opens the review screen and moves from the
 * products page to the info page. The tests check the cart totals, the stored orders, the
 * activities started and the results reported to the partner callbacks. Pages and dialogs are
 * reached through the activity's fragment managers.
 */
package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

import br.com.caldavex.android.socialdelivery.adress.AddressActivity;
import br.com.caldavex.android.socialdelivery.model.database.cart.CartItem;
import br.com.caldavex.android.socialdelivery.menu.MenuActivity;
import br.com.caldavex.android.socialdelivery.model.database.order.Order;
import br.com.caldavex.android.socialdelivery.model.database.order.OrderAdditionalItem;
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository;
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO;
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderActivity;
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderInfoFragment;
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderProductsFragment;
import br.com.caldavex.android.socialdelivery.order.sent.OrderActivity;
import br.com.caldavex.android.socialpartner.callback.SPFeature;
import br.com.caldavex.android.socialpartner.callback.SPStatus;
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog;
import br.com.caldavex.android.socialpartner.util.CurrencyUtils;

import io.realm.RealmList;
import org.junit.Test;

/** Checkout: the cart review, the delivery choice, sending the order, the history and the order screen. */
public class CheckoutTest extends SdTestBase {

    /**
     * A product id given several times is added once per occurrence. For example, checkout(111,
     * 111, 111, 103) puts three of 111 and one of 103 in the cart.
     */
    private CurrentOrderActivity checkout(long... productIds) {
        login();
        chooseRestaurant();
        for (long id : productIds) cart().addProduct(app, product(id), null, null, null);
        CurrentOrderActivity activity = launch(CurrentOrderActivity.class, CurrentOrderActivity.Companion.newIntent(app));
        settle();
        return activity;
    }

    /**
     * Returns the first fragment of the class in the activity's fragment manager. It throws
     * AssertionError if none is attached.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * The note dialog is a child fragment of the page hosting it, not of the activity, so it is
     * searched in the host's child fragment manager.
     */
    private static SPDialog noteDialog(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (f instanceof SPDialog) return (SPDialog) f;
        throw new AssertionError("no note dialog");
    }

    /**
     * Clicking continue on the products page attaches the info page. settle() runs before the
     * lookup, so the fragment is found.
     */
    private CurrentOrderInfoFragment toInfoPage(CurrentOrderActivity activity) {
        bound(page(activity, CurrentOrderProductsFragment.class), "binding", "currentOrderFoot", "continueBtn").performClick();
        settle();
        return page(activity, CurrentOrderInfoFragment.class);
    }

    /**
     * A delivery mode and a payment mode are both chosen before continue, so this path gets past
     * the payment check that deliveryChoice triggers.
     */
    private void pickUpAndPayCash(CurrentOrderInfoFragment info) {
        bound(info, "binding", "layoutDeliveryModePickup").performClick();
        bound(info, "binding", "paymentModeMoney").performClick();
        settle();
        bound(info, "binding", "currentOrderFoot", "continueBtn").performClick();
        settle();
    }

    /** D11: the lines, the discount the server grants (two juices at R$ 5,00), the total and the chosen address's delivery tax. */
    @Test
    public void cartReviewWithDiscount() {
        // Product 103 alone costs 19.9, as sendOrderThenAddItems shows. The three of 111 therefore
        // make 43.9 − 19.9 = 24.0, which is 8.0 each. A discount of 6.0 is 3.0 off each of two
        // units.
        CurrentOrderActivity activity = checkout(111, 111, 111, 103);
        // The discount arrives after the screen opens, so the totals are read only once it is
        // above zero. At that point 43.9 − 6.0 = 37.9.
        waitUntil(() -> cart().getDiscount() > 0);
        assertEquals(43.9, cart().getAmount(), 0.001);
        assertEquals(6.0, cart().getDiscount(), 0.001);
        assertEquals(37.9, cart().getTotalPrice(), 0.001);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Suco de laranja", "Salada da casa")));
        assertTrue(shown.contains(activity.getOrderDiscountAmountLabel()));
        assertTrue(bound(page(activity, CurrentOrderProductsFragment.class), "binding", "currentOrderFoot", "continueBtn").isEnabled());

        // a note is stored with its line, kept when the quantity changes, and removed when the user removes it
        Fragment products = page(activity, CurrentOrderProductsFragment.class).getChildFragmentManager().findFragmentById(R.id.products_fragment_container);
        tapInRow(activity, "Salada da casa", R.id.detail_toggle_container);
        ((TextView) field(noteDialog(products), "mInputField")).setText("Sem cebola");
        bound(noteDialog(products), "positiveButton").performClick();
        // One tap on add takes the line's quantity from 1 to 2. The store still shows the note on
        // that line, so a quantity change keeps the note.
        tapInRow(activity, "Salada da casa", R.id.add_btn);
        assertTrue(stored(CartItem.class).stream().anyMatch(i -> "Sem cebola".equals(i.getProductNote()) && i.getQuantity() == 2));
        tapInRow(activity, "Salada da casa", R.id.detail_toggle_container);
        // The negative button of the note dialog clears the note. Afterwards no stored cart item
        // has a note.
        bound(noteDialog(products), "negativeButton").performClick();
        assertTrue(stored(CartItem.class).stream().noneMatch(i -> i.getProductNote() != null));

        // with an address chosen, the review page shows its delivery tax
        final Intent[] asked = {null};
        AddressActivity.Companion.newIntentAsync(app, i -> { asked[0] = i; return kotlin.Unit.INSTANCE; }, error -> { throw new AssertionError(); });
        waitUntil(() -> asked[0] != null);
        // Choosing the row stores it as the selected address. A review screen launched afterwards
        // then loads that address's delivery tax.
        tapRow(launch(AddressActivity.class, asked[0]), "Rua Augusta, 500, Apto 12, Consolação");
        CurrentOrderActivity again = launch(CurrentOrderActivity.class, CurrentOrderActivity.Companion.newIntent(app));
        // The tax is fetched after launch, so the footer is compared with the label only once the
        // cart has a positive tax.
        waitUntil(() -> cart().getDeliveryTax() > 0);
        assertEquals(again.getOrderDeliveryTaxAmountLabel(), ((TextView) bound(page(again, CurrentOrderProductsFragment.class),
                "binding", "currentOrderFoot", "currentOrderDeliveryTaxAmount")).getText().toString());
    }

    /** D12: delivery to a saved address brings its tax; the payment must be chosen before going on. */
    @Test
    public void deliveryChoice() {
        CurrentOrderActivity activity = checkout(101, 103);
        CurrentOrderInfoFragment info = toInfoPage(activity);
        // the menu offers delivery, pick-up and table
        assertTrue(bound(info, "binding", "layoutDeliveryModeAdress").isShown());
        assertTrue(bound(info, "binding", "layoutDeliveryModePickup").isShown());
        assertTrue(bound(info, "binding", "layoutDeliveryModeTable").isShown());
        // The pump mode is present but hidden for this menu, so only the three offered modes are
        // shown.
        assertFalse(bound(info, "binding", "layoutDeliveryModePump").isShown());

        bound(info, "binding", "layoutDeliveryModeAdress").performClick();
        bound(info, "binding", "cardModeAddress").performClick(); // the address list is fetched, then shown
        // The address list is started only after its data is fetched, so the test waits for a
        // started activity before reading it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent asked = started(activity);
        AddressActivity addresses = launch(AddressActivity.class, asked);
        tapRow(addresses, "Rua Augusta, 500, Apto 12, Consolação");
        // The address screen's result is handed back to checkout as the answer to the intent it
        // sent. This stands in for the system returning it.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitUntil(() -> cart().getDeliveryTax() > 0);
        // The card shows the street and number only, without the complement that the list row
        // shows.
        assertEquals("Rua Augusta, 500", ((TextView) bound(info, "binding", "sourceNameAddress")).getText().toString());

        bound(info, "binding", "currentOrderFoot", "continueBtn").performClick();
        settle();
        assertTrue(bound(info, "binding", "paymentError").isShown());
        // With no payment chosen, continue shows the payment error and no order is stored.
        assertTrue(OrderRepository.Companion.getInstance().findAllOrders(app).isEmpty());
    }

    /** D13: a new order is sent and opened; a second send adds its items to the open order. */
    @Test
    public void sendOrderThenAddItems() {
        CurrentOrderActivity activity = checkout(103);
        pickUpAndPayCash(toInfoPage(activity));
        // Sending is asynchronous, so the stored order is read only after one appears.
        waitUntil(() -> !OrderRepository.Companion.getInstance().findAllOrders(app).isEmpty());
        Order order = OrderRepository.Companion.getInstance().findAllOrders(app).get(0);
        assertEquals(19.9, order.getAmount(), 0.001);
        Intent opened = started(activity);
        assertEquals(OrderActivity.class.getName(), opened.getComponent().getClassName());
        // The order screen is opened with the stored order's id in the "orderId" extra.
        assertEquals(order.getId(), opened.getLongExtra("orderId", 0));
        assertTrue(results("close").stream().anyMatch(r -> r.feature == SPFeature.DELIVERY_CHECK_OUT && r.status == SPStatus.SUCCESS));
        // The cart is emptied once the order is sent.
        assertEquals(0, cart().getProductsCount());

        cart().addProduct(app, product(111), null, null, null);
        CurrentOrderActivity again = launch(CurrentOrderActivity.class, CurrentOrderActivity.Companion.newIntent(app));
        pickUpAndPayCash(toInfoPage(again));
        // Sending while an order is open asks for confirmation. Confirming adds the new line to
        // that order and does not create a second one.
        assertNotNull(dialog(again));
        bound(dialog(again), "positiveButton").performClick();
        // Two products on the same order id, with still only one stored order, shows the items
        // were merged.
        waitUntil(() -> OrderRepository.Companion.getInstance().findOrderById(order.getId()).getProducts().size() == 2);
        assertEquals(1, OrderRepository.Companion.getInstance().findAllOrders(app).size());
    }

    /** D14: the orders tab lists the sent orders with their place and total. */
    @Test
    public void orderHistory() {
        login();
        ThirdPartyOrderDTO sent = placeOrder();
        // MenuActivity is launched with no intent. navigateToOrders switches it to the orders tab.
        MenuActivity menu = launch(MenuActivity.class, null);
        menu.navigateToOrders();
        waitUntil(() -> texts(menu).contains("Restaurante Sabor Caseiro"));
        // The order appears in the tab by a text that contains its id. The restaurant name awaited
        // above shows that the list has loaded.
        assertTrue(texts(menu).toString(), texts(menu).stream().anyMatch(t -> t.contains(String.valueOf(sent.getId()))));
    }

    /** D15: the order's items and status; cancelling its only item cancels the order. */
    @Test
    public void orderDetailsAndCancel() {
        login();
        ThirdPartyOrderDTO sent = placeOrder();
        // a delivered item with an additional shows its value plus the additional's once
        Order delivered = Order.Companion.fromOrderDTO(br.com.caldavex.android.socialdelivery.model.dto.OrderDTO.Companion.fromThirdPartyOrderDTO(sent));
        delivered.setStatus("DELIVERED");
        delivered.getProducts().get(0).setStatus("COMPLETED");
        RealmList<OrderAdditionalItem> fries = new RealmList<>();
        fries.add(new OrderAdditionalItem(302L, "Batata frita", 5.0));
        delivered.getProducts().get(0).setAdditional(fries);
        OrderRepository.Companion.getInstance().saveOrder(delivered);
        OrderActivity done = launch(OrderActivity.class, OrderActivity.Companion.newIntent(app, sent.getId()));
        // 24.9 is the line plus the 5.0 additional counted once, so the line itself accounts for
        // 19.9.
        assertTrue(texts(done).toString(), texts(done).contains(CurrencyUtils.Companion.formatValue("BRL", 24.9, true)));

        // The order is saved again from the same DTO, without the delivered status or the
        // additional. This lets the second screen show an order whose items can still be excluded.
        OrderRepository.Companion.getInstance().saveOrder(Order.Companion.fromOrderDTO(
                br.com.caldavex.android.socialdelivery.model.dto.OrderDTO.Companion.fromThirdPartyOrderDTO(sent)));
        OrderActivity screen = launch(OrderActivity.class, OrderActivity.Companion.newIntent(app, sent.getId()));
        assertTrue(texts(screen).toString(), texts(screen).contains("Salada da casa"));

        // The exclude button is tapped on the order's only line. After confirmation, the test
        // waits for the stored order to reach CANCELLED.
        tapInRow(screen, "Salada da casa", R.id.exclude);
        bound(dialog(screen), "positiveButton").performClick();
        waitUntil(() -> OrderRepository.Companion.getInstance().findOrderById(sent.getId()).getStatus().equals("CANCELLED"));
        // The partner callback receives a successful progress result for the current-order feature
        // once the cancel completes.
        assertTrue(results("progress").stream().anyMatch(r -> r.feature == SPFeature.DELIVERY_CURRENT_ORDER && r.status == SPStatus.SUCCESS));
    }
}
