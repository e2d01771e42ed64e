/*
 * Robolectric tests that place each bet type through ReplaceActivity, whose typeId extra picks the
 * screen: "3" single digit, "4" jodi, "5", "6" and "7" single, double and triple pana, "9" half
 * sangam and "10" full sangam. A bet follows open, pick, submit and then assertPlaced, which
 * checks the Toast, the new entries in StandIn's "bets" array, the charged balance and the
 * toolbar. The member starts with 5000 points, so totals show up as balance drops.
 * AppConfig.BASE_URL is switched to force network and HTTP failures and restored after each one.
 * Other tests cover refusals, closed markets and screens rebuilt by recreation.
 */
package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pritalor.Activity.ReplaceActivity;
import com.pritalor.BettingFramgnet.DpMoterFragment;
import com.pritalor.Connection.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BetTypesTest {
    /**
     * Bets already seeded before this test. assertPlaced reads only the entries after this index,
     * and setUp recounts it whenever it runs.
     */
    private int seededBets;

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.login("1");
        // Gives every media source an empty MediaInfo, so that a MediaPlayer created by the
        // screens can be prepared under Robolectric instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        seededBets = StandIn.server().db().getAsJsonArray("bets").size();
    }

    /** Opens a bet screen as its game tile does and waits for the member's balance and limits. */
    private static ReplaceActivity open(String typeId, String marketId, String marketStatus) {
        return open(intent(typeId, marketId, marketStatus));
    }

    private static ReplaceActivity open(Intent intent) {
        ReplaceActivity a = Robolectric.buildActivity(ReplaceActivity.class, intent).setup().get();
        // The 5000 balance appearing shows that the member's data has loaded; the settle that
        // follows lets the remaining loads finish before any picking.
        StandIn.await(() -> StandIn.text(a).contains("₹5000"));
        StandIn.settle();
        return a;
    }

    private static Intent intent(String typeId, String marketId, String marketStatus) {
        // status "market" marks an ordinary market bet; the star line tests replace it with
        // "starLineMarket" and add a betting time.
        return new Intent(RuntimeEnvironment.getApplication(), ReplaceActivity.class)
                .putExtra("typeId", typeId).putExtra("marketId", marketId).putExtra("marketName", "KALYAN")
                .putExtra("marketStatus", marketStatus).putExtra("status", "market");
    }

    /** Picks each number: taps the field, searches for it (every row shown matches), taps its row. */
    private static void pick(ReplaceActivity a, int field, String... numbers) {
        // The picker is opened anew for each number. The wait needs both the exact row and a list
        // holding only matches; otherwise a row could be tapped before filtering has finished.
        for (String number : numbers) {
            a.findViewById(field).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editSearch)).setText(number);
            RecyclerView list = dialog.findViewById(R.id.searchList);
            StandIn.await(() -> row(list, number) != null && onlyMatches(list, number));
            row(list, number).performClick();
            dialog.findViewById(R.id.okSingleDigit).performClick();
        }
    }

    private static boolean onlyMatches(RecyclerView list, String number) {
        // StandIn.text gives one line per shown row. A line without the searched number means the
        // list is still unfiltered.
        for (String shown : StandIn.text(list).split("\n")) {
            if (!shown.contains(number)) return false;
        }
        return true;
    }

    private static View row(RecyclerView list, String number) {
        // Only rows that are attached are searched. Exact equality makes a search for "5" tap the
        // row "5" and not a longer number that contains it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txtNumber);
            if (text.getText().toString().equals(number)) return list.getChildAt(i);
        }
        return null;
    }

    /** Types the points, chooses the bet type (0 for none) and submits; returns the Toast. */
    private static String submit(ReplaceActivity a, int pointsId, String points, int betType, int submitId) {
        ((EditText) a.findViewById(pointsId)).setText(points);
        // Pass 0 where the screen is submitted without choosing a bet type, as on jodi, sangam and
        // the star line screens.
        if (betType != 0) a.findViewById(betType).performClick();
        ShadowToast.reset();
        a.findViewById(submitId).performClick();
        // An empty amount gives a field error instead of a Toast, so either one ends the wait; in
        // that case the method returns null.
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null || ((EditText) a.findViewById(pointsId)).getError() != null);
        // Lets the success card and balance refresh land before anything is asserted.
        StandIn.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A placed bet: the success card shows, the stand-in stored these numbers and took the total,
     * and the toolbar shows the new balance.
     */
    private void assertPlaced(ReplaceActivity a, String toast, int cardId, int total, String numbers) {
        assertEquals("Open Game Bet Success", toast);
        JsonArray bets = StandIn.server().db().getAsJsonArray("bets");
        StringBuilder stored = new StringBuilder();
        // Joins the new bat_number values with commas. For example, picking 5 and 7 gives "5,7",
        // and a sangam is stored as "5-140".
        for (int i = seededBets; i < bets.size(); i++) {
            stored.append(i == seededBets ? "" : ",").append(bets.get(i).getAsJsonObject().get("bat_number").getAsString());
        }
        assertEquals(numbers, stored.toString());
        assertEquals(View.VISIBLE, a.findViewById(cardId).getVisibility());
        // The server balance must drop by exactly the total. For example, two numbers at 50 points
        // each take 100, leaving "4900".
        assertEquals(String.valueOf(5000 - total), StandIn.server().balance("1"));
        // The toolbar refreshes asynchronously after the bet, so its text is awaited.
        StandIn.await(() -> ((TextView) a.findViewById(R.id.wallet_balanceToolbar)).getText().toString().equals("₹" + (5000 - total)));
    }

    /** On a fresh stand-in: one number, a submit while the network is down, then the same again. */
    private void retryAfterNetworkFailure(String typeId, int field, String number, int pointsId, int betType, int submitId, int cardId) {
        // Calls setUp again so that each of several calls in one test starts from reset data, a
        // logged-in member and a fresh seededBets count.
        setUp();
        ReplaceActivity a = open(typeId, "1", "Active");
        pick(a, field, number);
        // An address the client cannot connect to, so the request fails before reaching any
        // server.
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        assertEquals("Network Connection Failure", submit(a, pointsId, "10", betType, submitId));
        AppConfig.BASE_URL = StandIn.server().baseUrl();
        // The retry must store the number just once: the failed attempt left no bet, and the
        // second submit does not send the number twice.
        assertPlaced(a, submit(a, pointsId, "10", betType, submitId), cardId, 10, number);
    }

    /** Submits while the server answers 404: the wait dialog goes and the failure is told. */
    private static void assertHttpErrorTold(ReplaceActivity a, int pointsId, int betType, int submitId) {
        // Unlike a refused connection, here the server replies with an HTTP error; both cases must
        // give the same Toast.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        assertEquals("Network Connection Failure", submit(a, pointsId, "10", betType, submitId));
        // The latest dialog is the wait dialog opened by the submit, and it must have been
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppConfig.BASE_URL = StandIn.server().baseUrl();
    }

    @Test
    public void singleDigitBet() {
        ReplaceActivity a = open("3", "1", "Active");
        pick(a, R.id.SingleDigitetextView, "5", "7");
        // Two numbers at 50 points each make a total of 100.
        String toast = submit(a, R.id.edtSinglePoints, "50", R.id.radioBtnOpenSingleDigite, R.id.submitSingleDigite);
        assertPlaced(a, toast, R.id.successSingleDigiteBat, 100, "5,7");
    }

    @Test
    public void jodiBetLeavesOutRemovedNumber() {
        ReplaceActivity a = open("4", "1", "Active");
        pick(a, R.id.DoubleDigiteNumbertextView, "42", "43");
        ((EditText) a.findViewById(R.id.doubledigitPoints)).setText("20");
        // The total follows the picked count: two numbers at 20 show 40, and deleting one brings
        // it back to 20.
        assertEquals("40", ((TextView) a.findViewById(R.id.openGameTotalAmount)).getText().toString());
        RecyclerView picked = a.findViewById(R.id.game_list_recycler);
        StandIn.await(() -> picked.getChildCount() == 2);
        picked.getChildAt(1).findViewById(R.id.deleteMultiList).performClick();
        StandIn.await(() -> picked.getChildCount() == 1);
        assertEquals("20", ((TextView) a.findViewById(R.id.openGameTotalAmount)).getText().toString());
        // Jodi has no open or close choice, and it uses submitSingleDigite as its submit button.
        String toast = submit(a, R.id.doubledigitPoints, "20", 0, R.id.submitSingleDigite);
        assertPlaced(a, toast, R.id.successDoubleDigiteBat, 20, "42");
    }

    @Test
    public void digitRetryAfterFailedSubmitSendsEachNumberOnce() {
        retryAfterNetworkFailure("3", R.id.SingleDigitetextView, "5", R.id.edtSinglePoints, R.id.radioBtnOpenSingleDigite, R.id.submitSingleDigite, R.id.successSingleDigiteBat);
        retryAfterNetworkFailure("4", R.id.DoubleDigiteNumbertextView, "42", R.id.doubledigitPoints, 0, R.id.submitSingleDigite, R.id.successDoubleDigiteBat);
    }

    @Test
    public void digitHttpErrorHidesDialogAndTells() {
        ReplaceActivity a = open("3", "1", "Active");
        pick(a, R.id.SingleDigitetextView, "5");
        assertHttpErrorTold(a, R.id.edtSinglePoints, R.id.radioBtnOpenSingleDigite, R.id.submitSingleDigite);
        // A second screen in the same test works because assertHttpErrorTold restores BASE_URL
        // before returning.
        ReplaceActivity b = open("4", "1", "Active");
        pick(b, R.id.DoubleDigiteNumbertextView, "42");
        assertHttpErrorTold(b, R.id.doubledigitPoints, 0, R.id.submitSingleDigite);
    }

    @Test
    public void singlePanaBet() {
        ReplaceActivity a = open("5", "1", "Active");
        pick(a, R.id.SinglePanaNumbertextView, "128");
        String toast = submit(a, R.id.edtSinglePanaPoints, "30", R.id.radioBtnCloseSinglePana, R.id.submitSinglePana);
        assertPlaced(a, toast, R.id.successSinglePanaBat, 30, "128");
    }

    @Test
    public void doublePanaBet() {
        ReplaceActivity a = open("6", "1", "Active");
        pick(a, R.id.DoublePanaNumbertextView, "112", "337");
        String toast = submit(a, R.id.edtDoublePanaPoints, "25", R.id.radioBtnOpenDoublePana, R.id.submitDoublePana);
        assertPlaced(a, toast, R.id.successDoublePanaBat, 50, "112,337");
    }

    @Test
    public void triplePanaBet() {
        ReplaceActivity a = open("7", "1", "Active");
        pick(a, R.id.TriplePanaNumbertextView, "777");
        String toast = submit(a, R.id.edtTriplePanaPoints, "40", R.id.radioBtnOpenTriplePana, R.id.submitTriplePana);
        assertPlaced(a, toast, R.id.successTriplePanaBat, 40, "777");
    }

    @Test
    public void panaRetryAfterFailedSubmitSendsEachNumberOnce() {
        retryAfterNetworkFailure("5", R.id.SinglePanaNumbertextView, "128", R.id.edtSinglePanaPoints, R.id.radioBtnOpenSinglePana, R.id.submitSinglePana, R.id.successSinglePanaBat);
        retryAfterNetworkFailure("6", R.id.DoublePanaNumbertextView, "112", R.id.edtDoublePanaPoints, R.id.radioBtnOpenDoublePana, R.id.submitDoublePana, R.id.successDoublePanaBat);
        retryAfterNetworkFailure("7", R.id.TriplePanaNumbertextView, "777", R.id.edtTriplePanaPoints, R.id.radioBtnOpenTriplePana, R.id.submitTriplePana, R.id.successTriplePanaBat);
    }

    @Test
    public void panaHttpErrorHidesDialogAndTells() {
        ReplaceActivity a = open("5", "1", "Active");
        pick(a, R.id.SinglePanaNumbertextView, "128");
        assertHttpErrorTold(a, R.id.edtSinglePanaPoints, R.id.radioBtnOpenSinglePana, R.id.submitSinglePana);
        ReplaceActivity b = open("6", "1", "Active");
        pick(b, R.id.DoublePanaNumbertextView, "112");
        assertHttpErrorTold(b, R.id.edtDoublePanaPoints, R.id.radioBtnOpenDoublePana, R.id.submitDoublePana);
        ReplaceActivity c = open("7", "1", "Active");
        pick(c, R.id.TriplePanaNumbertextView, "777");
        assertHttpErrorTold(c, R.id.edtTriplePanaPoints, R.id.radioBtnOpenTriplePana, R.id.submitTriplePana);
        ReplaceActivity d = open("9", "1", "Active");
        // Half sangam takes an open digit and a close pana.
        pick(d, R.id.openSangamNumber, "5");
        pick(d, R.id.closeSangamNumber, "140");
        assertHttpErrorTold(d, R.id.edtSangamPoints, 0, R.id.submitSangam);
        // The star line bids of double and triple pana.
        ReplaceActivity e = open(intent("6", "", "Active").putExtra("status", "starLineMarket").putExtra("bettingTimeStarLine", "10:00 AM"));
        pick(e, R.id.DoublePanaNumbertextView, "112");
        assertHttpErrorTold(e, R.id.edtDoublePanaPoints, 0, R.id.submitDoublePana);
        ReplaceActivity f = open(intent("7", "", "Active").putExtra("status", "starLineMarket").putExtra("bettingTimeStarLine", "10:00 AM"));
        pick(f, R.id.TriplePanaNumbertextView, "777");
        assertHttpErrorTold(f, R.id.edtTriplePanaPoints, 0, R.id.submitTriplePana);
    }

    @Test
    public void panaBetNeedsNumbers() {
        // Single pana: first with the number picker never opened, then with its only number deleted.
        ReplaceActivity a = open("5", "1", "Active");
        // The first submit is made before the picker was ever opened.
        assertEquals("Please select number for betting", submit(a, R.id.edtSinglePanaPoints, "30", R.id.radioBtnOpenSinglePana, R.id.submitSinglePana));
        pick(a, R.id.SinglePanaNumbertextView, "128");
        deleteOnlyNumber(a, R.id.game_list_recycler_singlePana);
        // The bet type is passed as 0 here because the open choice made in the first submit is
        // still selected.
        assertEquals("Please select number for betting", submit(a, R.id.edtSinglePanaPoints, "30", 0, R.id.submitSinglePana));
        ReplaceActivity b = open("6", "1", "Active");
        assertEquals("Please select number for betting", submit(b, R.id.edtDoublePanaPoints, "25", R.id.radioBtnOpenDoublePana, R.id.submitDoublePana));
        ReplaceActivity c = open("7", "1", "Active");
        pick(c, R.id.TriplePanaNumbertextView, "777");
        ((EditText) c.findViewById(R.id.edtTriplePanaPoints)).setText("40");
        deleteOnlyNumber(c, R.id.game_list_recycler_triple_pana);
        assertEquals("Please select number for betting", submit(c, R.id.edtTriplePanaPoints, "40", R.id.radioBtnOpenTriplePana, R.id.submitTriplePana));
        // None of the refusals stored a bet or took any points.
        assertEquals(seededBets, StandIn.server().db().getAsJsonArray("bets").size());
        assertEquals("5000", StandIn.server().balance("1"));
    }

    private static void deleteOnlyNumber(ReplaceActivity a, int listId) {
        RecyclerView picked = a.findViewById(listId);
        // Waits for exactly one row so that the delete hits the picked number; the row count
        // reaching 0 then confirms it is gone.
        StandIn.await(() -> picked.getChildCount() == 1);
        picked.getChildAt(0).findViewById(R.id.deleteMultiList).performClick();
        StandIn.await(() -> picked.getChildCount() == 0);
    }

    @Test
    public void halfSangamBet() {
        ReplaceActivity a = open("9", "1", "Active");
        pick(a, R.id.openSangamNumber, "5");
        pick(a, R.id.closeSangamNumber, "140");
        String toast = submit(a, R.id.edtSangamPoints, "60", 0, R.id.submitSangam);
        // Open and close numbers are stored joined by a hyphen, open first.
        assertPlaced(a, toast, R.id.successSangamBat, 60, "5-140");
    }

    @Test
    public void fullSangamBet() {
        ReplaceActivity a = open("10", "1", "Active");
        pick(a, R.id.openSangamNumber, "128");
        pick(a, R.id.closeSangamNumber, "777");
        String toast = submit(a, R.id.edtSangamPoints, "70", 0, R.id.submitSangam);
        assertPlaced(a, toast, R.id.successSangamBat, 70, "128-777");
    }

    @Test
    public void recreatedBetScreensStillWork() {
        // Each screen is recreated right after setup, and its balance must still load. Type "3" is
        // left out here because it is checked below with a full bet.
        for (String typeId : new String[]{"4", "5", "6", "7", "9", "10"}) {
            ActivityController<ReplaceActivity> controller = Robolectric.buildActivity(ReplaceActivity.class, intent(typeId, "1", "Active")).setup();
            controller.recreate();
            StandIn.await(() -> StandIn.text(controller.get()).contains("₹5000"));
        }
        // A single digit screen still takes a bet after its rotation.
        ReplaceActivity a = Robolectric.buildActivity(ReplaceActivity.class, intent("3", "1", "Active")).setup().recreate().get();
        StandIn.await(() -> StandIn.text(a).contains("₹5000"));
        StandIn.settle();
        pick(a, R.id.SingleDigitetextView, "5");
        // The 50-point bet leaves 4950.
        assertPlaced(a, submit(a, R.id.edtSinglePoints, "50", R.id.radioBtnOpenSingleDigite, R.id.submitSingleDigite), R.id.successSingleDigiteBat, 50, "5");
        // A rotation while a bet is on its way: the answer reaches the left screen, the new one works.
        ActivityController<ReplaceActivity> c = Robolectric.buildActivity(ReplaceActivity.class, intent("6", "1", "Active")).setup();
        // Expects 4950 because the single digit bet above, in the same test, already took 50.
        StandIn.await(() -> StandIn.text(c.get()).contains("₹4950"));
        pick(c.get(), R.id.DoublePanaNumbertextView, "112");
        ((EditText) c.get().findViewById(R.id.edtDoublePanaPoints)).setText("25");
        c.get().findViewById(R.id.radioBtnOpenDoublePana).performClick();
        c.get().findViewById(R.id.submitDoublePana).performClick();
        // The screen is recreated while the bet is on its way. The new screen then shows 4925,
        // which is 4950 less the 25 points on 112.
        c.recreate();
        StandIn.settle();
        StandIn.await(() -> StandIn.text(c.get()).contains("₹4925"));
        ActivityController<ReplaceActivity> dp = Robolectric.buildActivity(ReplaceActivity.class, intent("1", "1", "Active")).setup();
        // Restoring after recreation goes through the fragment's no-argument constructor, so
        // DpMoterFragment needs one besides the five-argument one used here.
        dp.get().getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new DpMoterFragment("1", "1", "1", "KALYAN", "Active")).commitNow();
        dp.recreate();
        assertTrue(dp.get().getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity) instanceof DpMoterFragment);
    }

    @Test
    public void singleDigitRefusals() {
        ReplaceActivity a = open("3", "1", "Active");
        int points = R.id.edtSinglePoints, open = R.id.radioBtnOpenSingleDigite, send = R.id.submitSingleDigite;
        // The checks run in this order: number, empty amount (a field error, so no Toast), below
        // 10, above 10000, and finally above the 5000 balance.
        assertEquals("Please select number for betting", submit(a, points, "50", open, send));
        pick(a, R.id.SingleDigitetextView, "5");
        assertEquals(null, submit(a, points, "", open, send));
        assertEquals("Please enter amount", ((EditText) a.findViewById(points)).getError().toString());
        assertEquals("Minimum betting amount is 10", submit(a, points, "5", open, send));
        assertEquals("maximum betting amount is 10000", submit(a, points, "10001", open, send));
        assertEquals("Insufficient Amount Wallet", submit(a, points, "6000", open, send));
        assertEquals("5000", StandIn.server().balance("1"));
        // A fresh screen is needed, since screen a already has the open type selected.
        ReplaceActivity b = open("3", "1", "Active");
        pick(b, R.id.SingleDigitetextView, "5");
        assertEquals("Please choose betting type", submit(b, points, "50", 0, send));
        assertEquals("5000", StandIn.server().balance("1"));
    }

    @Test
    public void closedMarketRefusals() {
        // The stand-in refuses a bet on a market closed for today; the app shows why.
        ReplaceActivity a = open("3", "2", "Close");
        // With the market closed, the open choice is disabled, but the close choice is still
        // allowed and it is the server that refuses the bet.
        assertFalse(a.findViewById(R.id.radioBtnOpenSingleDigite).isEnabled());
        pick(a, R.id.SingleDigitetextView, "5");
        assertEquals("Market Betting closed", submit(a, R.id.edtSinglePoints, "50", R.id.radioBtnCloseSingleDigite, R.id.submitSingleDigite));
        // Jodi and sangam need the open result too, so the screen itself refuses a closed market.
        ReplaceActivity b = open("4", "2", "Close");
        pick(b, R.id.DoubleDigiteNumbertextView, "42");
        // The screen's own refusal text differs from the server's, which shows the request was
        // never sent.
        assertEquals("This Market Betting has been closed", submit(b, R.id.doubledigitPoints, "50", 0, R.id.submitSingleDigite));
        ReplaceActivity c = open("9", "2", "Close");
        assertEquals("This Market Betting has been closed", submit(c, R.id.edtSangamPoints, "50", 0, R.id.submitSangam));
        assertEquals("5000", StandIn.server().balance("1"));
    }

    @Test
    public void sangamNeedsBothNumbers() {
        ReplaceActivity a = open("9", "1", "Active");
        pick(a, R.id.openSangamNumber, "5");
        // With only the open number picked, the bet is refused; after the close number the refusal
        // moves on to the 6000-point amount being above the balance.
        assertEquals("Please select number for betting", submit(a, R.id.edtSangamPoints, "50", 0, R.id.submitSangam));
        pick(a, R.id.closeSangamNumber, "140");
        assertEquals("Insufficient Amount Wallet", submit(a, R.id.edtSangamPoints, "6000", 0, R.id.submitSangam));
    }
}
