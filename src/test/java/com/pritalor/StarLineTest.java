package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.Activity.ChartActivity;
import com.pritalor.Activity.GameCategoriesActivity;
import com.pritalor.Activity.GaliDeshawarBidHistoryActivity;
import com.pritalor.Activity.PlayGaliDeshawarActivity;
import com.pritalor.Activity.ReplaceActivity;
import com.pritalor.Activity.StarLineCategoryActivity;
import com.pritalor.Activity.StarLineChartActivity;
import com.pritalor.Activity.StarLineMarketActivity;
import com.pritalor.Activity.StarLineRateActivity;
import com.pritalor.Activity.StarLineTransectionHistoryAcitvity;
import com.pritalor.Activity.StarLineWinningHistoryActivity;
import com.pritalor.Connection.AppConfig;

import java.lang.reflect.Field;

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
public class StarLineTest {

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.login("1");
        // Every media source is given an empty MediaInfo, so a screen that prepares a MediaPlayer
        // does not fail on a data source the shadow does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * These starts do not settle. Callers wait afterwards with shows, StandIn.await or
     * StandIn.settle.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass retargets a captured intent at cls and keeps its extras, so a started intent
        // can be rebuilt as the real screen.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Polls through StandIn.await, for up to 10 s, until every given text is on screen at the same
     * moment. The order of the texts is not checked.
     */
    private static <T extends Activity> T shows(T a, String... texts) {
        StandIn.await(() -> {
            String shown = StandIn.text(a);
            for (String t : texts) if (!shown.contains(t)) return false;
            return true;
        });
        return a;
    }

    private static View row(Activity a, int list, int position) {
        // getChildAt counts the list's laid-out child views rather than adapter positions, so it
        // only reaches rows that are currently on screen.
        return ((RecyclerView) a.findViewById(list)).getChildAt(position);
    }

    /** The star line market screen once its markets and the balance are shown. */
    private static StarLineMarketActivity markets() {
        // Waiting for both market times and for member 1's balance ensures that both the market
        // request and the wallet request have answered.
        return shows(start(StarLineMarketActivity.class), "10:00 AM", "11:00 AM", StandIn.server().balance("1"));
    }

    /** Opens single digit for the 10:00 AM market as the user does, picks number 4 and submits. */
    private static ReplaceActivity betSingleDigit(String points) {
        StarLineMarketActivity m = markets();
        // Row 0 is the 10:00 AM market. The single digit tile of the category screen must start
        // ReplaceActivity with typeId 3 and status starLineMarket.
        row(m, R.id.starLineMarketRecyclerView, 0).performClick();
        StarLineCategoryActivity c = start(StarLineCategoryActivity.class, shadowOf(m).getNextStartedActivity());
        c.findViewById(R.id.starSingleDigit).performClick();
        Intent bet = shadowOf(c).getNextStartedActivity();
        assertEquals("3", bet.getStringExtra("typeId"));
        assertEquals("starLineMarket", bet.getStringExtra("status"));
        // The balance shows with a rupee sign. The extra settle lets the other start-up requests
        // finish before the first click.
        ReplaceActivity a = shows(start(ReplaceActivity.class, bet), "₹" + StandIn.server().balance("1"));
        StandIn.settle();
        a.findViewById(R.id.SingleDigitetextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editSearch)).setText("4");
        RecyclerView list = dialog.findViewById(R.id.searchList);
        StandIn.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        dialog.findViewById(R.id.okSingleDigit).performClick();
        ((EditText) a.findViewById(R.id.edtSinglePoints)).setText(points);
        // The toast is cleared here so that a caller's toast check sees only what the submit
        // produced.
        ShadowToast.reset();
        a.findViewById(R.id.submitSingleDigite).performClick();
        StandIn.settle();
        return a;
    }

    @Test
    public void starLineMarketsOpenTheActiveMarketsGames() {
        StarLineMarketActivity a = shows(markets(), "120-3", "Betting Is Running", "Betting Closed");
        row(a, R.id.starLineMarketRecyclerView, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StarLineCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10:00 AM", next.getStringExtra("bettingTimeStarLine"));
        assertEquals("Active", next.getStringExtra("statusStarLine"));
    }

    @Test
    public void starLineBetIsStoredUnderItsTimeAndLeavesTheWallet() {
        // A 25-point bet takes member 1 from 5000 to 4975.
        ReplaceActivity a = betSingleDigit("25");
        assertEquals(View.VISIBLE, a.findViewById(R.id.successSingleDigiteBat).getVisibility());
        assertEquals("4975", StandIn.server().balance("1"));
        JsonArray bets = StandIn.server().db().getAsJsonArray("bets");
        // The newest bet is the last element of the bets array. It carries the market time and the
        // picked number.
        JsonObject bet = bets.get(bets.size() - 1).getAsJsonObject();
        assertEquals("10:00 AM", bet.get("star_line_bat_time").getAsString());
        assertEquals("4", bet.get("bat_number").getAsString());
        // The toolbar balance updates asynchronously, so it is awaited rather than read once.
        StandIn.await(() -> ((TextView) a.findViewById(R.id.wallet_balanceToolbar)).getText().toString().equals("₹4975"));
    }

    @Test
    public void starLineBidHistoryListsTheMembersBids() {
        StarLineTransectionHistoryAcitvity a = shows(start(StarLineTransectionHistoryAcitvity.class),
                "Star Line Bid History", "SingleDigit", "2026-12-10 10:00 AM", "5000");
        // The empty-list text stays hidden when the member has bids.
        assertEquals(View.GONE, a.findViewById(R.id.noListText).getVisibility());
    }

    @Test
    public void winningResultsShowEachMarketsNumber() {
        shows(start(StarLineWinningHistoryActivity.class), "Star Line Results", "10:00 AM", "120-3", "11:00 AM", "***-*");
    }

    @Test
    public void winningResultsTellOfAServerError() {
        // Under the down/ path the result request fails. The failure toast is awaited, and then
        // every dialog the screen showed must be closed.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        ShadowToast.reset();
        start(StarLineWinningHistoryActivity.class);
        StandIn.await(() -> "Network Connection Failure".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void ratesListEveryStarLineGame() {
        // Each game name is expected on screen together with its rate.
        shows(start(StarLineRateActivity.class), "Single Digit", "9.5", "Single Pana", "140", "Double Pana", "280", "Triple Pana", "600");
    }

    @Test
    public void starLineChartHasOneRowADate() {
        StarLineMarketActivity m = markets();
        m.findViewById(R.id.starlinemarket).performClick();
        StarLineChartActivity a = start(StarLineChartActivity.class, shadowOf(m).getNextStartedActivity());
        // Chart cells put the two parts of a result on separate lines. The first chart row is
        // expected to hold 13 cells in starChartCells.
        shows(a, "2026-12-10", "120\n3", "368\n7", "2026-12-12", "234\n9", "230\n5");
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) a.findViewById(R.id.starLineChartLayout)).getChildAt(0);
        assertEquals(13, ((ViewGroup) firstRow.findViewById(R.id.starChartCells)).getChildCount());
    }

    @Test
    public void galiDeshawarListsDelhiMarketsAndOpensTheirGames() throws Exception {
        PlayGaliDeshawarActivity a = shows(start(PlayGaliDeshawarActivity.class), "Gali Deshawar", "DESAWAR", "GALI", "95");
        // Row 1 is GALI. Its click passes marketId 12 and the market name on to
        // GameCategoriesActivity.
        row(a, R.id.recycleViewGaliDwshawar, 1).findViewById(R.id.game_list_linear_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameCategoriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("marketId"));
        assertEquals("GALI", next.getStringExtra("marketName"));
        a.findViewById(R.id.historyGaliDeshawar).performClick();
        assertEquals(GaliDeshawarBidHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Swipe-to-refresh reloads the markets and the rate from the server.
        StandIn.server().db().getAsJsonArray("delhi_rate").get(0).getAsJsonObject().addProperty("DelhiRate", "90");
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a swipe would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // The refresh reloads asynchronously, so the changed rate of 90 is awaited.
        StandIn.await(() -> ((TextView) a.findViewById(R.id.txt_delhirate)).getText().toString().equals("90"));
    }

    @Test
    public void galiRowsStillOpenAfterARefreshFindsNoMarkets() throws Exception {
        PlayGaliDeshawarActivity a = shows(start(PlayGaliDeshawarActivity.class), "DESAWAR", "GALI");
        // Replacing delhi_markets with an empty array makes the next refresh return no markets.
        StandIn.server().db().add("delhi_markets", new JsonArray());
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        StandIn.settle();
        // The row shown before the refresh must still open GALI. An empty answer therefore must
        // not leave the list's click handler without its market.
        row(a, R.id.recycleViewGaliDwshawar, 1).findViewById(R.id.game_list_linear_layout).performClick();
        assertEquals("GALI", shadowOf(a).getNextStartedActivity().getStringExtra("marketName"));
    }

    @Test
    public void marketChartFromAGaliRowShowsItsResults() {
        PlayGaliDeshawarActivity g = shows(start(PlayGaliDeshawarActivity.class), "DESAWAR");
        // The graph icon of row 0 sends a MarketId extra of 11, with a capital M. ChartActivity,
        // started from that intent, shows that market's results.
        row(g, R.id.recycleViewGaliDwshawar, 0).findViewById(R.id.img_graph).performClick();
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals("11", next.getStringExtra("MarketId"));
        shows(start(ChartActivity.class, next), "2026-12-10", "27", "2026-12-11", "63", "2026-12-12", "45");
    }

    @Test
    public void refusals() {
        // A closed star line market only says betting opens soon.
        StarLineMarketActivity m = markets();
        // Row 1 is the closed market. Clicking it gives only the toast and starts no activity.
        row(m, R.id.starLineMarketRecyclerView, 1).performClick();
        assertEquals("Betting Open Coming Soon Please Wait", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());

        // A bet over the wallet is refused before it reaches the server.
        StandIn.server().member("1").addProperty("member_wallet_balance", "20");
        // With the wallet set to 20, a 30-point bet is refused. The balance stays 20, the bets
        // array keeps its 4 entries and the success view stays hidden.
        ReplaceActivity a = betSingleDigit("30");
        assertEquals("Insufficient Amount Wallet", ShadowToast.getTextOfLatestToast());
        assertEquals("20", StandIn.server().balance("1"));
        assertEquals(4, StandIn.server().db().getAsJsonArray("bets").size());
        assertEquals(View.GONE, a.findViewById(R.id.successSingleDigiteBat).getVisibility());
    }
}
