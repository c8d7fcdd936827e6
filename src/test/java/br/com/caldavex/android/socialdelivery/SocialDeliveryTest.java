/*
 * Exercises the delivery SDK's public calls against a local backend server, using helpers
 * inherited from SdTestBase to log in, place orders, move time forward, wait on conditions and
 * read listener results by event kind. Each test drives shared state, the OrderRepository
 * singleton and the cart, and then asserts on what the SDK stored, notified, started or reported.
 * Results are looked up by kind ("open", "progress", "close"). clearResults() between phases keeps
 * earlier events from satisfying later assertions.
 */
package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import br.com.caldavex.android.socialdelivery.callback.SDAction;
import br.com.caldavex.android.socialdelivery.menu.MenuActivity;
import br.com.caldavex.android.socialdelivery.model.database.menu.Product;
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment;
import br.com.caldavex.android.socialdelivery.model.database.order.Order;
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository;
import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO;
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO;
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO;
import br.com.caldavex.android.socialdelivery.order.sent.OrderActivity;
import br.com.caldavex.android.socialpartner.callback.SPFeature;
import br.com.caldavex.android.socialpartner.callback.SPResult;
import br.com.caldavex.android.socialpartner.callback.SPStatus;

import org.junit.Test;

/** The SDK's public entry points: configure (polling), the flow start, current order, nearby places. */
public class SocialDeliveryTest extends SdTestBase {

    /** D1: a status the establishment changes reaches the stored order, a notification and the listener. */
    @Test
    public void pollingFollowsTheOrderStatus() {
        login();
        ThirdPartyOrderDTO sent = placeOrder();
        // The placed order is converted from the third-party DTO through OrderDTO to Order and
        // saved locally, so findOrderById below has a stored order whose status can change.
        OrderRepository.Companion.getInstance().saveOrder(Order.Companion.fromOrderDTO(OrderDTO.Companion.fromThirdPartyOrderDTO(sent)));
        // Drops the results from login and ordering, so "progress" and "close" below hold only
        // what polling reports.
        clearResults();

        server.changeOrderStatus(sent.getId(), "SHIPPED");
        // The server-side change only shows up after 15000 ms of time is advanced. waitUntil then
        // repeats until the stored status reads SHIPPED.
        advance(15000);
        waitUntil(() -> OrderRepository.Companion.getInstance().findOrderById(sent.getId()).getStatus().equals("SHIPPED"));
        // Two notifications are expected, in this order: index 0 carries the shipped title and
        // opens the order, and index 1 carries the ready text.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // the order is on its way, and its items are ready
        assertEquals(app.getString(R.string.sd_order_notification_title_shipped), shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals(app.getString(R.string.sd_order_notification_ready), shadowOf(shown.get(1)).getContentText().toString());
        // getLongExtra returns 0 when "orderId" is missing, so a missing extra fails the
        // comparison unless the order id is itself 0.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(OrderActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(sent.getId(), opens.getLongExtra("orderId", 0));

        server.changeOrderStatus(sent.getId(), "CANCELLED");
        advance(15000);
        // The test waits on "close" because cancelling is expected to report a CANCELLED progress
        // first and then close the current-order feature as UNFINISHED.
        waitUntil(() -> !results("close").isEmpty());
        SPResult cancelled = results("progress").get(0);
        assertEquals(SPFeature.DELIVERY_CURRENT_ORDER, cancelled.feature);
        assertEquals(SDAction.CANCELLED, cancelled.getAction());
        assertEquals(SPStatus.UNFINISHED, results("close").get(0).status);
        // Once the order is cancelled, no open order may remain for a null filter.
        assertTrue(OrderRepository.Companion.getInstance().findOpenOrders(app, null).isEmpty());
    }

    /** D2: both forms of the start open the menu; a known place has its menu stored first, an unknown one reports the error. */
    @Test
    public void startFlowLoadsTheMenu() {
        AppCompatActivity host = hostActivity();
        // The form without an establishment reports SUCCESS at once, with no waiting, and fetches
        // no menu, so no Product rows exist.
        delivery().startSocialDeliveryFlow(host, listener, true);
        assertEquals(MenuActivity.class.getName(), started(host).getComponent().getClassName());
        assertEquals(SPStatus.SUCCESS, results("open").get(0).status);
        assertTrue(stored(Product.class).isEmpty());

        clearResults();
        // With an establishment the start is asynchronous. By the time "open" is reported, the 7
        // products are stored and the cart holds the establishment.
        delivery().startSocialDeliveryFlow(host, restaurant(), listener, true, null);
        waitUntil(() -> !results("open").isEmpty());
        assertEquals(SPFeature.SOCIAL_DELIVERY_FLOW, results("open").get(0).feature);
        assertEquals(SPStatus.SUCCESS, results("open").get(0).status);
        assertEquals(7, stored(Product.class).size());
        assertEquals("Restaurante Sabor Caseiro", cart().getEstablishment().getName());
        assertEquals(MenuActivity.class.getName(), started(host).getComponent().getClassName());

        clearResults();
        // Company 99 has no menu on the server. "open" reports ERROR with a message, yet
        // started(host) still names MenuActivity.
        delivery().startSocialDeliveryFlow(host, new Establishment(99L, "", "", "", "Nenhum", null, null, null, null), listener, true, null);
        waitUntil(() -> !results("open").isEmpty());
        assertEquals(SPStatus.ERROR, results("open").get(0).status);
        assertNotNull(results("open").get(0).getMessage());
        assertEquals(MenuActivity.class.getName(), started(host).getComponent().getClassName());
    }

    /** D3: the orders the menu fetches become the current order and establishment. */
    @Test
    public void currentOrderComesFromTheFetchedOrders() {
        login();
        assertNull(delivery().getCurrentOrder());
        ThirdPartyOrderDTO sent = placeOrder();
        // Clearing the cart's establishment means the menu launched below must take the current
        // establishment from the fetched orders.
        cart().setEstablishment(app, null, NO_ASYNC);

        launch(MenuActivity.class, MenuActivity.Companion.newIntent(app, false));
        waitUntil(() -> delivery().getCurrentOrder() != null);
        assertEquals(sent.getId(), delivery().getCurrentOrder().getId());
        assertEquals(1L, delivery().getCurrentEstablishment().getCompanyId());
        assertEquals("Restaurante Sabor Caseiro", delivery().getCurrentEstablishment().getName());
        // The order belongs to company 1, so there are no open orders for company 2.
        assertTrue(OrderRepository.Companion.getInstance().findOpenOrders(app, 2L).isEmpty());
    }

    /** D4: the places near a point, nearest first. */
    @Test
    public void nearbyEstablishments() {
        List<LocationDTO> found = new ArrayList<>();
        // The error callback throws AssertionError. Results arrive asynchronously, so waitUntil
        // polls until the list fills, and two places are expected, nearest first.
        delivery().searchNearEstablishments(-23.5640, -46.6530, found::addAll, error -> { throw new AssertionError(); });
        waitUntil(() -> !found.isEmpty());
        assertEquals(2, found.size());
        assertEquals("Lanchonete Ponto Certo", found.get(0).getTradingName());
        assertEquals("Restaurante Sabor Caseiro", found.get(1).getTradingName());
    }
}
