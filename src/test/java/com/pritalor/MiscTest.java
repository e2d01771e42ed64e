package com.pritalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Activity.NotificationActivity;
import com.pritalor.Activity.ReplaceActivity;
import com.pritalor.Activity.RouletteTransactionHistoryActivity;
import com.pritalor.Chat.ChatActivity;
import com.pritalor.Connection.AppConfig;
import com.pritalor.NotificationManager.MyNotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Notifications, chat, invite, how to play, rate app, roulette and the notification manager. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    /**
     * Extras come as name-value pairs, so their count must be even. For example
     * start(ReplaceActivity.class, "typeId", "8") puts typeId=8. With an odd count, extras[i + 1]
     * runs past the array end.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup takes the activity through create, start and resume. The settle that follows lets
        // the requests fired during start-up answer before the caller reads any view.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /** Runs the screens' delayed page merge (loadMore waits 2.5 s). */
    private static void pageDelay() {
        // Advancing the main looper's clock by 2.6 s, 100 ms past the wait, runs the posted merge.
        // The settle after it picks up any request that the merge starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        StandIn.settle();
    }

    /** Opens a drawer destination of the home page, as its menu item does. */
    private static HomePageActivity openFromDrawer(int destination) {
        HomePageActivity home = start(HomePageActivity.class);
        // The nav controller is driven directly, so the drawer itself is never opened. The settle
        // after navigating lets the new destination's requests come back.
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(destination);
        StandIn.settle();
        return home;
    }

    @Test
    public void notificationsPageByLastIdUntilNoneRemain() {
        // Member 1 is expected to have 15 notifications, so the first page shows ten of them plus
        // the load row, 11 rows, starting from number 15.
        StandIn.login("1");
        NotificationActivity activity = start(NotificationActivity.class);
        pageDelay();
        RecyclerView list = activity.findViewById(R.id.list_notification);
        assertEquals("first page and the load row", 11, list.getAdapter().getItemCount());
        assertTrue(StandIn.text(activity).contains("Result update 15"));

        // Scrolling to the load row at index 10 asks for the next page. pageDelay then runs the
        // delayed merge, which leaves 10 + 5 = 15 rows and drops the load row because nothing
        // remains.
        list.scrollToPosition(10);
        StandIn.settle();
        pageDelay();
        assertEquals("second page, no load row", 15, list.getAdapter().getItemCount());
        list.scrollToPosition(14);
        StandIn.settle();
        // The trailing newline stops "Result update 1" from matching inside "Result update 15".
        assertTrue(StandIn.text(activity).contains("Result update 1\n"));
        assertTrue(!StandIn.text(activity).contains("Loading..."));
    }

    @Test
    public void notificationsPageAgainAfterAFailedPage() {
        StandIn.login("1");
        NotificationActivity activity = start(NotificationActivity.class);
        pageDelay();
        RecyclerView list = activity.findViewById(R.id.list_notification);
        // With the base URL redirected, the scroll to the load row makes the second-page request
        // fail.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        list.scrollToPosition(10);
        StandIn.settle();
        // After the URL is restored, scrolling away and back to the load row has to trigger a
        // fresh page request. The test asserts that the failed attempt does not block later
        // paging.
        AppConfig.BASE_URL = StandIn.server().baseUrl();
        list.scrollToPosition(0);
        StandIn.settle();
        list.scrollToPosition(10);
        StandIn.settle();
        pageDelay();
        assertEquals("second page after the failed one", 15, list.getAdapter().getItemCount());
    }

    @Test
    public void notificationPageShowsPlaceholderWhenNone() {
        // Member 2 has no notifications, so the placeholder layout shows and the list is hidden.
        StandIn.login("2");
        HomePageActivity home = openFromDrawer(R.id.nav_notification);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_default).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.list_notification).getVisibility());
    }

    @Test
    public void notificationPagingAfterAFailedPageAndWhenItsViewComesBack() {
        StandIn.login("1");
        HomePageActivity home = start(HomePageActivity.class);
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        // The first navigation happens while the URL fails, so the first page cannot load and the
        // placeholder is shown.
        AppConfig.BASE_URL = StandIn.server().baseUrl() + "down/";
        nav.navigate(R.id.nav_notification);
        StandIn.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_default).getVisibility());

        AppConfig.BASE_URL = StandIn.server().baseUrl();
        // Navigating again with the working URL loads the first page afresh.
        nav.navigate(R.id.nav_notification);
        pageDelay();
        RecyclerView list = home.findViewById(R.id.list_notification);
        // Three tries at the second page: a connection to port 1 on the local host, the failing
        // down/ path, then the working URL. Only the last adds rows, which gives 15.
        for (String url : new String[]{"http://127.0.0.1:1/", StandIn.server().baseUrl() + "down/", StandIn.server().baseUrl()}) {
            AppConfig.BASE_URL = url;
            list.scrollToPosition(0);
            StandIn.settle();
            list.scrollToPosition(10);
            StandIn.settle();
            pageDelay();
        }
        assertEquals("both pages, no load row", 15, list.getAdapter().getItemCount());

        // Back from the back stack, the page starts again from the first page.
        nav.navigate(R.id.nav_howToPlay);
        StandIn.settle();
        // The list is looked up again afterwards rather than reused, because the fragment's view
        // is rebuilt when it returns from the back stack.
        nav.popBackStack();
        StandIn.settle();
        pageDelay();
        list = home.findViewById(R.id.list_notification);
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(StandIn.text(home).contains("Result update 15"));
    }

    @Test
    public void notificationFailureAfterLeavingIsDropped() {
        StandIn.login("1");
        // The controller is kept so the activity can be torn down while the notification request
        // is still pending.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        StandIn.settle();
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        Navigation.findNavController(c.get(), R.id.nav_host_fragment).navigate(R.id.nav_notification);
        // Running the pending transactions creates the notification fragment, and so sends its
        // request, before the activity is destroyed.
        c.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().executePendingTransactions();
        // Destroying first and settling afterwards delivers the failure to a screen that is
        // already gone. The test passes as long as nothing throws.
        c.pause().stop().destroy();
        StandIn.settle();
    }

    @Test
    public void chatShowsMessagesAndSendsTypedOne() {
        StandIn.login("1");
        ChatActivity chat = start(ChatActivity.class);
        assertTrue(StandIn.text(chat).contains("How do I add points?"));
        EditText message = chat.findViewById(R.id.messageEditText);

        // Sending with the field empty only raises a toast, which can be read at once without a
        // settle.
        chat.findViewById(R.id.sendMessageButton).performClick();
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast());

        message.setText("When is the next result?");
        chat.findViewById(R.id.sendMessageButton).performClick();
        StandIn.settle();
        assertTrue(StandIn.text(chat).contains("When is the next result?"));
        assertEquals("", message.getText().toString());
        assertEquals(4, StandIn.server().db().getAsJsonArray("messages").size());
    }

    @Test
    public void inviteSharesTheReferLink() {
        StandIn.login("1");
        HomePageActivity home = openFromDrawer(R.id.nav_share);
        Intent share = null;
        // Drains every started intent and keeps the last ACTION_SEND one, so intents started
        // earlier by the home page cannot hide it.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            share = Intent.ACTION_SEND.equals(next.getAction()) ? next : share;
        }
        assertNotNull(share);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://pritalor.example/app"));

        // Visiting another destination and then home must not fire the share intent again. Every
        // intent queued meanwhile is drained and checked.
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        nav.navigate(R.id.nav_howToPlay);
        StandIn.settle();
        nav.navigate(R.id.nav_home);
        StandIn.settle();
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals("the share sheet opens only from its own screen", Intent.ACTION_SEND, next.getAction());
        }
    }

    @Test
    public void howToPlayShowsTheVideoLinkAndOpensIt() {
        StandIn.login("1");
        HomePageActivity home = openFromDrawer(R.id.nav_howToPlay);
        assertTrue(StandIn.text(home).contains("Pick a market, choose a game"));
        // Clicking the link starts an ACTION_VIEW intent whose data is the video address.
        home.findViewById(R.id.youtube_link).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/watch?v=pritalor", view.getDataString());
    }

    @Test
    public void rateAppOpensTheAppLinkOrSaysNoAppCan() {
        StandIn.login("1");
        // Opening this destination starts the view intent for HomePageActivity.appUrl straight
        // away, with no click.
        HomePageActivity home = openFromDrawer(R.id.nav_RateApp);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(HomePageActivity.appUrl, view.getDataString());

        // checkActivities(true) makes Robolectric refuse intents that no registered activity
        // resolves. The second visit therefore reaches the no-app branch and its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.nav_RateApp);
        StandIn.settle();
        assertEquals("You did'n have any app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rouletteShowsGamesAndWinningNumbersAndOpensHistory() {
        StandIn.login("1");
        // The typeId extra of 8 makes ReplaceActivity show the roulette games, the winning number
        // and the history button.
        ReplaceActivity roulette = start(ReplaceActivity.class, "typeId", "8");
        String shown = StandIn.text(roulette);
        assertTrue(shown.contains("06:00 PM - 06:15 PM"));
        assertTrue(shown.contains("32"));
        roulette.findViewById(R.id.rouletteHistory).performClick();
        assertEquals(RouletteTransactionHistoryActivity.class.getName(),
                shadowOf(roulette).getNextStartedActivity().getComponent().getClassName());

        // The history screen is started directly instead of from the captured intent. Member 1 is
        // expected to have a bet on number 17 for 50 points.
        RouletteTransactionHistoryActivity history = start(RouletteTransactionHistoryActivity.class);
        assertTrue(StandIn.text(history).contains("Number 17  Points 50"));

        // As member 2, who has no roulette history, the empty-list text shows instead.
        StandIn.login("2");
        history = start(RouletteTransactionHistoryActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.noListTextRulette).getVisibility());
    }

    @Test
    public void notificationManagerPostsOnItsChannelWithTheLauncherIcon() {
        Context context = RuntimeEnvironment.getApplication();
        // No member is stored here, because the helper needs only a Context. It is called with an
        // empty third argument and an intent back to the home page.
        new MyNotificationManager(context).sendNotification("Result", "KALYAN 123", "", new Intent(context, HomePageActivity.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("notify_001", posted.getChannelId());
        assertNotNull(posted.getLargeIcon());
    }
}
