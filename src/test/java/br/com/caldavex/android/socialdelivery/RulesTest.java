package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.caldavex.android.socialdelivery.menu.NoDuplicateStack;
import br.com.caldavex.android.socialdelivery.menu.commerce.CommerceFragment;
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository;
import br.com.caldavex.android.socialdelivery.model.database.menu.Product;
import br.com.caldavex.android.socialdelivery.model.database.order.Order;
import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct;
import br.com.caldavex.android.socialdelivery.model.database.search.SearchHistory;
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO;
import br.com.caldavex.android.socialdelivery.model.dto.CartProductDTO;
import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO;
import br.com.caldavex.android.socialdelivery.model.dto.ProductDTO;
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum;
import br.com.caldavex.android.socialdelivery.order.sent.OrdersFragment;
import br.com.caldavex.android.socialdelivery.product.ProductMenuFragment;
import br.com.caldavex.android.socialdelivery.search.SearchRelevanceComparator;

import org.junit.Test;

/** The rules the jobs rest on: cart and order totals, search relevance and history, the screen stack. */
public class RulesTest extends SdTestBase {

    /** The cart: units with their additionals, the line discount on at most the granted units, service tax on the discounted subtotal, the delivery fee untaxed. */
    @Test
    public void cartTotalsTaxesAndDiscounts() {
        chooseRestaurant();
        List<AdditionalDTO> fries = Arrays.asList(new AdditionalDTO(302L, "Batata frita", 4.5));
        cart().addProduct(app, product(101), null, fries, 10L);
        cart().addProduct(app, product(101), null, fries, 10L);
        for (int i = 0; i < 3; i++) cart().addProduct(app, product(111), null, null, 11L);
        assertEquals(2, cart().getProducts().size());
        assertEquals(5, cart().getProductsCount());
        assertEquals(98.8, cart().getAmount(), 0.001);

        CartProductDTO juice = cart().getProducts().get(1);
        juice.setMaxDiscountForThisProductId(2);
        juice.setDiscount(3.0);
        cart().setInformations(0.1, new DeliveryInformationsDTO("TABLE", "4", "", "", "", "", 0L), PaymentTypeEnum.CARD, null);
        cart().setDeliveryTax(5.0);
        assertEquals(6.0, cart().getDiscount(), 0.001);
        assertEquals(9.28, cart().getServiceTaxAmount(), 0.001);
        assertEquals(107.08, cart().getTotalPrice(), 0.001);

        List<ProductDTO> units = cart().getOrderDTO().getProducts();
        assertEquals(5, units.size());
        assertEquals(6.0, units.stream().mapToDouble(ProductDTO::getDiscount).sum(), 0.001);
        assertEquals(107.08, cart().getOrderDTO().getAmount(), 0.001);

        // A burger without fries is a line of its own, not one more of the burgers with fries.
        cart().addProduct(app, product(101), null, null, 10L);
        assertEquals(3, cart().getProducts().size());
    }

    private static OrderProduct item(String name, double value, double discount, Integer maxDiscount, String status) {
        OrderProduct p = new OrderProduct();
        p.setName(name);
        p.setValue(value);
        p.setDiscount(discount);
        p.setMaxDiscountForThisProductId(maxDiscount);
        p.setStatus(status);
        return p;
    }

    /** A sent order: cancelled items leave the total, a product's discount is limited to its granted units, a delivery fee replaces the service tax. */
    @Test
    public void orderTotals() {
        Order order = new Order();
        order.getProducts().addAll(Arrays.asList(item("Suco", 8.0, 3.0, 1, "AWAITING"), item("Suco", 8.0, 3.0, 1, "AWAITING"),
                item("Salada", 19.9, 0.0, null, "CANCELLED")));
        order.setDiscount(1.0);
        order.setServiceTax(0.1);
        order.setDeliveryFee(null);
        assertEquals(16.0, order.geCalculateAmount(), 0.001);
        assertEquals(4.0, order.getDiscountAmount(), 0.001);
        assertEquals(1.2, order.getServiceAndDeliveryTaxAmount(), 0.001);
        assertEquals(13.2, order.getTotalPrice(), 0.001);

        order.setDeliveryFee(5.0);
        assertEquals(17.0, order.getTotalPrice(), 0.001);

        order.setStatus("CANCELLED");
        assertEquals(35.9, order.geCalculateAmount(), 0.001);
        order.setDiscount(100.0);
        assertEquals(0.0, order.getTotalPrice(), 0.001);
    }

    private static Product named(String name) {
        Product p = new Product();
        p.setName(name);
        p.setNameDiacritic(name.toLowerCase());
        return p;
    }

    /** Search results: the earlier the query words stand in the name, the higher; the name decides the rest. */
    @Test
    public void searchRelevance() {
        List<Product> found = new ArrayList<>(Arrays.asList(named("Pizza de mini calabresa"), named("Mini pizza"),
                named("Pizza mini"), named("Mini pizza doce")));
        found.sort(new SearchRelevanceComparator(Arrays.asList("mini", "pizza")));
        assertEquals(Arrays.asList("Mini pizza", "Mini pizza doce", "Pizza mini", "Pizza de mini calabresa"),
                found.stream().map(Product::getName).collect(java.util.stream.Collectors.toList()));
    }

    /** The history keeps the five latest distinct searches. */
    @Test
    public void searchHistoryKeepsFive() {
        MenuRepository menu = MenuRepository.Companion.getInstance();
        for (String q : Arrays.asList("suco", "pudim", "salada", "suco", "feijoada", "frango", "sorvete")) {
            menu.saveSearchHistory(1001, q);
            sleep(5);
        }
        List<String> kept = new ArrayList<>();
        for (SearchHistory h : menu.findSearchHistories(1001)) kept.add(h.getQuery());
        assertEquals(Arrays.asList("sorvete", "frango", "feijoada", "salada", "pudim"), kept);
    }

    /** The menu's screen stack: showing a screen again moves it to the top instead of adding a copy. */
    @Test
    public void noDuplicateStack() {
        NoDuplicateStack stack = new NoDuplicateStack();
        Fragment commerce = new CommerceFragment(), orders = OrdersFragment.Companion.newInstance(), again = new CommerceFragment();
        stack.push(commerce);
        stack.push(orders);
        stack.push(again);
        stack.push(ProductMenuFragment.newInstance(false, false, false, null));
        assertEquals(3, stack.getSize());
        assertEquals(ProductMenuFragment.class, stack.pop().getClass());
        assertSame(again, stack.pop());
        assertSame(orders, stack.peek());
        stack.clear();
        assertNull(stack.pop());
    }
}
