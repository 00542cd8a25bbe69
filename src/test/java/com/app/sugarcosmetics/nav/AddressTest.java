/*
 * Exercises the saved-address screens against the stub server's customer record. Before each test
 * a session and customer id are stored, and openList reaches the address list through the app's
 * Navigator and waits for server rows. Edit, delete and add flows are each driven by clicking a
 * button, building the activity from the recorded intent, and waiting for the form to finish. The
 * outcome is then read from the customer's address array on the server. The current-location test
 * swaps in DeviceLocation as the geocoder, and the search test drives the places autocomplete
 * screen by hand and feeds its result back.
 */
package com.app.sugarcosmetics.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity;
import com.app.sugarcosmetics.addresscreen.AddressActivity;
import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity;
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.host.DeviceLocation;
import com.app.sugarcosmetics.local_storage.AuthTokens;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.SessionManager;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Saved addresses: listed from the server, edited (city and state follow the pincode), deleted, added from
 * the current location; the address search. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * This is the server's record for the customer; its data JSON holds the addresses the app
     * saves, so the assertions read it directly.
     */
    private Sessions.Customer asha;

    /**
     * Runs before every test. The session's phone carries a country prefix, while the saved
     * addresses below are expected to hold the bare ten-digit number.
     */
    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        asha = server.get().sessions().issueTokens(server.get().sessions().customer(5001));
        SessionHelper.INSTANCE.saveUserSession(context,
                new UserSession("asha@example.com", null, null, "Asha", "Rao", Constants.LoginType.INSTANCE.getNORMAL(), asha.accessToken, "5001", "+919000000001"),
                new AuthTokens(asha.accessToken, asha.refreshToken));
        SessionManager.INSTANCE.saveCustomerId(context, 5001L);
    }

    /**
     * A plain activity stands in as the account screen for the Navigator call. The list is built
     * from the intent it starts, and the method waits until the server's addresses have produced
     * at least one row.
     */
    private AddedAddreessActivity openList() {
        AppCompatActivity account = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openAddedAddress(account);
        AddedAddreessActivity list = Robolectric.buildActivity(AddedAddreessActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        server.awaitMain(() -> rows.getChildCount() > 0);
        return list;
    }

    /**
     * Reads the first address live from the server record, so a call made after a save sees the
     * new values.
     */
    private JsonObject savedAddress() {
        return asha.data.getAsJsonArray("addresses").get(0).getAsJsonObject();
    }

    @Test
    public void editedPincodeIsSavedWithItsCity() {
        AddedAddreessActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        assertEquals("12 Lake Road", ((TextView) rows.getChildAt(0).findViewById(R.id.textview_address_line_one)).getText().toString());

        // The edit button starts the update form for a result; the form is built from that intent.
        rows.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        UpdateAddrssActivity form = Robolectric.buildActivity(UpdateAddrssActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.edittext_pincode)).setText("110001");
        form.findViewById(R.id.coordinator_behavior_button).performClick();
        // The form finishes only after the save has gone through, so waiting on isFinishing orders
        // the assertions after the server update. The city is expected to follow the new pincode,
        // while the name and phone are kept.
        server.awaitMain(form::isFinishing);

        assertEquals("110001", savedAddress().get("zip").getAsString());
        assertEquals("New Delhi", savedAddress().get("city").getAsString());
        assertEquals("9000000001", savedAddress().get("phone").getAsString());
        assertEquals("Asha", savedAddress().get("first_name").getAsString());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheAddress() {
        AddedAddreessActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        // Deleting first asks for confirmation. Idling commits the dialog fragment, which is taken
        // as the only fragment on the list screen.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // Waits for the server's address array to empty, then for the list screen to show its
        // empty-address view.
        server.awaitMain(() -> asha.data.getAsJsonArray("addresses").size() == 0);
        server.awaitMain(() -> list.findViewById(R.id.textview_no_address).getVisibility() == android.view.View.VISIBLE);
    }
    @Test
    public void unknownPincodeShowsTheServersMessageAndKeepsTheAddress() {
        // 999999 is a pincode the server rejects. Its message appears in a snackbar, and the
        // stored zip keeps its earlier value of 560001.
        AddedAddreessActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view_address);
        rows.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        UpdateAddrssActivity form = Robolectric.buildActivity(UpdateAddrssActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) form.findViewById(R.id.edittext_pincode)).setText("999999");
        form.findViewById(R.id.coordinator_behavior_button).performClick();
        server.awaitMain(() -> form.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = form.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please enter a valid pincode", message.getText().toString());
        assertEquals("560001", savedAddress().get("zip").getAsString());
    }
    @Test
    public void addressAddedFromTheListWithMyNameAndNumberIsSavedWithItsCityAsTheDefault() {
        AddedAddreessActivity list = openList();
        list.findViewById(R.id.fab_add_address).performClick();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // Ticking this box fills the name and number from the session. That is why first_name is
        // expected to be the full name and the phone is expected without its prefix.
        form.findViewById(R.id.checkbox_information).performClick(); // "Use my name and number"
        ((EditText) form.findViewById(R.id.edittext_address1)).setText("5 Marine Drive");
        ((EditText) form.findViewById(R.id.edittext_area)).setText("Churchgate");
        ((EditText) form.findViewById(R.id.edittext_address2)).setText("Near the station");
        ((EditText) form.findViewById(R.id.edittext_pincode)).setText("400001");
        ((CheckBox) form.findViewById(R.id.checkbox_default_address)).setChecked(true);
        // Runs any work the field changes posted before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.button_save).performClick();
        server.awaitMain(form::isFinishing);

        // The new address follows the existing one at index 1. Its area and second line are joined
        // with a comma. Marking it as the default turns off the default flag on the first address.
        JsonObject added = asha.data.getAsJsonArray("addresses").get(1).getAsJsonObject();
        assertEquals("5 Marine Drive", added.get("address1").getAsString());
        assertEquals("Churchgate, Near the station", added.get("address2").getAsString());
        assertEquals("Mumbai", added.get("city").getAsString());
        assertEquals("Asha Rao", added.get("first_name").getAsString());
        assertEquals("9000000001", added.get("phone").getAsString());
        assertEquals(true, added.get("default").getAsBoolean());
        assertEquals(false, savedAddress().get("default").getAsBoolean());
    }

    /**
     * The shadow is enabled for this test only. standAt runs before the list opens, so the
     * permission and last fix are in place when the location screen reads them.
     */
    @Test
    @Config(shadows = DeviceLocation.class)
    public void currentLocationFillsTheFormThatSavesIt() {
        DeviceLocation.standAt(12.9758, 77.6045);
        AddedAddreessActivity list = openList();
        list.findViewById(R.id.textview_use_current_location).performClick();
        CurrentLocationActivity here = Robolectric.buildActivity(CurrentLocationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The fix is about 0.0005 degrees from the Bengaluru entry and far from the Mumbai one, so
        // the geocoder returns the Bengaluru address line.
        assertEquals("1 MG Road, Ashok Nagar, Bengaluru 560001", ((TextView) here.findViewById(R.id.textview_current_location)).getText().toString());
        here.findViewById(R.id.button_confirm_location).performClick();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, shadowOf(here).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pincode and the area (sub-locality) come from the geocoded address. The test fills
        // the remaining required fields by hand before saving.
        assertEquals("560001", ((EditText) form.findViewById(R.id.edittext_pincode)).getText().toString());
        assertEquals("Ashok Nagar", ((EditText) form.findViewById(R.id.edittext_address2)).getText().toString());
        ((EditText) form.findViewById(R.id.editext_first_name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.edittext_phone_number)).setText("9000000001");
        ((EditText) form.findViewById(R.id.edittext_address1)).setText("Flat 4");
        ((EditText) form.findViewById(R.id.edittext_area)).setText("Residency Road");
        form.findViewById(R.id.button_save).performClick();
        server.awaitMain(form::isFinishing);
        assertEquals("560001", asha.data.getAsJsonArray("addresses").get(1).getAsJsonObject().get("zip").getAsString());
    }

    @Test
    public void addressSearchWithoutAPlacesServiceShowsItsError() {
        // This form is built without an intent from the list; signIn still runs before it.
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        form.findViewById(R.id.textview_search_address).performClick();
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        // The search is started for a result with request code 22.
        assertEquals(22, search.requestCode);
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        // The autocomplete screen's query field is the first child of its content view's first
        // child. It is filled in, and the search action is fired on it.
        ViewGroup container = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        EditText field = (EditText) container.getChildAt(0);
        field.setText("MG Road");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Robolectric does not route results between activities, so the autocomplete screen's
        // result code and intent are handed back to the form by hand.
        shadowOf(form).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Error: No places service for \"MG Road\"", ShadowToast.getTextOfLatestToast());
    }
}
