package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Activity.WalletPageActivity;
import com.pritalor.Activity.WalletReplaceActivity;
import com.pritalor.Connection.AppConfig;
import com.pritalor.ManagePaymentActivity.ManageGooglePayActivity;
import com.pritalor.ManagePaymentActivity.ManagePaytmActivity;
import com.pritalor.ManagePaymentActivity.ManagePhonePayActivity;
import com.pritalor.stub.MoneyRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.login("1");
    }

    /**
     * A null typeId leaves the extra out. The screen is settled before it is returned, so its
     * start-up requests have answered.
     */
    private static <T extends Activity> T start(Class<T> cls, String typeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (typeId != null) intent.putExtra("typeId", typeId);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        StandIn.settle();
        return a;
    }

    /** The home page as the member opens it: it holds the transfer status and the payment details. */
    private static HomePageActivity home() {
        // Tests often ignore the returned activity and call this only so the home page loads the
        // member's transfer status and payment details.
        return start(HomePageActivity.class, null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the Toast that the click brings. */
    private static String click(Activity a, int id) {
        // Resetting first means a toast left over from an earlier step cannot end the wait. The
        // wait ends at the first toast, so a click that raises none fails after 10 s.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String error(Activity a, int id) {
        // String.valueOf turns a missing error into "null", so an unset error fails the comparison
        // instead of throwing.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    private static boolean shown(Activity a, int id) {
        // isShown also requires every ancestor to be visible, unlike checking the view's own
        // visibility.
        return a.findViewById(id).isShown();
    }

    private static String balance(String member) {
        return StandIn.server().balance(member);
    }

    /** Picks a date in the date field's picker, as the member does. */
    private static void pick(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picker months are zero-based, so month 12 is passed as 11.
        d.updateDate(year, month - 1, day);
        // The positive button writes the date into the field. The settle covers any request that
        // the pick starts.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
    }

    @Test
    public void walletPageShowsBalanceAndOpensEachScreen() {
        WalletPageActivity a = start(WalletPageActivity.class, null);
        // The balance 5000 is expected on its own line, right after the My Wallet label.
        assertTrue(StandIn.text(a).contains("My Wallet\n5000\n"));
        int[] tiles = {R.id.layout_addFunds, R.id.layout_withdraw, R.id.layout_transfer, R.id.layout_wallethistory,
                R.id.layout_bank, R.id.layout_paytm, R.id.layout_phonepe, R.id.layout_googlepay};
        Class<?>[] screens = {WalletReplaceActivity.class, WalletReplaceActivity.class, WalletReplaceActivity.class,
                WalletReplaceActivity.class, WalletReplaceActivity.class, ManagePaytmActivity.class,
                ManagePhonePayActivity.class, ManageGooglePayActivity.class};
        String[] titles = {"Add Funds", "Withdraw Point", "Transfer Money", "Wallet History", "Manage Bank Details",
                "Paytm", "PhonePe", "Google Pay"};
        // Each tile must start its screen with a typeId equal to its one-based position, and that
        // screen's toolbar must show the matching title. For example, the third tile opens
        // WalletReplaceActivity with typeId 3, titled Transfer Money.
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("typeId"));
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.toolbarTitle)).getText().toString());
        }
        // The screens built in the loop are never settled one by one, so their start-up requests
        // are allowed to finish here before teardown.
        StandIn.settle();
    }

    /** Installs a UPI app, so that a upi:// link resolves. */
    private static void installUpiApp() throws Exception {
        // Registers an activity with a VIEW filter for the upi scheme in the shadow package
        // manager, so that a upi link resolves to it.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName upi = new ComponentName("com.example.upi", "com.example.upi.Pay");
        pm.addActivityIfNotPresent(upi);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        pm.addIntentFilterForActivity(upi, filter);
    }

    @Test
    public void addFundsOpensUpiChooserAndShowsResult() throws Exception {
        installUpiApp();
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "1");
        assertTrue(StandIn.text(a).contains("Minimum Deposit Amount ₹100"));
        type(a, R.id.wallet_amount_add, "500");
        a.findViewById(R.id.addmoney).performClick();
        // The chooser shows up only after the click's processing completes, so its arrival is
        // awaited.
        StandIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The UPI link is the intent wrapped inside the chooser. The amount appears as am=500,
        // between other parameters.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        assertTrue(link, link.startsWith("upi://pay?") && link.contains("&am=500&"));
        // The billing service answers unpaid: nothing is credited.
        assertEquals("5000", balance("1"));

        // An OK result with Status=SUCCESS shows the success card and hides the form. The balance
        // stays 5000 until the billing service reports the payment.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS"));
        assertTrue(shown(a, R.id.successAddmoneyCard) && !shown(a, R.id.layout_addFunds));
        assertTrue(StandIn.text(a).contains("Transaction status update soon in your wallet history"));

        // Once the billing service reports it paid, the deposit is credited and listed.
        MoneyRoutes.markPaid(StandIn.server(), link.replaceAll(".*&tr=([^&]+).*", "$1"));
        assertEquals("5500", balance("1"));
        assertTrue(StandIn.text(start(WalletReplaceActivity.class, "4")).contains("Points added\n₹500\n"));
    }

    @Test
    public void addFundsRefusals() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "1");
        // An empty amount sets a field error rather than a toast, so it is read with error.
        a.findViewById(R.id.addmoney).performClick();
        assertEquals("enter amount", error(a, R.id.wallet_amount_add));
        type(a, R.id.wallet_amount_add, "99");
        // 99 and 50001 fall just outside the deposit bounds of 100 and 50000.
        assertEquals("Minimum Deposit Amount is ₹100", click(a, R.id.addmoney));
        type(a, R.id.wallet_amount_add, "50001");
        assertEquals("Maximum Deposit Amount is ₹50000", click(a, R.id.addmoney));
        // No UPI app on the phone: the link can't be opened.
        type(a, R.id.wallet_amount_add, "100");
        // 100 passes the bounds, but with no UPI app registered in this test nothing is started.
        assertEquals("No UPI app found!", click(a, R.id.addmoney));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void walletScreensHideTheDialogAndTellOnAServerError() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "1");
        // With the failing path, the deposit request fails. The progress dialog must be closed
        // afterwards.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        type(a, R.id.wallet_amount_add, "500");
        assertEquals("Connection Failure", click(a, R.id.addmoney));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // The history screen fails during start-up while the URL is still redirected. start has
        // already settled, so the toast can be read at once.
        start(WalletReplaceActivity.class, "4");
        assertEquals("Network Connection Failure", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withdrawReservesPoints() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "2");
        assertTrue(StandIn.text(a).contains("Minimum Withdrawal Amount ₹500"));
        type(a, R.id.edt_withdrawPoints, "600");
        // A 600-point request takes the balance from 5000 to 4400 at once, and the success view
        // replaces the form. The success button brings the form back.
        assertEquals("Request Successfully Send", click(a, R.id.withdrawBtn));
        assertTrue(shown(a, R.id.parentRelativeLayout) && !shown(a, R.id.childRelativeLayout));
        assertEquals("4400", balance("1"));
        a.findViewById(R.id.succesBtnWithdraw).performClick();
        assertTrue(shown(a, R.id.childRelativeLayout));
    }

    @Test
    public void withdrawRefusals() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "2");
        // The 500 and 20000 bounds show as field errors. 6000 passes them but exceeds the 5000
        // balance, so it gets a toast and leaves the balance unchanged.
        a.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("Please Enter Points", error(a, R.id.edt_withdrawPoints));
        type(a, R.id.edt_withdrawPoints, "499");
        a.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("Minimum Withdrawal points 500", error(a, R.id.edt_withdrawPoints));
        type(a, R.id.edt_withdrawPoints, "20001");
        a.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("Maximum Withdrawal points 20000", error(a, R.id.edt_withdrawPoints));
        type(a, R.id.edt_withdrawPoints, "6000");
        assertEquals("Insufficient Fund In Wallet", click(a, R.id.withdrawBtn));
        assertEquals("5000", balance("1"));
    }

    @Test
    public void amountsTooLargeForAnIntAreRefused() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "1");
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647). Both screens must still
        // answer with their maximum message.
        type(a, R.id.wallet_amount_add, "99999999999");
        assertEquals("Maximum Deposit Amount is ₹50000", click(a, R.id.addmoney));
        WalletReplaceActivity w = start(WalletReplaceActivity.class, "2");
        type(w, R.id.edt_withdrawPoints, "99999999999");
        w.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("Maximum Withdrawal points 20000", error(w, R.id.edt_withdrawPoints));
    }

    @Test
    public void transferRaisesReceiversBalance() {
        // Opening home first loads the transfer status that the transfer screen checks.
        home();
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "3");
        // Sending 200 to member 2's number takes member 1 from 5000 to 4800.
        type(a, R.id.transferMobileEdt, "9876543211");
        type(a, R.id.transferPonitsEdt, "200");
        assertEquals("Points Transfer Successfully", click(a, R.id.transferPointsBtn));
        assertTrue(shown(a, R.id.parentRelativeLayoutTransnfer));
        assertEquals("4800", balance("1"));

        // Logged in as member 2, the wallet shows the 200 received, and history names the sender
        // and the receiver.
        StandIn.login("2");
        WalletPageActivity receiver = start(WalletPageActivity.class, null);
        assertTrue(StandIn.text(receiver).contains("My Wallet\n200\n"));
        WalletReplaceActivity history = start(WalletReplaceActivity.class, "4");
        assertTrue(StandIn.text(history).contains("Points received from Ravi Kumar\n₹200\nRavi Kumar to Suresh Patel\n"));
    }

    @Test
    public void transferRefusals() {
        home();
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "3");
        // The checks in order: a 9-digit number, an unregistered number, member 1's own number,
        // then more points than the 5000 balance. None of them moves either balance.
        type(a, R.id.transferMobileEdt, "987654321");
        type(a, R.id.transferPonitsEdt, "200");
        assertEquals("Enter valid phone number", click(a, R.id.transferPointsBtn));
        type(a, R.id.transferMobileEdt, "9999999999");
        assertEquals("Mobile number not registered", click(a, R.id.transferPointsBtn));
        type(a, R.id.transferMobileEdt, "9876543210");
        assertEquals("You can't transfer points to your own number", click(a, R.id.transferPointsBtn));
        type(a, R.id.transferMobileEdt, "9876543211");
        type(a, R.id.transferPonitsEdt, "6000");
        assertEquals("Insufficient balance in wallet", click(a, R.id.transferPointsBtn));
        assertEquals("5000", balance("1"));
        assertEquals("0", balance("2"));

        // The admin deactivates the member's transfers: the home page learns it and the screen refuses.
        StandIn.server().member("1").addProperty("member_transferstatus", "Deactive");
        home();
        WalletReplaceActivity b = start(WalletReplaceActivity.class, "3");
        type(b, R.id.transferMobileEdt, "9876543211");
        type(b, R.id.transferPonitsEdt, "200");
        assertTrue(click(b, R.id.transferPointsBtn).startsWith("You transfer has been deactivated"));
    }

    @Test
    public void walletHistoryNewestFirst() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "4");
        String text = StandIn.text(a);
        // Comparing the indexOf positions checks the order on screen: the jodi bet comes before
        // the double digit bet, which comes before the star line bet.
        int desawar = text.indexOf("DESAWAR - Jodi Bat\n₹20\nNumber: 45\n2026-12-12 09:30:00\nBet\n");
        int doubleDigit = text.indexOf("KALYAN - Double Digit\n₹10\nNumber: 12\n");
        int starLine = text.indexOf("Star Line 10:00 AM - SingleDigit\n₹10\nNumber: 3\n");
        assertTrue(text, desawar >= 0 && desawar < doubleDigit && doubleDigit < starLine);
    }

    @Test
    public void bankDetailsSavedAndShownAgain() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "5");
        type(a, R.id.edt_HolderName, "Ravi Kumar");
        // A 12-digit account number with an IFSC code and a bank name is accepted.
        type(a, R.id.edt_AccountNumber, "123456789012");
        type(a, R.id.edt_IFSCCode, "SBIN0001234");
        type(a, R.id.edt_BankName, "State Bank");
        assertEquals("Bank Account Details Updated Successfully", click(a, R.id.btnSave));

        // Back on the home page the payment details load again; the bank screen shows them.
        home();
        WalletReplaceActivity again = start(WalletReplaceActivity.class, "5");
        assertEquals("123456789012", ((EditText) again.findViewById(R.id.edt_AccountNumber)).getText().toString());
        assertEquals("SBIN0001234", ((EditText) again.findViewById(R.id.edt_IFSCCode)).getText().toString());
    }

    @Test
    public void bankDetailsKeepTheStoredBranchAndAnAnswerAfterLeavingIsDropped() {
        home();
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "5");
        // Saving without typing anything still leaves the member's stored branch name in place.
        assertEquals("Bank Account Details Updated Successfully", click(a, R.id.btnSave));
        assertEquals("Andheri", StandIn.server().member("1").get("branch_name").getAsString());

        // Save is clicked and the activity destroyed before the answer arrives. The server still
        // stores SBI, and the settle afterwards delivers the answer to a destroyed screen without
        // failing the test.
        ActivityController<WalletReplaceActivity> c = Robolectric.buildActivity(WalletReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletReplaceActivity.class).putExtra("typeId", "5")).setup();
        StandIn.settle();
        type(c.get(), R.id.edt_BankName, "SBI");
        c.get().findViewById(R.id.btnSave).performClick();
        c.pause().stop().destroy();
        StandIn.settle();
        assertEquals("SBI", StandIn.server().member("1").get("bank_name").getAsString());
    }

    @Test
    public void paytmNumberSavedAndShownAgain() {
        ManagePaytmActivity a = start(ManagePaytmActivity.class, null);
        type(a, R.id.paytmEdit, "9123456780");
        // A successful save finishes the screen. A new instance then reads the saved number back.
        assertEquals("PayTm Number Updated Successfully", click(a, R.id.paytmSaveBtn));
        assertTrue(a.isFinishing());
        ManagePaytmActivity again = start(ManagePaytmActivity.class, null);
        assertEquals("9123456780", ((EditText) again.findViewById(R.id.paytmEdit)).getText().toString());
    }

    @Test
    public void bankAndUpiRefusals() {
        WalletReplaceActivity a = start(WalletReplaceActivity.class, "5");
        type(a, R.id.edt_HolderName, "Ravi Kumar");
        // A 9-digit account number is refused with a toast. With a 10-digit number, an empty IFSC
        // code sets a field error instead.
        type(a, R.id.edt_AccountNumber, "123456789");
        assertEquals("Enter Valid Account Number", click(a, R.id.btnSave));
        type(a, R.id.edt_AccountNumber, "1234567890");
        type(a, R.id.edt_IFSCCode, "");
        a.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Enter IFSC Code", error(a, R.id.edt_IFSCCode));

        ManageGooglePayActivity g = start(ManageGooglePayActivity.class, null);
        // A 9-digit Google Pay number is refused, and the screen stays open.
        type(g, R.id.googlePayEdit, "912345678");
        assertEquals("Enter Valid GooglePay Number", click(g, R.id.googlePaySaveBtn));
        assertTrue(!g.isFinishing());
    }

    @Test
    public void bidAndWinningHistoryByDates() {
        HomePageActivity h = home();
        ((BottomNavigationView) h.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_bids);
        StandIn.settle();
        // The From field is expected to start at today's date in yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) h.findViewById(R.id.dateFrom)).getText().toString());
        // The picked range lists the double digit bet before the star line bet, and the DESAWAR
        // bet falls outside it.
        pick(h, R.id.dateFrom, 2026, 12, 10);
        pick(h, R.id.dateTo, 2026, 12, 11);
        h.findViewById(R.id.showBidHistoryBtn).performClick();
        StandIn.settle();
        String bids = StandIn.text(h);
        int doubleDigit = bids.indexOf("KALYAN - Double Digit\n₹10\nNumber: 12\n2026-12-11");
        int starLine = bids.indexOf("Star Line 10:00 AM - SingleDigit\n");
        assertTrue(bids, doubleDigit >= 0 && doubleDigit < starLine && !bids.contains("DESAWAR"));

        h = home();
        ((NavigationView) h.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_winning_history, 0);
        StandIn.settle();
        pick(h, R.id.dateFrom, 2026, 12, 10);
        pick(h, R.id.dateTo, 2026, 12, 12);
        h.findViewById(R.id.showBidHistoryBtn).performClick();
        StandIn.settle();
        String wins = StandIn.text(h);
        // Within the range, the jodi win of 1900 is listed before the star line win of 95, and no
        // double digit entry appears.
        int desawar = wins.indexOf("DESAWAR - Jodi Bat\n₹1900\n");
        int starLineWin = wins.indexOf("Star Line 10:00 AM - SingleDigit\n₹95\n");
        assertTrue(wins, desawar >= 0 && desawar < starLineWin && !wins.contains("Double Digit"));
    }

    @Test
    public void historyScreensAfterAnEmptySearchAServerErrorAndLeaving() {
        HomePageActivity h = home();
        ((NavigationView) h.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_winning_history, 0);
        StandIn.settle();
        // Ranges end on day 1, then 12, then 1 again. Only the full range lists the jodi win, and
        // the txt view shows only for the short ranges, so a search after a filled one must switch
        // back to it.
        for (int to : new int[]{1, 12, 1}) {
            pick(h, R.id.dateFrom, 2026, 12, 1);
            pick(h, R.id.dateTo, 2026, 12, to);
            h.findViewById(R.id.showBidHistoryBtn).performClick();
            StandIn.settle();
            assertEquals(to == 12, StandIn.text(h).contains("DESAWAR - Jodi Bat"));
            assertEquals(to == 1, shown(h, R.id.txt));
        }

        // The second home page is kept under a controller. The failing path must give the toast
        // and close the dialog. A request to port 1 is then left pending while the activity is
        // destroyed, and the settle must get through its answer.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        StandIn.settle();
        HomePageActivity b = c.get();
        ((BottomNavigationView) b.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_bids);
        StandIn.settle();
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        assertEquals("Network Connection Failure", click(b, R.id.showBidHistoryBtn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        b.findViewById(R.id.showBidHistoryBtn).performClick();
        c.pause().stop().destroy();
        StandIn.settle();
    }
}
