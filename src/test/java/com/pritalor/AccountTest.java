/*
 * Robolectric tests that drive the real account screens (login, registration, forgotten password,
 * change password, passcode reset and PIN login) against StandIn's server. Each test types into
 * fields, clicks, and then waits for the Toast or started activity that the asynchronous answer
 * brings. State is shared through ShadowToast, the "CustomerDetails" preferences, StandIn's server
 * data and the static AppConfig.BASE_URL. Several tests prove a change on the server by logging in
 * afterwards with fresh LoginActivity instances.
 */
package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.pritalor.Activity.ForgatePasscodeActivity;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Activity.LoginActivity;
import com.pritalor.Activity.PinLoginActivity;
import com.pritalor.Activity.ReplaceActivity;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Fragments.RegistrationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Runs before every test so that a password changed or a member added in one test does not
        // reach the next; the tests depend on the seeded members and passwords.
        StandIn.reset();
    }

    /**
     * The typeId extra picks which form a screen shows: "1" for registration and "2" for the
     * forgotten password form. setup() takes the activity through create, start and resume before
     * it is returned.
     */
    private static <T extends Activity> T start(Class<T> cls, String typeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (typeId != null) intent.putExtra("typeId", typeId);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the Toast that the click brings. */
    private static String click(Activity a, int id) {
        // The reset keeps a Toast from an earlier step from being taken as this click's answer.
        // The answer comes back asynchronously, so the text is awaited rather than read at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String next(Activity a) {
        // Robolectric removes the intent it returns from its queue, so a second call sees only
        // activities started after the first. A result of null means nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Returns "toast|class" so that one assertEquals checks both the message and the screen
     * opened; "|null" means the login stayed on the login screen.
     */
    private static String login(String mobile, String password) {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.phone_num_login, mobile);
        type(a, R.id.password_login, password);
        String toast = click(a, R.id.loginBtn);
        return toast + "|" + next(a);
    }

    @Test
    public void loginStoresMemberAndOpensHome() {
        LoginActivity a = start(LoginActivity.class, null);
        // The login screen loads the admin's contact details asynchronously; the test waits for
        // them before checking the mobile number shown beside them.
        StandIn.await(() -> StandIn.text(a).contains("admin@example.com"));
        assertTrue(StandIn.text(a).contains("9000000001"));
        type(a, R.id.phone_num_login, "9876543210");
        type(a, R.id.password_login, "pass123");
        assertEquals("Login Successfully", click(a, R.id.loginBtn));
        assertEquals(HomePageActivity.class.getName(), next(a));
        // CustomerId is the key FetchDataRepository's constructor reads as memberId, so these
        // values feed every later member-specific load.
        SharedPreferences p = a.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        assertEquals("1", p.getString("CustomerId", null));
        assertEquals("9876543210", p.getString("CustomerNO", null));
        assertEquals("Ravi Kumar", p.getString("CustomerName", null));
    }

    @Test
    public void loginRefusals() {
        LoginActivity a = start(LoginActivity.class, null);
        EditText mobile = a.findViewById(R.id.phone_num_login);
        EditText password = a.findViewById(R.id.password_login);
        // The plain performClick is used because an empty field gives a field error, not a Toast,
        // and click would wait for a Toast that never comes.
        a.findViewById(R.id.loginBtn).performClick();
        assertEquals("Please enter mobile number", String.valueOf(mobile.getError()));
        // A five-digit number gets past the empty check but is refused with a Toast.
        mobile.setText("98765");
        assertEquals("Enter valid mobile number", click(a, R.id.loginBtn));
        mobile.setText("9876543210");
        a.findViewById(R.id.loginBtn).performClick();
        assertEquals("Please enter password", String.valueOf(password.getError()));
        // Each login call starts a fresh LoginActivity. The first line is a wrong password; the
        // second number belongs to a seeded member whose account is suspended.
        assertEquals("Please Enter Valid Details!|null", login("9876543210", "wrong"));
        assertEquals("Account has been suspended by admin|null", login("9876543212", "pass123"));
    }

    @Test
    public void registerAddsPendingMember() {
        RegistrationFragment a = start(RegistrationFragment.class, "1");
        type(a, R.id.nameRegistration, "Amit Shah");
        type(a, R.id.mobileRegistration, "9876543210");
        type(a, R.id.passwordRegistration, "secret9");
        // The mobile number is taken by a seeded member. The screen must stay open so the user can
        // correct the number.
        assertEquals("Mobile number already registered", click(a, R.id.registrationBtn));
        assertTrue(!a.isFinishing());
        type(a, R.id.mobileRegistration, "9123456789");
        assertEquals("Registration successful, your account is pending approval", click(a, R.id.registrationBtn));
        assertTrue(a.isFinishing());
        // The new member can log in straight after registering with the password chosen here.
        assertEquals("Login Successfully|" + HomePageActivity.class.getName(), login("9123456789", "secret9"));
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        ReplaceActivity a = start(ReplaceActivity.class, "2");
        type(a, R.id.mobileForgatePassword, "9999999999");
        type(a, R.id.newPasswordForgate, "fresh77");
        assertEquals("Mobile number is not registered", click(a, R.id.forgatePasswordBtn));
        assertTrue(!a.isFinishing());
        type(a, R.id.mobileForgatePassword, "9876543210");
        // The Toast is not checked; success shows as the screen finishing. The old password then
        // fails and the new one works.
        click(a, R.id.forgatePasswordBtn);
        assertTrue(a.isFinishing());
        assertEquals("Please Enter Valid Details!|null", login("9876543210", "pass123"));
        assertEquals("Login Successfully|" + HomePageActivity.class.getName(), login("9876543210", "fresh77"));
    }

    @Test
    public void forgotPasswordKeepsWhatWasTypedWhenRecreated() {
        ActivityController<ReplaceActivity> c = Robolectric.buildActivity(ReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplaceActivity.class).putExtra("typeId", "2")).setup();
        type(c.get(), R.id.mobileForgatePassword, "9876543210");
        // Typed text must survive recreation; Android saves an EditText's text in instance state
        // when the view has an id.
        c.recreate();
        assertEquals("9876543210", ((EditText) c.get().findViewById(R.id.mobileForgatePassword)).getText().toString());
    }

    @Test
    public void changePasswordFromDrawer() {
        // The member is set before HomePageActivity starts, so its loads are made for member 1,
        // whose password is checked at the end.
        StandIn.login("1");
        HomePageActivity a = start(HomePageActivity.class, null);
        NavigationView nav = a.findViewById(R.id.nav_view);
        // The drawer gets its items once the member's profile has come.
        StandIn.await(() -> nav.getMenu().findItem(R.id.nav_changePassword) != null);
        // The first settle lets pending work finish before the menu action; the second lets the
        // password form appear before its fields are typed into.
        StandIn.settle();
        nav.getMenu().performIdentifierAction(R.id.nav_changePassword, 0);
        StandIn.settle();
        type(a, R.id.edt_OldPassword, "wrong");
        type(a, R.id.edt_NewPassword, "next55");
        type(a, R.id.edt_ConfirmNewPassword, "next55");
        // btnAddPoints is the submit button of this form. A wrong old password is refused before
        // the right one is accepted.
        assertEquals("Old password is wrong", click(a, R.id.btnAddPoints));
        type(a, R.id.edt_OldPassword, "pass123");
        assertEquals("Password change successfully", click(a, R.id.btnAddPoints));
        assertEquals("Login Successfully|" + HomePageActivity.class.getName(), login("9876543210", "next55"));
    }

    @Test
    public void changePasswordAnswerAfterLeavingIsDropped() {
        StandIn.login("1");
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        StandIn.settle();
        ((NavigationView) c.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_changePassword, 0);
        StandIn.settle();
        type(c.get(), R.id.edt_OldPassword, "pass123");
        type(c.get(), R.id.edt_NewPassword, "next55");
        type(c.get(), R.id.edt_ConfirmNewPassword, "next55");
        c.get().findViewById(R.id.btnAddPoints).performClick();
        // The screen is destroyed before the answer arrives. The test passes when nothing throws
        // and the server has still applied the new password.
        c.pause().stop().destroy();
        StandIn.settle();
        assertEquals("Login Successfully|" + HomePageActivity.class.getName(), login("9876543210", "next55"));
    }

    @Test
    public void passcodeResetThenPinLogin() {
        StandIn.login("1");
        ForgatePasscodeActivity f = start(ForgatePasscodeActivity.class, null);
        type(f, R.id.passwordForgatePasscode, "wrong");
        type(f, R.id.newPasscode, "4321");
        // A wrong account password is refused, and assertNull confirms no screen was opened.
        assertEquals("Enter Valid Password", click(f, R.id.forgatePasscodeBtn));
        assertNull(next(f));
        type(f, R.id.passwordForgatePasscode, "pass123");
        click(f, R.id.forgatePasscodeBtn);
        // The passcode reset leads straight to the PIN screen.
        assertEquals(PinLoginActivity.class.getName(), next(f));

        PinLoginActivity p = start(PinLoginActivity.class, null);
        assertTrue(StandIn.text(p).contains("Ravi Kumar"));
        type(p, R.id.passcodeEdit, "1234");
        assertEquals("Wrong Passcode", click(p, R.id.pinLoginBtn));
        assertNull(next(p));
        type(p, R.id.passcodeEdit, "4321");
        p.findViewById(R.id.pinLoginBtn).performClick();
        // A correct passcode brings no Toast, so the finish is awaited and the started home screen
        // is read after it.
        StandIn.await(p::isFinishing);
        assertEquals(HomePageActivity.class.getName(), next(p));
        p.findViewById(R.id.forgatePasscodeTextView).performClick();
        // The home intent was already taken from the queue above, so this reads only the link's
        // own intent.
        assertEquals(ForgatePasscodeActivity.class.getName(), next(p));
    }

    @Test
    public void passcodeResetTellsOfAServerError() {
        StandIn.login("1");
        ForgatePasscodeActivity f = start(ForgatePasscodeActivity.class, null);
        type(f, R.id.passwordForgatePasscode, "pass123");
        type(f, R.id.newPasscode, "4321");
        // BASE_URL is changed after the screen has started, so only the submit goes to the "down/"
        // path, where StandIn's server answers with an error.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        assertEquals("Network Connection Failure", click(f, R.id.forgatePasscodeBtn));
        // Every dialog shown during the test must now be hidden, which proves the wait dialog is
        // dismissed on failure.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }
}
