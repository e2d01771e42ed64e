package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pritalor.Activity.ReplaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BetTypesTest {
    private int seededBets;

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.login("1");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        seededBets = StandIn.server().db().getAsJsonArray("bets").size();
    }

    /** Opens a bet screen as its game tile does and waits for the member's balance and limits. */
    private static ReplaceActivity open(String typeId, String marketId, String marketStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceActivity.class)
                .putExtra("typeId", typeId).putExtra("marketId", marketId).putExtra("marketName", "KALYAN")
                .putExtra("marketStatus", marketStatus).putExtra("status", "market");
        ReplaceActivity a = Robolectric.buildActivity(ReplaceActivity.class, intent).setup().get();
        StandIn.await(() -> StandIn.text(a).contains("₹5000"));
        StandIn.settle();
        return a;
    }

    /** Picks each number: taps the field, searches for it (every row shown matches), taps its row. */
    private static void pick(ReplaceActivity a, int field, String... numbers) {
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
        for (String shown : StandIn.text(list).split("\n")) {
            if (!shown.contains(number)) return false;
        }
        return true;
    }

    private static View row(RecyclerView list, String number) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txtNumber);
            if (text.getText().toString().equals(number)) return list.getChildAt(i);
        }
        return null;
    }

    /** Types the points, chooses the bet type (0 for none) and submits; returns the Toast. */
    private static String submit(ReplaceActivity a, int pointsId, String points, int betType, int submitId) {
        ((EditText) a.findViewById(pointsId)).setText(points);
        if (betType != 0) a.findViewById(betType).performClick();
        ShadowToast.reset();
        a.findViewById(submitId).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null || ((EditText) a.findViewById(pointsId)).getError() != null);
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
        for (int i = seededBets; i < bets.size(); i++) {
            stored.append(i == seededBets ? "" : ",").append(bets.get(i).getAsJsonObject().get("bat_number").getAsString());
        }
        assertEquals(numbers, stored.toString());
        assertEquals(View.VISIBLE, a.findViewById(cardId).getVisibility());
        assertEquals(String.valueOf(5000 - total), StandIn.server().balance("1"));
        StandIn.await(() -> ((TextView) a.findViewById(R.id.wallet_balanceToolbar)).getText().toString().equals("₹" + (5000 - total)));
    }

    @Test
    public void singleDigitBet() {
        ReplaceActivity a = open("3", "1", "Active");
        pick(a, R.id.SingleDigitetextView, "5", "7");
        String toast = submit(a, R.id.edtSinglePoints, "50", R.id.radioBtnOpenSingleDigite, R.id.submitSingleDigite);
        assertPlaced(a, toast, R.id.successSingleDigiteBat, 100, "5,7");
    }

    @Test
    public void jodiBetLeavesOutRemovedNumber() {
        ReplaceActivity a = open("4", "1", "Active");
        pick(a, R.id.DoubleDigiteNumbertextView, "42", "43");
        ((EditText) a.findViewById(R.id.doubledigitPoints)).setText("20");
        assertEquals("40", ((TextView) a.findViewById(R.id.openGameTotalAmount)).getText().toString());
        RecyclerView picked = a.findViewById(R.id.game_list_recycler);
        StandIn.await(() -> picked.getChildCount() == 2);
        picked.getChildAt(1).findViewById(R.id.deleteMultiList).performClick();
        StandIn.await(() -> picked.getChildCount() == 1);
        assertEquals("20", ((TextView) a.findViewById(R.id.openGameTotalAmount)).getText().toString());
        String toast = submit(a, R.id.doubledigitPoints, "20", 0, R.id.submitSingleDigite);
        assertPlaced(a, toast, R.id.successDoubleDigiteBat, 20, "42");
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
    public void halfSangamBet() {
        ReplaceActivity a = open("9", "1", "Active");
        pick(a, R.id.openSangamNumber, "5");
        pick(a, R.id.closeSangamNumber, "140");
        String toast = submit(a, R.id.edtSangamPoints, "60", 0, R.id.submitSangam);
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
    public void singleDigitRefusals() {
        ReplaceActivity a = open("3", "1", "Active");
        int points = R.id.edtSinglePoints, open = R.id.radioBtnOpenSingleDigite, send = R.id.submitSingleDigite;
        assertEquals("Please select number for betting", submit(a, points, "50", open, send));
        pick(a, R.id.SingleDigitetextView, "5");
        assertEquals(null, submit(a, points, "", open, send));
        assertEquals("Please enter amount", ((EditText) a.findViewById(points)).getError().toString());
        assertEquals("Minimum betting amount is 10", submit(a, points, "5", open, send));
        assertEquals("maximum betting amount is 10000", submit(a, points, "10001", open, send));
        assertEquals("Insufficient Amount Wallet", submit(a, points, "6000", open, send));
        assertEquals("5000", StandIn.server().balance("1"));
        ReplaceActivity b = open("3", "1", "Active");
        pick(b, R.id.SingleDigitetextView, "5");
        assertEquals("Please choose betting type", submit(b, points, "50", 0, send));
        assertEquals("5000", StandIn.server().balance("1"));
    }

    @Test
    public void closedMarketRefusals() {
        // The stand-in refuses a bet on a market closed for today; the app shows why.
        ReplaceActivity a = open("3", "2", "Close");
        assertFalse(a.findViewById(R.id.radioBtnOpenSingleDigite).isEnabled());
        pick(a, R.id.SingleDigitetextView, "5");
        assertEquals("Market Betting closed", submit(a, R.id.edtSinglePoints, "50", R.id.radioBtnCloseSingleDigite, R.id.submitSingleDigite));
        // Jodi and sangam need the open result too, so the screen itself refuses a closed market.
        ReplaceActivity b = open("4", "2", "Close");
        pick(b, R.id.DoubleDigiteNumbertextView, "42");
        assertEquals("This Market Betting has been closed", submit(b, R.id.doubledigitPoints, "50", 0, R.id.submitSingleDigite));
        ReplaceActivity c = open("9", "2", "Close");
        assertEquals("This Market Betting has been closed", submit(c, R.id.edtSangamPoints, "50", 0, R.id.submitSangam));
        assertEquals("5000", StandIn.server().balance("1"));
    }

    @Test
    public void sangamNeedsBothNumbers() {
        ReplaceActivity a = open("9", "1", "Active");
        pick(a, R.id.openSangamNumber, "5");
        assertEquals("Please select number for betting", submit(a, R.id.edtSangamPoints, "50", 0, R.id.submitSangam));
        pick(a, R.id.closeSangamNumber, "140");
        assertEquals("Insufficient Amount Wallet", submit(a, R.id.edtSangamPoints, "6000", 0, R.id.submitSangam));
    }
}
