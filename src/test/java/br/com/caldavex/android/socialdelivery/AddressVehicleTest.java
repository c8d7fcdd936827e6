/*
 * Drives the address and vehicle screens under Robolectric through the SdTestBase helpers. Each
 * test logs in first, then fills and clicks views reached through the screens' "binding" fields.
 * When a click starts the next screen, that screen is followed and launched. Asynchronous lookups
 * and saves are awaited with waitUntil or settle. The tests then check the activity result codes
 * and extras, and the Address and Vehicle records left in storage.
 */
package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import br.com.caldavex.android.socialdelivery.adress.AddressActivity;
import br.com.caldavex.android.socialdelivery.adress.AddressAddActivity;
import br.com.caldavex.android.socialdelivery.adress.AddressMapActivity;
import br.com.caldavex.android.socialdelivery.model.database.address.Address;
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository;
import br.com.caldavex.android.socialdelivery.model.database.vehicle.Vehicle;
import br.com.caldavex.android.socialdelivery.vehicle.VehicleActivity;
import br.com.caldavex.android.socialdelivery.vehicle.VehicleAddActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** The address list, the map and the form; the vehicles. */
public class AddressVehicleTest extends SdTestBase {

    /**
     * newIntentAsync reports its intent through a callback. The one-element array lets the lambda
     * hand it out, because a lambda can only capture effectively final locals. The error callback
     * throws, so a failed fetch fails the test. The screen is launched only after waitUntil sees
     * the intent set.
     */
    private AddressActivity openAddresses() {
        login();
        final Intent[] intent = {null};
        AddressActivity.Companion.newIntentAsync(app, i -> { intent[0] = i; return kotlin.Unit.INSTANCE; },
                error -> { throw new AssertionError(); });
        waitUntil(() -> intent[0] != null);
        return launch(AddressActivity.class, intent[0]);
    }

    /**
     * Searches depth-first, in child order, and returns the first ListView it reaches. It returns
     * null when the tree has none.
     */
    private static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the row's options menu and picks the item. */
    private void chooseOption(AddressActivity screen, String row, int itemId) {
        tapInRow(screen, row, R.id.address_options);
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The cast applies to the findViewById result, which is then compared with null. If the
        // popup content has a view with android.R.id.list, that view is used. Otherwise the first
        // ListView found by findList is used.
        android.widget.ListView items = (android.widget.ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : findList(popup.getContentView());
        int position = -1;
        // If several items share the id, the position of the last one wins. If none has it, -1 is
        // passed to performItemClick.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) position = i;
        }
        items.performItemClick(null, position, 0);
        settle();
    }

    /**
     * Reads the visible text of the TextView that bound finds under the given name in the binding
     * object.
     */
    private static String text(Object binding, String view) {
        return ((TextView) bound(binding, view)).getText().toString();
    }

    /** D16: the account's addresses are listed and one is selected; a search lists places; an address is deleted. */
    @Test
    public void addressListSelectSearchDelete() {
        AddressActivity addresses = openAddresses();
        tapRow(addresses, "Rua Augusta, 500, Apto 12, Consolação");
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        Address chosen = (Address) shadowOf(addresses).getResultIntent().getSerializableExtra(AddressActivity.EXTRA_SELECTED_ADDRESS);
        // The tapped row is the address with id 1. The repository then holds it as the selected
        // address of account 1001, so the choice persists beyond the activity result.
        assertEquals(Long.valueOf(1), chosen.getId());
        assertEquals(Long.valueOf(1), AddressRepository.Companion.getInstance().getSelectedAddressByAccountId(1001).getId());

        // A second launch uses the plain newIntent, not the asynchronous one, because the list is
        // already loaded.
        AddressActivity again = launch(AddressActivity.class, AddressActivity.Companion.newIntent(app));
        ((EditText) bound(again, "binding", "editSearch")).setText("oscar freire");
        settle();
        // The list of texts is passed as the failure message, so a failing search shows what was
        // on screen.
        assertTrue(texts(again).toString(), texts(again).stream().anyMatch(t -> t.contains("Oscar Freire")));
        ((EditText) bound(again, "binding", "editSearch")).setText("");
        settle();

        chooseOption(again, "Rua Augusta, 500, Apto 12, Consolação", R.id.menu_delete);
        bound(dialog(again), "positiveButton").performClick();
        // The store only becomes empty after this one delete, so this row was the only stored
        // address. The empty view is then checked on the same screen.
        waitUntil(() -> stored(Address.class).isEmpty());
        assertTrue(bound(again, "binding", "addressEmptyView").isShown());

        // with no address left, a search shows its places in place of the empty view
        ((EditText) bound(again, "binding", "editSearch")).setText("oscar freire");
        settle();
        assertTrue(bound(again, "binding", "recyclerView").isShown());
        assertFalse(bound(again, "binding", "addressEmptyView").isShown());
    }

    /** D17: a place found by search is completed on the map and saved as a new address (it has no id yet); a saved one is edited. */
    @Test
    public void addressFromSearchOnTheMap() {
        AddressActivity addresses = openAddresses();
        ((EditText) bound(addresses, "binding", "editSearch")).setText("paulista 1578");
        settle();
        // Takes the first on-screen text containing "Paulista, 1578", finds the view showing it,
        // and clicks its row to open the map.
        rowOf(withText(addresses, texts(addresses).stream().filter(t -> t.contains("Paulista, 1578")).findFirst().get())).performClick();
        AddressMapActivity map = next(addresses, AddressMapActivity.class);
        // The map fills its fields asynchronously, so the test waits for the city before reading
        // the district.
        waitUntil(() -> text(field(map, "binding"), "city").contains("São Paulo"));
        assertEquals("Bela Vista", text(field(map, "binding"), "inputAddressDistrict"));

        ((EditText) bound(map, "binding", "inputAddressNumber")).setText("1578");
        bound(map, "binding", "sendBtn").performClick();
        waitUntil(() -> map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        List<Address> saved = stored(Address.class);
        // Two records means the searched place was stored as a new address next to the existing
        // one. It was not merged into the existing one.
        assertEquals(2, saved.size());
        // The street and number are saved together in address1, and the ZIP code is stored as
        // digits only.
        assertTrue(saved.stream().anyMatch(a -> "Avenida Paulista, 1578".equals(a.getAddress1()) && "01310200".equals(a.getZipCode())));

        // a saved address opened on the map to edit: the street stays, the number changes
        AddressActivity list = launch(AddressActivity.class, AddressActivity.Companion.newIntent(app));
        chooseOption(list, "Rua Augusta, 500, Apto 12, Consolação", R.id.menu_update);
        AddressMapActivity edit = next(list, AddressMapActivity.class);
        // Waiting for "500" shows that the saved address's number was loaded into the form before
        // the test overwrites it.
        waitUntil(() -> text(field(edit, "binding"), "inputAddressNumber").equals("500"));
        ((EditText) bound(edit, "binding", "inputAddressNumber")).setText("510");
        // The summary text on the map follows the typed number at once, with no click needed.
        assertTrue(texts(edit).toString(), texts(edit).stream().anyMatch(t -> t.startsWith("Rua Augusta, 510,")));
        bound(edit, "binding", "sendBtn").performClick();
        waitUntil(edit::isFinishing);
        // The edited record keeps id 1, so the update replaces the existing address instead of
        // adding one.
        assertTrue(stored(Address.class).stream().anyMatch(a -> Long.valueOf(1).equals(a.getId()) && "Rua Augusta, 510".equals(a.getAddress1())));
    }

    /** D18: with no address yet, the form opens; the ZIP code fills the street, city and state; the address is saved. */
    @Test
    public void addressByFormWithZipLookup() {
        login();
        AddressActivity addresses = launch(AddressActivity.class, AddressActivity.Companion.newIntent(app));
        // The list starts empty here, because no address has been saved for this login yet.
        // Clicking its empty view opens the form.
        bound(addresses, "binding", "addressEmptyView").performClick();
        AddressAddActivity form = next(addresses, AddressAddActivity.class);
        Object binding = field(form, "binding");
        ((EditText) bound(binding, "inputAddressZipcode")).setText("01310-100");
        settle();
        waitUntil(() -> text(binding, "inputAddressCity").equals("São Paulo"));
        assertEquals("Avenida Paulista", text(binding, "inputAddress"));
        assertEquals("SP", text(binding, "inputAddressState"));

        ((EditText) bound(binding, "inputAddressNumber")).setText("900");
        ((EditText) bound(binding, "inputAddressNeighborhood")).setText("Bela Vista");
        bound(binding, "sendBtn").performClick();
        waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form saves the looked-up street and the typed number joined as "Avenida Paulista,
        // 900".
        assertTrue(stored(Address.class).stream().anyMatch(a -> "Avenida Paulista, 900".equals(a.getAddress1())));
    }

    /** D19: a vehicle without a plate is refused; two with plate and model are added and listed, one is chosen. */
    @Test
    public void vehicles() {
        login();
        VehicleAddActivity add = launch(VehicleAddActivity.class, VehicleAddActivity.Companion.newIntent(app));
        Object binding = field(add, "binding");
        ((EditText) bound(binding, "modelInput")).setText("Gol prata");
        // The send button is found by id, not through the binding, and it is clicked with the
        // plate still empty.
        add.findViewById(R.id.send_btn).performClick();
        assertEquals(app.getString(R.string.sd_vehicle_error_message_plate_empty), ((TextInputLayout) bound(binding, "plateInputLayout")).getError());
        // The error on the plate layout comes with nothing stored, so validation runs before any
        // save.
        assertTrue(stored(Vehicle.class).isEmpty());

        ((EditText) bound(binding, "plateInput")).setText("ABC1D23");
        add.findViewById(R.id.send_btn).performClick();
        // A valid vehicle finishes the screen with RESULT_OK, and the new vehicle is returned in
        // the EXTRA_SELECTED_VEHICLE extra.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("ABC1D23", ((Vehicle) shadowOf(add).getResultIntent().getSerializableExtra(VehicleActivity.EXTRA_SELECTED_VEHICLE)).getLicensePlate());
        VehicleAddActivity second = launch(VehicleAddActivity.class, VehicleAddActivity.Companion.newIntent(app));
        ((EditText) bound(field(second, "binding"), "modelInput")).setText("Uno branco");
        ((EditText) bound(field(second, "binding"), "plateInput")).setText("XYZ9K87");
        second.findViewById(R.id.send_btn).performClick();

        // the rows are inflated through the application context, which has no app theme
        VehicleActivity list = launch(VehicleActivity.class, VehicleActivity.Companion.newIntent(app));
        // Both models appear in the list, so vehicles saved from separate form launches are all
        // listed.
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("Gol prata", "Uno branco")));
        tapRow(list, "Gol prata");
        Vehicle chosen = (Vehicle) shadowOf(list).getResultIntent().getSerializableExtra(VehicleActivity.EXTRA_SELECTED_VEHICLE);
        assertEquals("ABC1D23", chosen.getLicensePlate());
        // The chosen vehicle belongs to account 1001, the account that login() signs in.
        assertEquals(Long.valueOf(1001L), Long.valueOf(chosen.getAccountId()));
    }
}
