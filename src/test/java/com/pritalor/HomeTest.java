/*
 * Drives the home screen in Robolectric against the data that StandIn serves, checking what the
 * signed-in member sees and where each tap leads. Each test logs a member in through home(), which
 * builds HomePageActivity and returns once the drawer header exists. The tests then read views,
 * static fields such as HomeFragment.marketListRecycler and HomeFragment.view, and the rows the
 * server stored. markets() and row() turn the market list into clickable rows. next() pops the
 * intent that an activity started, so a null result proves a tap started nothing. Member "1" is
 * the active member and member "2" the pending one.
 */
package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pritalor.Activity.GameCategoriesActivity;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Activity.LoginActivity;
import com.pritalor.Activity.StarLineRateActivity;
import com.pritalor.Mvvm.FetchDataRepository;
import com.pritalor.NavigationPackage.BidHistoryFragment;
import com.pritalor.NavigationPackage.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Tests change the server data by removing a member field, adding an admin array or
        // storing tokens, so reset is called before each test.
        StandIn.reset();
    }

    /** Logs the member in, opens the home page and waits until its profile has been shown. */
    private static HomePageActivity home(String memberId) {
        StandIn.login(memberId);
        // setup() runs create, start and resume, so the home fragment and its requests are already
        // under way when this returns.
        HomePageActivity a = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Per the method's comment, the header appears once the profile has been shown, so tests
        // never read an empty drawer.
        StandIn.await(() -> nav.getHeaderCount() > 0);
        // The extra settle after the wait lets later views, such as the welcome dialog, appear
        // before tests read ShadowDialog.getLatestDialog().
        StandIn.settle();
        return a;
    }

    /** The market rows once the list has come through the Room cache. */
    private static RecyclerView markets() {
        // The count reaches 3 only once the list has arrived. The tests below use the rows as
        // KALYAN at 0, a market closed for today at 1 and a market whose betting is closed at 2.
        StandIn.await(() -> HomeFragment.marketListRecycler.getAdapter().getItemCount() == 3);
        RecyclerView list = HomeFragment.marketListRecycler;
        // The list is measured at 1080 pixels wide with unbounded height and then laid out at that
        // height. This binds a holder for each row; without it, findViewHolderForAdapterPosition
        // can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the position has no bound holder, so call it only on a
        // list that markets() has laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent next(Activity a) {
        // Robolectric hands back each started intent once and then null. A later call therefore
        // sees only newer starts, and assertNull(next(a)) proves a tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void activeMemberHomePage() {
        HomePageActivity a = home("1");
        NavigationView nav = a.findViewById(R.id.nav_view);
        // StandIn.text gathers the header's text into one string so several fields can be checked
        // at once. The same string is the assertion message, showing what was there if the check
        // fails.
        String header = StandIn.text(nav.getHeaderView(0));
        assertTrue(header, header.contains("Ravi Kumar") && header.contains("Mobile: 9876543210")
                && header.contains("₹ 5000"));
        // The drawer stays visible for an active member, whereas pendingMemberHomePageAndTile
        // expects GONE for the pending one.
        assertTrue(nav.getVisibility() != View.GONE);
        assertNotNull(nav.getMenu().findItem(R.id.nav_manageBank));

        // The welcome dialog is the latest one because home() settled after the profile came in.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to Pritalor", ((TextView) welcome.findViewById(R.id.txt_weltitle)).getText().toString());
        welcome.findViewById(R.id.btn_close).performClick();
        // The first notification_tokens row is read after the close click. It must carry member
        // "1" and the token that FirebaseMessaging hands the app.
        JsonElement token = StandIn.server().db().getAsJsonArray("notification_tokens").get(0);
        assertEquals("1", token.getAsJsonObject().get("member_id").getAsString());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(),
                token.getAsJsonObject().get("token").getAsString());

        // A drawer screen of the graph, a drawer activity, and a bottom navigation tab.
        nav.getMenu().performIdentifierAction(R.id.nav_changePassword, 0);
        // settle runs the queued drawer navigation before the current destination is read.
        StandIn.settle();
        assertEquals(R.id.nav_changePassword,
                Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId());
        nav.getMenu().performIdentifierAction(R.id.nav_gameRate, 0);
        // Game rate starts its own activity instead of a graph destination, so it is checked
        // through the started intent.
        assertEquals(StarLineRateActivity.class.getName(), next(a).getComponent().getClassName());
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_bids);
        // settle commits the tab's fragment before findFragmentById looks in the host.
        StandIn.settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof BidHistoryFragment);
    }

    @Test
    public void profileWithoutStatusStillShowsTheMember() {
        // With member_status gone from the profile answer, the header must still show the name and
        // the balance.
        StandIn.server().member("1").remove("member_status");
        HomePageActivity a = home("1");
        // The test waits for the name itself rather than checking at once, so it waits past the
        // moment the header appears.
        StandIn.await(() -> StandIn.text(((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0)).contains("Ravi Kumar"));
        assertTrue(StandIn.text(((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0)).contains("₹ 5000"));
    }

    @Test
    public void logoutAsksClearsMemberAndReturnsToLogin() {
        HomePageActivity a = home("1");
        NavigationView nav = a.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The logout item opens a confirmation AlertDialog instead of logging out at once; the
        // positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        // A null CustomerId in CustomerDetails is how the test tells that the member was cleared.
        assertNull(a.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", null));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // isFinishing shows that the home page closed itself after starting the login screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void pendingMemberHomePageAndTile() {
        HomePageActivity a = home("2");
        NavigationView nav = a.findViewById(R.id.nav_view);
        String header = StandIn.text(nav.getHeaderView(0));
        assertTrue(header, header.contains("Suresh Patel") && header.contains("Mobile: 9876543211"));
        // No ₹ anywhere means the pending member's header shows no wallet balance.
        assertFalse(header, header.contains("₹"));
        // The whole drawer view is GONE for the pending member. Its menu still keeps change
        // password but drops manage bank.
        assertEquals(View.GONE, nav.getVisibility());
        assertNull(nav.getMenu().findItem(R.id.nav_manageBank));
        assertNotNull(nav.getMenu().findItem(R.id.nav_changePassword));

        String pending = "Your account is pending. Please contact admin to activate it.";
        // HomeFragment.view is a static reference to the fragment's root, read directly here.
        assertEquals(pending, ((TextView) HomeFragment.view.findViewById(R.id.txt_hometitle2)).getText().toString());
        assertEquals(View.GONE, HomeFragment.view.findViewById(R.id.layoutAddFund).getVisibility());
        // The star line tile is refused for a pending member: a Toast repeats the pending text and
        // next() stays null.
        HomeFragment.view.findViewById(R.id.startLineLayout).performClick();
        assertEquals(pending, ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void marketListAndOpenMarket() {
        HomePageActivity a = home("1");
        RecyclerView list = markets();
        // All row text sits in one string: for example KALYAN with 128-1, its open time 03:45 PM
        // and its running state, then MILAN DAY and a row showing Betting Closed.
        String rows = StandIn.text(list);
        assertTrue(rows, rows.contains("KALYAN") && rows.contains("128-1") && rows.contains("Open: 03:45 PM")
                && rows.contains("Betting is Running") && rows.contains("MILAN DAY") && rows.contains("Betting Closed"));

        // Clicking row 0 hands GameCategoriesActivity the market's id, name and status, plus its
        // bet limits, all as string extras.
        row(list, 0, R.id.game_list_linear_layout).performClick();
        Intent open = next(a);
        assertEquals(GameCategoriesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("marketId"));
        assertEquals("KALYAN", open.getStringExtra("marketName"));
        assertEquals("Active", open.getStringExtra("marketStatus"));
        assertEquals("10", open.getStringExtra("minBet"));
        assertEquals("10000", open.getStringExtra("maxBet"));

        row(list, 0, R.id.img_graph).performClick();
        // The graph dialog is shown through the main looper, so the looper is idled before the
        // latest dialog's decor view is read.
        shadowOf(Looper.getMainLooper()).idle();
        String times = StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(times, times.contains("Open Bid Time") && times.contains("03:45 PM") && times.contains("05:45 PM"));
    }

    @Test
    public void marketRowsBeforeAdminDetailsAndObserversGoWithTheView() {
        // An empty admin array leaves no admin limits. minBet and maxBet then come from the market
        // itself: 10 and 10000 for row 0, and 10000 for row 1 as well.
        StandIn.server().db().add("admin", new JsonArray());
        HomePageActivity a = home("1");
        RecyclerView list = markets();
        // Without the admin limits, a market opens with its own.
        row(list, 0, R.id.game_list_linear_layout).performClick();
        Intent open = next(a);
        assertEquals("10", open.getStringExtra("minBet"));
        assertEquals("10000", open.getStringExtra("maxBet"));
        row(list, 1, R.id.game_list_linear_layout).performClick();
        assertEquals("10000", next(a).getStringExtra("maxBet"));

        row(list, 0, R.id.img_graph).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String times = StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The exact newline order checks that each label is directly followed by its own time.
        assertTrue(times, times.contains("Open Result Time\n03:45 PM\nClose Result Time\n05:45 PM"));

        // Leaving the home screens, of the drawer and of the tabs, takes their observers away.
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_changePassword, 0);
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_bids);
        StandIn.settle();
        // The drawer screen and the bids tab both replace the home fragment. marketlistmodel must
        // have no observers left afterwards, showing the home screens removed theirs along with
        // their views.
        assertFalse(FetchDataRepository.marketlistmodel.hasObservers());
    }

    @Test
    public void closedMarkets() {
        HomePageActivity a = home("1");
        RecyclerView list = markets();
        // Closed for today still opens the categories, with its status.
        row(list, 1, R.id.game_list_linear_layout).performClick();
        // Row 1 is closed for today yet still opens GameCategoriesActivity, passing status "Close"
        // on.
        assertEquals("Close", next(a).getStringExtra("marketStatus"));
        // Betting closed: the row shakes, the phone vibrates and a Toast says so.
        row(list, 2, R.id.game_list_linear_layout).performClick();
        assertEquals("Batting Closed", ShadowToast.getTextOfLatestToast());
        // A non-null animation on row 2's item view is the shake.
        assertNotNull(list.findViewHolderForAdapterPosition(2).itemView.getAnimation());
        assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The betting-closed row starts no activity.
        assertNull(next(a));
    }
}
