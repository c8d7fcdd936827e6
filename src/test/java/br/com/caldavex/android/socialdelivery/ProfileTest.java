/*
 * Checks the profile tab of the menu screen, the screens it opens, and the pay tab, each test
 * starting from menuOnTab. Most tests log the seed user in first. The screens are driven by
 * tapping rows by their text and by reading views out of their data bindings through reflection.
 * Outcomes are checked in the saved account, the dialogs shown and the started intents.
 */
package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.List;

import br.com.caldavex.android.socialdelivery.legaldocuments.LegalDocumentsActivity;
import br.com.caldavex.android.socialdelivery.menu.MenuActivity;
import br.com.caldavex.android.socialdelivery.menu.profile.ProfileActivity;
import br.com.caldavex.android.socialdelivery.menu.profile.help.HelpActivity;
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator;
import br.com.caldavex.android.socialpartner.callback.SPFeature;
import br.com.caldavex.android.socialpartner.callback.SPStatus;
import br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity;

import org.junit.Test;

/** The profile tab and its screens, help, the legal documents and the pay tab. */
public class ProfileTest extends SdTestBase {

    /**
     * Starts the flow for the fixed restaurant, waits for the "open" event, launches the
     * MenuActivity the host asked for and selects the given bottom tab. settle then lets the tab's
     * requests answer.
     */
    private MenuActivity menuOnTab(int tab) {
        AppCompatActivity host = hostActivity();
        delivery().startSocialDeliveryFlow(host, restaurant(), listener, true, null);
        waitUntil(() -> !results("open").isEmpty());
        MenuActivity menu = next(host, MenuActivity.class);
        ((BottomNavigationView) menu.findViewById(R.id.navigationView)).setSelectedItemId(tab);
        settle();
        return menu;
    }

    /**
     * Depth-first search in layout order. It returns the view itself if it is an EditText,
     * otherwise the first EditText among its descendants, or null when the tree holds none.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** D20: the profile tab lists the actions; the profile is loaded, edited and saved. */
    @Test
    public void profileViewAndEdit() {
        // The tab is opened after login, so the profile shows the seed user's name and e-mail.
        login();
        MenuActivity menu = menuOnTab(R.id.navigation_profile);
        List<String> shown = texts(menu);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Maria da Silva", "maria.silva@example.com",
                "Carteira", "Endereços de entrega", "Ajuda", "Termos de uso de privacidade")));

        menu.findViewById(R.id.view_profile).performClick();
        settle();
        ProfileActivity profile = next(menu, ProfileActivity.class);
        Object binding = field(profile, "mBinding");
        assertEquals("Maria da Silva", ((EditText) bound(binding, "fullnameText")).getText().toString());
        ((EditText) bound(binding, "phoneText")).setText("11912345678");
        ((EditText) bound(binding, "fullnameText")).setText("Maria Souza");
        // Confirming saves the profile, and the dialog that follows shows the save has finished
        // before the account is read.
        bound(binding, "confirmButton").performClick();
        waitUntil(() -> dialog(profile) != null);
        assertEquals("Maria Souza", SPAccountAuthenticator.Companion.getFulltName(app));
        // The phone typed as 11912345678 is stored with 55 in front, as 5511912345678.
        assertEquals("5511912345678", SPAccountAuthenticator.Companion.getPhone(app));
    }

    /** D21: a help message is sent and confirmed; OK closes the screen. */
    @Test
    public void helpMessage() {
        login();
        MenuActivity menu = menuOnTab(R.id.navigation_profile);
        tapRow(menu, "Ajuda");
        HelpActivity help = next(menu, HelpActivity.class);
        // The message field is the first EditText inside the binding's form layout.
        EditText message = firstEdit(bound(help, "binding", "layoutForm"));
        message.setText("Meu pedido atrasou");
        bound(help, "binding", "sendButton").performClick();
        waitUntil(() -> dialog(help) != null);
        assertTrue(texts(dialog(help).getDialog().getWindow().getDecorView()).contains(app.getString(R.string.sd_help_sucess_send)));
        // The dialog's positive button is read from the SPDialog's own fields.
        bound(dialog(help), "positiveButton").performClick();
        assertTrue(help.isFinishing());
    }

    /** D22: the legal documents open from the profile with their two tabs. */
    @Test
    public void legalDocuments() {
        login();
        MenuActivity menu = menuOnTab(R.id.navigation_profile);
        tapRow(menu, "Termos de uso de privacidade");
        LegalDocumentsActivity docs = next(menu, LegalDocumentsActivity.class);
        ViewPager pager = (ViewPager) bound(docs, "binding", "pager");
        // The pager holds two pages: page 0 shows the terms text, and moving to page 1 shows the
        // privacy text.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(texts(docs).toString(), texts(docs).contains("Termos de uso!"));
        pager.setCurrentItem(1);
        settle();
        assertTrue(texts(docs).contains("Privacidade!"));
    }

    /** D23: the pay tab asks to log in first, then opens the QR payment of Social Partner. */
    @Test
    public void payTab() {
        MenuActivity menu = menuOnTab(R.id.navigation_pay);
        // Without login, choosing the pay tab reports PAYMENT with NOT_LOGGED on close.
        assertTrue(results("close").stream().anyMatch(r -> r.feature == SPFeature.PAYMENT && r.status == SPStatus.NOT_LOGGED));

        login();
        ((BottomNavigationView) menu.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_pay);
        settle();
        Intent scan = started(menu);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // After the scanner is started, the bottom bar is back on the menu tab rather than on pay.
        assertEquals(R.id.navigation_menu, ((BottomNavigationView) menu.findViewById(R.id.navigationView)).getSelectedItemId());
    }
}
