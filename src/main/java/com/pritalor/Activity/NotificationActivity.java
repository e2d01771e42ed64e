/*
 * Shows the signed-in member's notifications in a RecyclerView, loading them page by page. The
 * member id comes from the "CustomerDetails" preferences written at login. Each request sends it
 * together with lastid, which starts at "0" and is then replaced by the id the server returns.
 * When the last item is fully visible and the server reported remaining rows, the scroll listener
 * requests the next page, and isLoading blocks further requests until that page is handled. Pages
 * are appended after a 2.5 s delay with a "load" item at the end while more rows remain, and an
 * empty first response swaps the list for a default layout.
 */
package com.pritalor.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pritalor.AdapterClasses.NotificationListAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.NotificationListModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {
    static DrawerLayout drawer;
    private static AppBarConfiguration mAppBarConfiguration;
    static TextView userNameHeader;
    static TextView headerMemberMobileNumber;
    static TextView walletAmountHeader;
    public static TextView username, wallet_amount;
    public static TextView mobile_number, wallet_balanceToolbar;
    public static String name = "", mobile = "", wallet_amt = "";
    public static String upi_id = "", adminName = "";
    public static String marchant_code = "";
    public static String appUrl = "";
    public static String member_status = "";
    public static String appContent;
    static NavigationView navigationView;
    private static final int SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR = 0;
    public static HomePageActivity context;
    static ProgressBar progressBar;
    /**
     * Read from preferences in init; an empty string if no login has been saved.
     */
    static String memberId;
    public static List<ProfileDetailsModal> list;
    public static boolean isHomeFragment = true;

    RecyclerView list_notification;
    NotificationListAdapter notificationListAdapter;
    LinearLayoutManager layoutManager;
    RelativeLayout layout_default;
    Handler handler = new Handler();
    /**
     * True from a scroll-triggered request until its page is appended or the request fails, so
     * repeated scroll events do not start parallel requests.
     */
    boolean isLoading = false;

    RelativeLayout wallet;
    TextView toolbarTitle;
    ImageView notification_icon;
    /**
     * All loaded items, passed to the adapter through setData; while more rows remain, its last
     * element is the "load" placeholder.
     */
    List<NotificationListModel> notificationListModels = new ArrayList<>();
    /**
     * Paging cursor sent with each request; "0" asks for the first page and each success replaces
     * it with the server's last id.
     */
    String lastid = "0";
    /**
     * Kept as a string and parsed on use; anything that does not parse to a positive number stops
     * further paging.
     */
    String remainingrows = "0";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);


        init();


    }

    public void init() {
        finds();
        setToolbar();
        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        setRecyclerview();
        addScrollerListener();

        // The first page is requested right away, with lastid still "0".
        getNotificationList();
    }

    public void finds() {
        list_notification = findViewById(R.id.list_notification);
        layout_default = findViewById(R.id.layout_default);

        progressBar = new ProgressBar(this);
    }

    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        wallet = toolbar.findViewById(R.id.wallet);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(getString(R.string.notification));
        // The wallet area of the shared toolbar layout is hidden on this screen.
        wallet.setVisibility(View.GONE);



    }

    public void setRecyclerview() {
        // onClick is empty, so clicks forwarded by the adapter have no effect here.
        notificationListAdapter = new NotificationListAdapter(this, this::onClick);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        list_notification.setLayoutManager(layoutManager);
        list_notification.setAdapter(notificationListAdapter);
    }

    private void addScrollerListener() {
        list_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last fully visible position equals the last index, for example
                // position 19 in a list of 20 items including the placeholder.
                if (!isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == notificationListModels.size() - 1) {
                    try {
                        // A non-numeric count throws and is swallowed by the catch, so no request
                        // is made.
                        if (Integer.parseInt(remainingrows) > 0) {
                            getNotificationList();
                            // enqueue returns at once and callbacks arrive later on the main
                            // thread, so setting the flag after the call still takes effect before
                            // any response is handled.
                            isLoading = true;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    // API call for notification
    public void getNotificationList() {
        // The blocking dialog appears only for the first page; later pages rely on the trailing
        // placeholder item instead.
        if (notificationListModels.size() <= 0) {
            progressBar.showDialog();
        }

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getNotificationList(memberId, lastid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                try{
                    progressBar.hideDiaolg();
                }catch (Exception e){}

                if (response.isSuccessful()) {
                    // A non-success status ends paging, and the default layout replaces the list
                    // only if nothing has been loaded yet.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        layout_default.setVisibility(View.GONE);
                        list_notification.setVisibility(View.VISIBLE);

                        // This local list holds only the new page; the field with the same name
                        // keeps everything loaded so far.
                        List<NotificationListModel> notificationListModels = response.body().getNotificationListModels();
                        // The cursor and remaining count are updated before loadMore, so the next
                        // scroll-triggered request uses the new lastid.
                        lastid = response.body().getLastId();
                        remainingrows = response.body().getTotalRemainingrows();
                        loadMore(notificationListModels);
                    } else {
                        progressBar.hideDiaolg();
                        isLoading = false;
                        if (notificationListModels.size() <= 0) {
                            layout_default.setVisibility(View.VISIBLE);
                            list_notification.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An unsuccessful HTTP code only clears isLoading, so a later scroll can
                    // request the same page again.
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                isLoading = false;
                Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    // setting notification data into adapter
    private void loadMore(List<NotificationListModel> tempnotificationListModels) {
        // Runs on the main-thread handler 2500 ms later, and isLoading stays true until then, so
        // scrolling in the meantime does not start another fetch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // drop the trailing "load" placeholder before appending the new page
                if (notificationListModels.size() > 0) {
                    notificationListModels.remove(notificationListModels.size() - 1);
                }
                for (NotificationListModel notificationListModel : tempnotificationListModels) {
                    notificationListModels.add(notificationListModel);
                }

                notificationListAdapter.setData(notificationListModels);
                try {
                    // The placeholder is added only while the count parses to a positive number;
                    // "0" adds none, and the scroll listener then stops requesting.
                    if (Integer.parseInt(remainingrows) > 0) {
                        notificationListModels.add(new NotificationListModel("load"));
                    }
                } catch (Exception e) {
                }
                isLoading = false;
                progressBar.hideDiaolg();
            }
        }, 2500);
    }
}
