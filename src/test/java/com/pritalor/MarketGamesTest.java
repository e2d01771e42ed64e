/*
 * Exercises a market's betting screens in Robolectric: GameCategoriesActivity's game tiles, its
 * open game and jantari tabs, and DelhiMarketDetailActivity's jantari grid, all against the data
 * StandIn serves for member "1". open() and delhi() start a screen as the app does and wait until
 * HomePageActivity.wallet_amt reads the seeded balance "5000". Bets are entered through cell() or
 * the two number fields, and click() returns the Toast that a submit brings. Outcomes are checked
 * on the server: the balance after deduction, and the lines that bets() builds from bets stored
 * after seededBets. Several tests point AppConfig.BASE_URL at a failing address and back to reach
 * the error paths.
 */
package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.Activity.DelhiMarketDetailActivity;
import com.pritalor.Activity.GameCategoriesActivity;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Activity.ReplaceActivity;
import com.pritalor.BettingFramgnet.DoubleDigitFragment;
import com.pritalor.Connection.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A market's game screens: the game tiles, open game, jantari and the Delhi market's jantari. */
@RunWith(RobolectricTestRunner.class)
public class MarketGamesTest {

    /**
     * Size of the server's bets array right after reset, so bets() skips the seeded bets and lists
     * only those a test placed.
     */
    private int seededBets;

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.login("1");
        seededBets = StandIn.server().db().getAsJsonArray("bets").size();
    }

    /** Opens the market's game screens as the home screen does, on the given tab. */
    private static GameCategoriesActivity open(String marketId, String marketName, String marketStatus, int tab) {
        // Cleared first, so the wait below ends only when this screen's own load sets the balance,
        // not on a value left by an earlier screen.
        HomePageActivity.wallet_amt = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCategoriesActivity.class)
                .putExtra("marketId", marketId).putExtra("marketName", marketName)
                .putExtra("marketStatus", marketStatus).putExtra("minBet", "10").putExtra("maxBet", "10000");
        GameCategoriesActivity a = Robolectric.buildActivity(GameCategoriesActivity.class, intent).setup().get();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        StandIn.settle();
        // Only tabs 1 and 2 wait for the wallet; tab 0, the game tiles, returns after settling
        // alone.
        if (tab > 0) StandIn.await(() -> "5000".equals(HomePageActivity.wallet_amt));
        StandIn.settle();
        return a;
    }

    /** Opens the Delhi market's jantari as the Gali Deshawar list does and waits for the balance. */
    private static DelhiMarketDetailActivity delhi() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelhiMarketDetailActivity.class)
                .putExtra("marketId", "11").putExtra("marketName", "DESAWAR").putExtra("marketStatus", "Active");
        // Cleared before the build, as in open(), so the wait sees only this screen's load. Market
        // 11 is opened without minBet or maxBet extras.
        HomePageActivity.wallet_amt = "";
        DelhiMarketDetailActivity a = Robolectric.buildActivity(DelhiMarketDetailActivity.class, intent).setup().get();
        StandIn.await(() -> "5000".equals(HomePageActivity.wallet_amt));
        StandIn.settle();
        return a;
    }

    /** Types an amount into the grid cell of the number at position. */
    private static void cell(Activity a, int position, String amount) {
        // Positions map to two-digit numbers, as the stored bets show: position 0 is "00", 7 is
        // "07" and 9 is "09". Setting the text replaces any earlier amount, so a second cell() on
        // the same position overwrites it.
        RecyclerView grid = a.findViewById(R.id.countingRecycler);
        ((EditText) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.jan_enumber)).setText(amount);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the Toast that the click brings. */
    private static String click(Activity a, int id) {
        // Without the reset, a Toast from an earlier step would end the wait at once and be
        // returned in place of this click's own.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The bets stored since the seed, as "number:amount:game" lines. */
    private String bets() {
        StringBuilder out = new StringBuilder();
        JsonArray all = StandIn.server().db().getAsJsonArray("bets");
        // Starts at seededBets, so a test that placed nothing gets "". Each placed bet adds one
        // line, for example "07:35:Jodi Bat".
        for (int i = seededBets; i < all.size(); i++) {
            JsonObject bet = all.get(i).getAsJsonObject();
            out.append(bet.get("bat_number").getAsString()).append(':').append(bet.get("transaction_amount").getAsString())
                    .append(':').append(bet.get("game_name").getAsString()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void gameTilesOpenTheirBetScreens() {
        GameCategoriesActivity a = open("1", "KALYAN", "Active", 0);
        assertTrue(StandIn.text(a).contains("KALYAN"));
        int[] tiles = {R.id.imgSingleDigit, R.id.imgJodiDigit, R.id.imgSinglePanna, R.id.imgDoublePanna,
                R.id.imgTriplePanna, R.id.imgHalfSangam, R.id.imgFullSangam};
        // typeIds matches tiles by index: single digit sends "3", jodi "4", and so on up to full
        // sangam, which sends "10".
        String[] typeIds = {"3", "4", "5", "6", "7", "9", "10"};
        Intent jodi = null;
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ReplaceActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(typeIds[i], next.getStringExtra("typeId"));
            assertEquals("1", next.getStringExtra("marketId"));
            assertEquals("Active", next.getStringExtra("marketStatus"));
            // The jodi intent, with typeId "4", is kept so ReplaceActivity can be started from it
            // afterwards.
            if (i == 1) jodi = next;
        }
        ReplaceActivity replace = Robolectric.buildActivity(ReplaceActivity.class, jodi).setup().get();
        // ReplaceActivity must show DoubleDigitFragment for the jodi intent.
        assertTrue(replace.getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity) instanceof DoubleDigitFragment);
    }

    @Test
    public void gameScreensComeBackAfterRecreationOnEveryTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCategoriesActivity.class)
                .putExtra("marketId", "1").putExtra("marketName", "KALYAN")
                .putExtra("marketStatus", "Active").putExtra("minBet", "10").putExtra("maxBet", "10000");
        // For each of tabs 0 to 2, the screen is recreated while that tab is selected; afterwards
        // both the tiles and the jantari grid must still work.
        for (int tab = 0; tab < 3; tab++) {
            ActivityController<GameCategoriesActivity> controller = Robolectric.buildActivity(GameCategoriesActivity.class, intent).setup();
            ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabAt(tab).select();
            StandIn.settle();
            // recreate destroys the activity and builds a new one, so get() afterwards returns the
            // new instance that the checks below must use.
            controller.recreate();
            StandIn.settle();
            GameCategoriesActivity a = controller.get();
            a.findViewById(R.id.imgSinglePanna).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            // The market extras survive recreation: single panna still sends typeId "5" with
            // market "1" and status "Active".
            assertEquals("5", next.getStringExtra("typeId"));
            assertEquals("1", next.getStringExtra("marketId"));
            assertEquals("Active", next.getStringExtra("marketStatus"));
            ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
            StandIn.settle();
            cell(a, 3, "40");
            // One cell of 40 makes a total of 40, showing that the grid's sum is wired to the new
            // views.
            assertEquals("40", shown(a, R.id.jan_total_amt));
        }
    }

    @Test
    public void jantariAmountsAddUpAndSubmitPlacesTheBets() {
        GameCategoriesActivity a = open("1", "KALYAN", "Active", 2);
        cell(a, 0, "20");
        cell(a, 7, "30");
        // The second amount replaces the first, so the total is 20 + 35 = 55, not 85.
        cell(a, 7, "35");
        assertEquals("55", shown(a, R.id.jan_total_amt));
        assertEquals("Success", click(a, R.id.btn_continitue));
        StandIn.settle();
        // 5000 less 55 leaves 4945. Two Jodi Bat lines are stored: 00 with 20 and 07 with 35.
        assertEquals("4945", StandIn.server().balance("1"));
        assertEquals("00:20:Jodi Bat\n07:35:Jodi Bat\n", bets());
        assertEquals(View.VISIBLE, a.findViewById(R.id.jantari_card_view_success).getVisibility());
    }

    @Test
    public void openGameSubmitsEveryNumberWithThePoints() {
        GameCategoriesActivity a = open("1", "KALYAN", "Active", 1);
        ((EditText) a.findViewById(R.id.number_betting)).setText("1234");
        ((EditText) a.findViewById(R.id.number_amount)).setText("50");
        // "1234" is split into the pairs 12 and 34, at 50 each, so the total shows 100.
        assertEquals("100", shown(a, R.id.openGameTotalAmount));
        assertEquals("Open Game Bet Success", click(a, R.id.openGameContinue));
        StandIn.settle();
        // 5000 less 100 leaves 4900, with one Open Game bet stored per pair.
        assertEquals("4900", StandIn.server().balance("1"));
        assertEquals("12:50:Open Game\n34:50:Open Game\n", bets());
        assertEquals(View.VISIBLE, a.findViewById(R.id.open_game_success_layout).getVisibility());
    }

    @Test
    public void openGameRetryAfterAFailureSendsEachNumberOnce() {
        GameCategoriesActivity a = open("1", "KALYAN", "Active", 1);
        ((EditText) a.findViewById(R.id.number_betting)).setText("1234");
        ((EditText) a.findViewById(R.id.number_amount)).setText("50");
        // Port 1 on the local host refuses the connection, so the first submit fails before the
        // server stores anything.
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        assertEquals("Network Connection Failure", click(a, R.id.openGameContinue));
        AppConfig.BASE_URL = StandIn.server().baseUrl();
        // The retry, with the server back, must send 12 and 34 once each: two lines and a balance
        // of 4900, not four bets and 4800.
        assertEquals("Open Game Bet Success", click(a, R.id.openGameContinue));
        StandIn.settle();
        assertEquals("12:50:Open Game\n34:50:Open Game\n", bets());
        assertEquals("4900", StandIn.server().balance("1"));
    }

    @Test
    public void openGameAfterDeletingTheLastNumberAsksForAnAmount() {
        GameCategoriesActivity a = open("1", "KALYAN", "Active", 1);
        ((EditText) a.findViewById(R.id.number_betting)).setText("12");
        ((EditText) a.findViewById(R.id.number_amount)).setText("50");
        // settle lets the typed number become a row in game_list_recycler before that row's delete
        // button is clicked.
        StandIn.settle();
        RecyclerView numbers = a.findViewById(R.id.game_list_recycler);
        numbers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteMultiList).performClick();
        // Deleting the only pair drops the total to 0, so the submit stops at the amount check and
        // nothing is stored.
        assertEquals("0", shown(a, R.id.openGameTotalAmount));
        assertEquals("please Enter Amount", click(a, R.id.openGameContinue));
        assertEquals("", bets());
    }

    @Test
    public void httpErrorHidesTheDialogAndSaysSo() {
        // Requests now go to paths under down/, which fail. Each screen words its failure Toast in
        // its own way, so each assertion matches its own text.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        ShadowToast.reset();
        open("1", "KALYAN", "Active", 0);
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Netwrok Connection Failure", ShadowToast.getTextOfLatestToast());
        // After a failure, the latest dialog must be hidden rather than left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppConfig.BASE_URL = StandIn.server().baseUrl();
        // The address is restored so the screen can load, then broken again just before the
        // submit, so only the bet request fails.
        GameCategoriesActivity jantari = open("1", "KALYAN", "Active", 2);
        cell(jantari, 0, "20");
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        assertEquals("Connection Failure", click(jantari, R.id.btn_continitue));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppConfig.BASE_URL = StandIn.server().baseUrl();
        GameCategoriesActivity openGame = open("1", "KALYAN", "Active", 1);
        ((EditText) openGame.findViewById(R.id.number_betting)).setText("12");
        ((EditText) openGame.findViewById(R.id.number_amount)).setText("50");
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        assertEquals("Network Connection Failure", click(openGame, R.id.openGameContinue));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // None of the failed submits stored a bet.
        assertEquals("", bets());
    }

    @Test
    public void delhiMarketJantariPlacesTheBets() {
        DelhiMarketDetailActivity a = delhi();
        cell(a, 5, "25");
        cell(a, 9, "15");
        // 25 + 15 = 40. After the submit, the balance is 5000 - 40 = 4960, with bets on 05 and 09.
        assertEquals("40", shown(a, R.id.jan_total_amt));
        assertEquals("Success", click(a, R.id.btn_continitue));
        StandIn.settle();
        assertEquals("4960", StandIn.server().balance("1"));
        assertEquals("05:25:Jodi Bat\n09:15:Jodi Bat\n", bets());
        // On success, the Delhi list layout is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layoutDeliList).getVisibility());
    }

    @Test
    public void delhiMarketRefusesAnAmountUnderTheMinimumAndTellsOfAServerError() {
        DelhiMarketDetailActivity a = delhi();
        cell(a, 5, "5");
        cell(a, 9, "25");
        // Position 5 holds 5, which is under the minimum of 10, so the submit is refused with this
        // message.
        assertEquals("Minimum betting amount is 10", click(a, R.id.btn_continitue));
        // Clearing position 5 leaves only 25 at position 9, which passes the minimum, so the
        // submit now reaches the failing address.
        cell(a, 5, "");
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        assertEquals("Connection Failure", click(a, R.id.btn_continitue));
        // Every dialog shown during the test, not just the latest one, must be hidden after the
        // failure.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        assertEquals("", bets());
    }

    @Test
    public void betsAreRefusedOnClosedMarketShortWalletAndUnderTheMinimum() {
        GameCategoriesActivity closed = open("2", "MILAN DAY", "Close", 2);
        cell(closed, 0, "20");
        // A market opened with status "Close" is refused with this message.
        assertEquals("Betting has been close on today", click(closed, R.id.btn_continitue));

        // The list still showed the market open; the server answers it is closed for today.
        GameCategoriesActivity a = open("2", "MILAN DAY", "Active", 2);
        cell(a, 0, "20");
        assertEquals("Market is closed on today", click(a, R.id.btn_continitue));
        // Position 0 still holds 20 when 6000 goes into position 1, so the total of 6020 exceeds
        // the 5000 wallet.
        cell(a, 1, "6000");
        assertEquals("Insufficient Fund on Wallet", click(a, R.id.btn_continitue));
        cell(a, 1, "");
        cell(a, 2, "5");
        // With position 1 cleared, 20 at position 0 and 5 at position 2 remain. The message names
        // number 2, the one under 10.
        assertEquals("Enter Minimum Betting 10 For Number 2", click(a, R.id.btn_continitue));

        // The open game tab is refused in the same ways: closed status first, then 6000 over the
        // 5000 wallet, then 5 under the minimum.
        GameCategoriesActivity open = open("1", "KALYAN", "Close", 1);
        ((EditText) open.findViewById(R.id.number_betting)).setText("12");
        ((EditText) open.findViewById(R.id.number_amount)).setText("50");
        assertEquals("Betting has been close on today", click(open, R.id.openGameContinue));
        open = open("1", "KALYAN", "Active", 1);
        ((EditText) open.findViewById(R.id.number_betting)).setText("12");
        ((EditText) open.findViewById(R.id.number_amount)).setText("6000");
        assertEquals("Insufficient Fund on Wallet", click(open, R.id.openGameContinue));
        ((EditText) open.findViewById(R.id.number_amount)).setText("5");
        assertEquals("Minimum betting amount is 10", click(open, R.id.openGameContinue));

        // Every refusal left the balance at 5000 and stored no bet.
        assertEquals("5000", StandIn.server().balance("1"));
        assertEquals("", bets());
    }
}
