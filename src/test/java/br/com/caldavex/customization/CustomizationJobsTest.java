/*
 * Drives the customization widgets on real views under Robolectric. It types into fields guarded
 * by currency, CPF and phone watchers, checks the document and date helpers, and follows the photo
 * card through a full capture-and-crop round trip via the camera activity. It also exercises the
 * month picker, the swipe-only pager, the state lookups and the camera permission helper. The Host
 * activity doubles as the photo listener and records each callback as a string. The static helpers
 * start activities with a Material theme, flush the main looper, replay touch gestures and type
 * one character at a time.
 */
package br.com.caldavex.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.customization.camera.CaptureActivity;
import br.com.caldavex.customization.currency.CurrencyTextWatcher;
import br.com.caldavex.customization.image.TakePhotoCardFragment;
import br.com.caldavex.customization.image.TakePhotoFragment;
import br.com.caldavex.customization.jodadate.DateTimeSerializer;
import br.com.caldavex.customization.localization.AdminArea;
import br.com.caldavex.customization.localization.Federation;
import br.com.caldavex.customization.permission.Permissions;
import br.com.caldavex.customization.picker.PastMonthPicker;
import br.com.caldavex.customization.string.mask.MaskEditTextChangedListener;
import br.com.caldavex.customization.string.mask.MaskUtils;
import br.com.caldavex.customization.string.mask.PhoneEditTextChangedListener;
import br.com.caldavex.customization.string.validation.StringValidator;
import br.com.caldavex.customization.view.OnlySwipeViewPager;

import com.google.gson.JsonPrimitive;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomizationJobsTest {

    /**
     * Records each photo callback as "name=path" or "error name", so a test can recover the
     * cropped file's path by stripping the name prefix.
     */
    public static class Host extends AppCompatActivity implements TakePhotoFragment.TakePhotoListener {
        final List<String> photos = new ArrayList<>();

        @Override
        public void onPhotoTaken(String fileName, String filePath) {
            photos.add(fileName + "=" + filePath);
        }

        @Override
        public void onTakePhotoError(String fileName) {
            photos.add("error " + fileName);
        }
    }

    /**
     * Captured when the instance is built, before any test changes it, so restoreLocale can put it
     * back after each test and the pt-BR setting does not leak.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static <T extends Activity> T start(ActivityController<T> controller) {
        // The theme is set before setup() inflates the layout, since Material components need a
        // Material theme at inflation.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        return controller.setup().get();
    }

    private static void idle() {
        // The paused main looper does not run posted work by itself; idle() runs everything queued
        // so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * xy holds x,y pairs: the first pair is DOWN, the last is UP and any pairs between are MOVE.
     * Times grow by i*10 ms, so three pairs (i = 0, 2, 4) land at down, down+20 and down+40, and
     * two equal pairs form a tap.
     */
    private static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * Appending one character at a time fires the text watchers once per keystroke, as a user
     * would, instead of once for a bulk change.
     */
    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** L7: live currency and mask input, validation of documents, dates read from JSON. */
    @Test
    public void textInputAndValidation() {
        // The pt-BR locale makes the currency symbol and separators match the Brazilian format
        // asserted below.
        Locale.setDefault(new Locale("pt", "BR"));
        Activity activity = start(Robolectric.buildActivity(Host.class));

        EditText amount = new EditText(activity);
        amount.addTextChangedListener(new CurrencyTextWatcher(amount, "BRL"));
        // The typed digits are read as cents: 123456 becomes 1.234,56.
        type(amount, "123456");
        assertEquals("R$ 1.234,56", amount.getText().toString());

        EditText cpf = new EditText(activity);
        cpf.addTextChangedListener(new MaskEditTextChangedListener(MaskUtils.MASK_CPF_PATTERN, cpf));
        type(cpf, "52998224725");
        assertEquals("529.982.247-25", cpf.getText().toString());

        EditText phone = new EditText(activity);
        phone.addTextChangedListener(new PhoneEditTextChangedListener(phone));
        // Ten digits fill the shorter phone mask; the eleventh switches to the nine-digit mask and
        // moves the hyphen one place right.
        type(phone, "1198765432");
        assertEquals("(11) 9876-5432", phone.getText().toString());
        type(phone, "1");
        assertEquals("(11) 98765-4321", phone.getText().toString());

        assertTrue(StringValidator.isValidCPF("52998224725"));
        // Changing the last check digit invalidates the CPF, and eleven equal digits are rejected
        // even though such a run satisfies the check-digit arithmetic.
        assertFalse(StringValidator.isValidCPF("52998224724"));
        assertFalse(StringValidator.isValidCPF("11111111111"));
        assertTrue(StringValidator.isValidCNPJ("11222333000181"));
        assertFalse(StringValidator.isValidCNPJ("11222333000180"));
        assertTrue(StringValidator.isValidEmail("ana@example.com"));
        assertFalse(StringValidator.isValidPassword("abcdef", 6, 12, true, true));

        DateTimeSerializer serializer = new DateTimeSerializer();
        // The offset in the string is honoured: 10:20 at -03:00 equals 13:20 UTC, and serializing
        // writes it back with a +00:00 offset.
        DateTime read = serializer.deserialize(new JsonPrimitive("2024-03-15T10:20:30.000-03:00"), DateTime.class, null);
        assertEquals(new DateTime(2024, 3, 15, 13, 20, 30, DateTimeZone.UTC), read);
        assertEquals("2024-03-15T13:20:30.000+00:00", serializer.serialize(read, DateTime.class, null).getAsString());
    }

    /** L8: the camera screen saves the picture; the photo card takes it, crops it and shows it. */
    @Test
    public void takePhotoAndCrop() {
        // The permission is granted and a back-facing camera registered with the shadow before
        // anything runs, so the capture activity started later can find a camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Host host = start(Robolectric.buildActivity(Host.class));
        // The anonymous builder swaps in the card-style child fragment; crop is on with a 1:1
        // aspect and the output is named card.jpg.
        TakePhotoFragment card = new TakePhotoFragment.TakePhotoFragmentBuilder() {
            @Override
            public TakePhotoFragment getChildFragmentInstance() {
                return new TakePhotoCardFragment();
            }
        }.setAllowCrop(true).setAspectX(1).setAspectY(1).setFileName("card.jpg").build();
        // commitNow attaches the fragment synchronously, so card_view exists for the click that
        // follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        idle();
        host.findViewById(R.id.card_view).performClick();
        // The click only records the capture intent without starting it, so the CaptureActivity is
        // launched manually with that same intent.
        Intent capture = shadowOf(host).getNextStartedActivity();

        CaptureActivity camera = start(Robolectric.buildActivity(CaptureActivity.class, capture));
        camera.findViewById(R.id.take_picture).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent picture = shadowOf(camera).getResultIntent();
        Uri file = picture.getParcelableExtra(CaptureActivity.EXTRA_FILE_URI_RESULT);
        // The saved file's name follows the fileName given to the builder, and the file is not
        // empty.
        assertEquals("card.jpg", new File(file.getPath()).getName());
        assertTrue(new File(file.getPath()).length() > 0);

        // Handing the camera's result back to the host completes the round trip. The fragment
        // crops and reports exactly one photo, and the card swaps the empty placeholder for the
        // image.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, picture);
        idle();
        assertEquals(1, host.photos.size());
        // The recorded entry is "card.jpg=path", so cutting the name prefix leaves the cropped
        // file's path.
        String cropped = host.photos.get(0).substring("card.jpg=".length());
        assertTrue(new File(cropped).exists());
        assertEquals(View.VISIBLE, host.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.empty).getVisibility());
    }

    /** L9: month picker, swipe-only pager, states of Brazil, runtime permissions. */
    @Test
    public void widgets() {
        Host host = start(Robolectric.buildActivity(Host.class));

        List<DateTime> months = new ArrayList<>();
        // Midnight UTC of the current day; the equality check below needs the picker's month
        // values to match this zone and time of day.
        DateTime thisMonth = new DateTime(DateTimeZone.UTC).withTime(0, 0, 0, 0);
        // Starting three months back gives four rows, the current month included.
        PastMonthPicker picker = PastMonthPicker.getInstance(thisMonth.minusMonths(3), "Mês");
        picker.setEventListener(months::add);
        picker.show(host.getSupportFragmentManager(), "months");
        idle();
        RecyclerView list = (RecyclerView) picker.getView();
        assertEquals(4, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // Down and up at the same point inside the second row act as a tap. That row is the month
        // before the current one, and choosing it dismisses the picker.
        touch(list, second.getX() + 5, second.getY() + 5, second.getX() + 5, second.getY() + 5);
        idle();
        assertEquals(thisMonth.minusMonths(1), months.get(0));
        assertFalse(picker.isAdded());

        OnlySwipeViewPager pager = new OnlySwipeViewPager(host);
        List<String> swipes = new ArrayList<>();
        pager.setListener(new OnlySwipeViewPager.SwipeViewPagerListener() {
            @Override
            public void onSwipeToLeft() {
                swipes.add("left");
            }

            @Override
            public void onSwipeToRight() {
                swipes.add("right");
            }
        });
        // A gesture moving right to left reports left, and the reverse reports right; each one
        // covers 150 px in a DOWN, MOVE, UP sequence.
        touch(pager, 300, 100, 250, 100, 150, 100);
        touch(pager, 100, 100, 150, 100, 250, 100);
        assertEquals("[left, right]", swipes.toString());

        // The short-name lookup trims surrounding spaces and the name lookup ignores case; Brazil
        // yields 27 short names, the states plus the federal district.
        assertEquals(AdminArea.SAO_PAULO, AdminArea.getByShortNameAndFederation(host, " sp", Federation.BRAZIL));
        assertEquals(AdminArea.DISTRITO_FEDERAL, AdminArea.getByNameAndCountryISOCode(host, "distrito federal", "BRA"));
        assertEquals(27, AdminArea.getShortNamesByFederation(host, Federation.BRAZIL).size());

        // Without the grant, the helper requests CAMERA from the activity and reports false; after
        // the grant it reports true.
        assertFalse(Permissions.cameraPermission(host));
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(Permissions.cameraPermission(host));
    }
}
