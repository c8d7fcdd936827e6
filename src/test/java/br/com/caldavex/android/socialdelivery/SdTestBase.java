/*
 * Provides the Robolectric setup and the helpers that every test class here extends. Before each
 * test, startApp starts the local backend server, drops the SocialDelivery and SocialPartner
 * singletons, deletes every row of the listed Realm models, resets the shared cart model and runs
 * the application's onCreate, so both SDKs are built anew. It then routes SDK events into
 * listener, which records them in the paired kinds and results lists. Activities are started
 * through launch, which keeps their controllers so stopApp can destroy them newest first before
 * stopping the server. The other helpers wait on the main looper while HTTP threads answer, find
 * views by their shown text, and read private fields by reflection.
 */
package br.com.caldavex.android.socialdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import br.com.caldavex.android.socialdelivery.model.database.address.Address;
import br.com.caldavex.android.socialdelivery.model.database.cart.CartItem;
import br.com.caldavex.android.socialdelivery.model.database.cart.CartItemAdditional;
import br.com.caldavex.android.socialdelivery.model.database.delivery.DeliveryParams;
import br.com.caldavex.android.socialdelivery.model.database.delivery.DeliveryType;
import br.com.caldavex.android.socialdelivery.model.database.menu.Additional;
import br.com.caldavex.android.socialdelivery.model.database.menu.AdditionalItem;
import br.com.caldavex.android.socialdelivery.model.database.menu.Category;
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository;
import br.com.caldavex.android.socialdelivery.model.database.menu.Product;
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment;
import br.com.caldavex.android.socialdelivery.model.database.order.Order;
import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct;
import br.com.caldavex.android.socialdelivery.model.database.search.SearchHistory;
import br.com.caldavex.android.socialdelivery.model.database.vehicle.Vehicle;
import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO;
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO;
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum;
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel;
import br.com.caldavex.android.socialdelivery.webservice.OrderServices;
import br.com.caldavex.android.socialdelivery.sample.auth.SocialDeliveryAccountAuthenticator;
import br.com.caldavex.android.socialpartner.SingletonHolder;
import br.com.caldavex.android.socialpartner.SocialPartner;
import br.com.caldavex.android.socialpartner.callback.SPListener;
import br.com.caldavex.android.socialpartner.callback.SPResult;
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog;
import br.com.caldavex.android.socialpartner.util.AsyncService;
import com.squareup.picasso.PicassoProvider;
import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Each test starts the sample application anew against a fresh backend stand-in: the SDK singletons and the
 * stored data an earlier test of the same process left are dropped first, then the application configures both
 * SDKs as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h4000dp")
public abstract class SdTestBase {

    /**
     * Lists every Realm model whose rows startApp deletes before each test; a model missing from
     * this list keeps its rows from one test into the next.
     */
    static final List<Class<? extends RealmObject>> MODELS = Arrays.asList(Address.class, CartItem.class,
            CartItemAdditional.class, DeliveryParams.class, DeliveryType.class, Additional.class, AdditionalItem.class,
            Category.class, Product.class, Establishment.class, Order.class, OrderProduct.class, SearchHistory.class,
            Vehicle.class);

    /**
     * A callback that ignores both outcomes, used for the reset call in startApp whose result is
     * not awaited.
     */
    static final AsyncService NO_ASYNC = new AsyncService() {
        @Override public void onSuccess() { }
        @Override public void onError(SPDialog errorDialog) { }
    };

    protected final Application app = RuntimeEnvironment.getApplication();
    protected BackendServer server;
    /**
     * kinds and results grow together, one entry each per event, so kinds.get(i) is the kind of
     * results.get(i). results(kind) and clearResults rely on that pairing.
     */
    protected final List<String> kinds = new ArrayList<>();
    protected final List<SPResult> results = new ArrayList<>();
    protected final SPListener listener = new SPListener() {
        @Override public void onOpen(SPResult result) { kinds.add("open"); results.add(result); }
        @Override public void onProgress(SPResult result) { kinds.add("progress"); results.add(result); }
        @Override public void onClose(SPResult result) { kinds.add("close"); results.add(result); }
    };
    /**
     * Holds every controller launch built, in launch order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        // Retries every 200 ms for up to 120 s while the port is busy; after that deadline the
        // BindException fails the test.
        for (long end = System.currentTimeMillis() + 120000; server == null; sleep(200)) {
            try {
                server = BackendServer.start(BackendServer.DEFAULT_PORT);
            } catch (java.net.BindException busy) {
                // another run of the stand-in still holds the port
                if (System.currentTimeMillis() > end) throw busy;
            }
        }
        // Pending posts on the previous SocialDelivery instance's handler are removed, so its
        // delayed work does not run inside this test.
        Object old = field(SocialDelivery.Companion, "instance");
        if (old != null && field(old, "handler") != null) {
            ((Handler) field(old, "handler")).removeCallbacksAndMessages(null);
        }
        // Resetting before app.onCreate makes the application's setup build new instances for this
        // test's application.
        resetSingleton(SocialDelivery.Companion, SocialDelivery.class);
        resetSingleton(SocialPartner.Companion, SocialPartner.class);
        inRealm(r -> { for (Class<? extends RealmObject> c : MODELS) r.where(c).findAll().deleteAllFromRealm(); });
        // Observers are cleared first, so the two reset calls below notify none of the observers
        // left by earlier tests.
        CurrentOrderViewModel model = CurrentOrderViewModel.Companion.getInstance();
        ((List<?>) field(model, "observers")).clear();
        model.setEstablishment(app, null, NO_ASYNC);
        model.clearCurrentOrder(app, false, false);
        app.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // every event the SDKs send reaches this test, as it reaches the host application
        Field global = SocialPartner.class.getDeclaredField("listener");
        // The listener field is private, so it is set by reflection on the instance that
        // getInstance returns. Because this runs after onCreate, the field holds this listener
        // once the application's setup is done.
        global.setAccessible(true);
        global.set(SocialPartner.Companion.getInstance(app), listener);
        // Location permissions are granted and GPS is enabled, so location requests succeed and
        // the locations sent by setLocation reach them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Events sent during setup are dropped, so each test sees only its own.
        kinds.clear();
        results.clear();
    }

    @After
    public void stopApp() {
        // Destroys activities newest first; a controller whose activity the flow has already
        // finished may throw, and that is ignored.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the flow itself
            }
        }
        if (server != null) server.stop();
    }

    protected SocialDelivery delivery() {
        return SocialDelivery.Companion.getInstance(app);
    }

    protected CurrentOrderViewModel cart() {
        return CurrentOrderViewModel.Companion.getInstance();
    }

    /** Logs the seed user in, as the sample's login screen does. */
    protected void login() {
        new SocialDeliveryAccountAuthenticator(app).createAccount("+55 00 00000000");
        final boolean[] done = {false};
        // Authenticates with the seed credentials after creating the account and waits until
        // onSuccess runs; a refusal throws an AssertionError from the callback.
        SocialPartner.Companion.getInstance(app).authenticate(app, "52998224725", "123456", new AsyncService() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(SPDialog errorDialog) { throw new AssertionError("login refused"); }
        });
        waitUntil(() -> done[0]);
    }

    protected static Establishment restaurant() {
        // Builds a fixed establishment with id 1 and phone 551130001000; the menu tests expect
        // both values on screen and in the cart.
        return new Establishment(1L, "", "Rua das Flores, 100", "Pinheiros", "Restaurante Sabor Caseiro", null,
                "551130001000", "São Paulo", "SP");
    }

    /** Loads the restaurant's menu into the cart, as choosing the place does. */
    protected void chooseRestaurant() {
        final boolean[] done = {false};
        // Setting the establishment loads its menu; done turns true in onSuccess, which waitUntil
        // polls.
        cart().setEstablishment(app, restaurant(), new AsyncService() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(SPDialog errorDialog) { throw new AssertionError("menu not loaded"); }
        });
        waitUntil(() -> done[0]);
    }

    protected static Product product(long id) {
        // Reads the product from the repository, so the menu must be loaded first, as
        // chooseRestaurant does.
        return MenuRepository.Companion.getInstance().findProductById(id);
    }

    /** An order for a salad to pick up and pay in cash, placed with the SDK's order service. */
    protected ThirdPartyOrderDTO placeOrder() {
        chooseRestaurant();
        // One unit of product 103, picked up, paid in cash, with a service tax of 0.0.
        cart().addProduct(app, product(103), null, null, null);
        cart().setInformations(0.0, new DeliveryInformationsDTO("CUSTOMER_PICKUP", "", "", "", "Maria", "", 0L),
                PaymentTypeEnum.MONEY, null);
        final ThirdPartyOrderDTO[] sent = {null};
        OrderServices.Companion.sendOrder(app, cart().getOrderDTO(), dto -> sent[0] = dto,
                error -> { throw new AssertionError("order refused"); }, this);
        waitUntil(() -> sent[0] != null);
        // The cart is emptied after sending, so the caller continues with an empty cart and the
        // order already on the backend.
        cart().clearCurrentOrder(app, true, true);
        return sent[0];
    }

    /** Runs the main looper until the condition holds, letting the HTTP threads answer meanwhile. */
    protected void waitUntil(BooleanSupplier condition) {
        // Idling before the first check lets a condition that already holds return at once. The 15
        // ms pauses let background threads post their answers to the looper, and after 10 s the
        // assert fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(15);
        }
    }

    /** Lets the requests in flight answer. */
    protected void settle() {
        // Always takes about 500 ms and has no condition; it idles the main looper every 15 ms.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        }
    }

    protected void advance(long ms) {
        // Moves the main looper's clock forward and runs the tasks that fall due; for example,
        // 3000 runs everything posted with a delay of up to 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible. A null
        // intent becomes an explicit intent for cls, and the controller is kept for stopApp.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    /** The activity comes back to the front, as after another screen it started has closed. */
    protected void resume(Activity activity) {
        for (ActivityController<?> c : controllers) {
            // Only activities built by launch can be cycled; any other activity is left as it is.
            if (c.get() == activity) c.pause().stop().restart().start().resume();
        }
        settle();
    }

    /** The intent the activity (or the application) asked to start last. */
    protected Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // once. Intents started from the application context are checked second.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Starts the activity the given one asked for, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        // The intent must name an explicit component, and its class must be cls.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected AppCompatActivity hostActivity() {
        return launch(AppCompatActivity.class, null);
    }

    protected void setLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The location is stamped with the current wall-clock and elapsed times, so it reads as a
        // new position.
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
    }

    protected LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The texts on screen, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Pre-order walk that collects only TextViews that are shown, which includes buttons,
        // chips and edit fields as subclasses. Views inside a hidden group are skipped, because
        // isShown also checks ancestors.
        if (view instanceof TextView) {
            if (view.isShown()) out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown text view with exactly this text. */
    protected static TextView withText(View root, String text) {
        TextView found = findText(root, text);
        // When the text is not found, the failure message lists every shown text.
        assertNotNull("no \"" + text + "\" on screen: " + texts(root), found);
        return found;
    }

    protected static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        // Uses the same walk as texts and returns the first shown TextView whose whole text equals
        // the argument.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The row is the ancestor whose parent is the RecyclerView; a view outside any
        // RecyclerView climbs out of the hierarchy and fails with an exception.
        return view;
    }

    /** Taps the list row showing the text. */
    protected void tapRow(Activity activity, String text) {
        rowOf(withText(activity, text)).performClick();
        settle();
    }

    /** Taps the view with this id in the row showing the text. */
    protected void tapInRow(Activity activity, String text, int id) {
        // The id is searched only within the row, so the same id in other rows is not hit.
        View target = rowOf(withText(activity, text)).findViewById(id);
        assertNotNull(target);
        target.performClick();
        settle();
    }

    /** Lays a list out so its rows exist as views. */
    protected static void layout(RecyclerView list) {
        // Width is exactly 1080 px and height at most 20000 px, so the list binds rows down to
        // that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The dialog on screen, if any. */
    protected static SPDialog dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only an SPDialog whose Dialog exists counts, so callers can read
            // getDialog().getWindow() from the result; returns null when none is showing.
            if (f instanceof SPDialog && ((DialogFragment) f).getDialog() != null) return (SPDialog) f;
        }
        return null;
    }

    protected void clearResults() {
        kinds.clear();
        results.clear();
    }

    protected List<SPResult> results(String kind) {
        List<SPResult> out = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) if (kinds.get(i).equals(kind)) out.add(results.get(i));
        return out;
    }

    protected static <T extends RealmObject> List<T> stored(Class<T> cls) {
        Realm r = Realm.getDefaultInstance();
        try {
            // copyFromRealm returns detached copies, which stay readable after the Realm is
            // closed.
            return r.copyFromRealm(r.where(cls).findAll());
        } finally {
            r.close();
        }
    }

    protected static void inRealm(Realm.Transaction transaction) {
        Realm r = Realm.getDefaultInstance();
        try {
            // executeTransaction commits when the block returns and cancels when it throws.
            r.executeTransaction(transaction);
        } finally {
            r.close();
        }
    }

    protected static Object field(Object target, String name) {
        // Searches from the runtime class up through its superclasses, and the first field with
        // the name wins. For example, "instance" on SocialDelivery.Companion is found in
        // SingletonHolder.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    try {
                        f.setAccessible(true);
                        return f.get(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** A view a data binding holds, by its field names (e.g. "binding", "currentOrderFoot", "continueBtn"). */
    protected static View bound(Object owner, String... path) {
        Object o = owner;
        // Each name is read on the previous result, for example "binding" then "pager"; the last
        // value must be a View.
        for (String name : path) o = field(o, name);
        return (View) o;
    }

    /** Drops a kept instance, so that the next getInstance builds a new one for this test's application. */
    static void resetSingleton(SingletonHolder<?, ?> holder, Class<?> cls) throws Exception {
        // cls must declare a constructor taking a Context; the new creator calls it even when it
        // is private, with the context that getInstance receives.
        final Constructor<?> constructor = cls.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        kotlin.jvm.functions.Function1<Context, Object> creator = context -> {
            try {
                return constructor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing instance and replacing creator together make the next getInstance build through
        // the new creator.
        instance.set(holder, null);
        Field create = SingletonHolder.class.getDeclaredField("creator");
        create.setAccessible(true);
        create.set(holder, creator);
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
