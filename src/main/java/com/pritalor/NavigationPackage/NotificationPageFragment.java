/*
 * Shows the member's notifications as a list that pages in from the server as the user scrolls.
 * init resets paging to lastid "0", sets up the RecyclerView and scroll listener, then
 * getNotificationList fetches the first page for the CustomerDetails member id. Each success
 * stores the server's next lastid and remaining row count. loadMore then appends the page after a
 * delay, keeping a "load" placeholder row at the end while rows remain. Reaching that last row
 * while no request is pending fetches the next page. An empty first result or a failure shows the
 * default layout instead of the list.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pritalor.Activity.HomePageActivity;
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

public class NotificationPageFragment extends Fragment implements View.OnClickListener {
    private static final int SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR = 0;
    static DrawerLayout drawer;
    static NavigationView navigationView;
    static TextView headerMemberMobileNumber;
    static TextView walletAmountHeader;
    static TextView userNameHeader;
    private static AppBarConfiguration mAppBarConfiguration;
    public static HomePageActivity context;

    public static List<ProfileDetailsModal> list;

    static String memberId;
    public static String name = "";
    public static String mobile = "";
    public static String wallet_amt = "";
    public static String upi_id = "";
    public static String adminName = "";
    public static String marchant_code = "";
    public static String appUrl = "";
    public static String member_status = "";
    public static String appContent;

    public static TextView username;
    public static TextView wallet_balanceToolbar;

    public static TextView mobile_number;
    public static TextView wallet_amount;
    public static boolean isHomeFragment = true;
    View view;
    ImageView notification_icon;
    TextView toolbarTitle;
    static ProgressBar progressBar;

    RecyclerView list_notification;
    NotificationListAdapter notificationListAdapter;
    RelativeLayout layout_default;
    RelativeLayout wallet;
    List<NotificationListModel> notificationListModels = new ArrayList<>();
    LinearLayoutManager layoutManager;
    String lastid = "0";
    String remainingrows = "0";
    Handler handler = new Handler();
    /**
     * Blocks repeat requests while a page is pending. It is cleared in loadMore's delayed run, or
     * when a page fails.
     */
    boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_page, container, false);
        init();
        return view;
    }

    public void init() {
        finds();
        setToolbar();
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        // A view made again, back from the back stack, starts from the first page.
        lastid = "0";
        // The field list outlives the view, so it is emptied here; otherwise a recreated view
        // would show the old rows again before the first page arrives.
        notificationListModels.clear();
        setRecyclerview();
        addScrollerListener();
        getNotificationList();
    }

    public void finds() {
        list_notification = view.findViewById(R.id.list_notification);
        layout_default = view.findViewById(R.id.layout_default);
        progressBar = new ProgressBar(getActivity());
    }

    public void setToolbar() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
    }

    public void setRecyclerview() {
        // The adapter calls back into this fragment's onClick, which does nothing.
        notificationListAdapter = new NotificationListAdapter(getActivity(), this::onClick);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list_notification.setLayoutManager(layoutManager);
        list_notification.setAdapter(notificationListAdapter);
    }

    private void addScrollerListener() {
        list_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoading) {
                    // While rows remain, the last index is the "load" placeholder, so seeing it
                    // fully is the trigger. Example: a page of 10 items with remainingrows "25"
                    // leaves 11 rows, and index 10 becoming fully visible requests the next page.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == notificationListModels.size() - 1) {
                        try {
                            // A remainingrows value that does not parse as an integer throws and
                            // is caught here, which counts as no more pages.
                            if (Integer.parseInt(remainingrows) > 0) {
                                getNotificationList();
                                // Set after the call is queued; the callback runs later on the
                                // main thread, so the flag is up before any response is handled.
                                isLoading = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    public void getNotificationList() {
        // Only the first page shows the dialog; later pages rely on the placeholder row.
        if(notificationListModels.size()<=0) {
            progressBar.showDialog();
        }
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);

        // lastid "0" asks for the first page; later calls send the id that the previous response
        // returned.
        Call<DataResponse> call = api.getNotificationList(memberId, lastid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                try {
                    progressBar.hideDiaolg();
                } catch (Exception e) {

                }
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        layout_default.setVisibility(View.GONE);
                        list_notification.setVisibility(View.VISIBLE);
                        // This local shadows the field and holds only the new page; the else
                        // branches below test the field.
                        List<NotificationListModel> notificationListModels = response.body().getNotificationListModels();
                        lastid = response.body().getLastId();
                        remainingrows = response.body().getTotalRemainingrows();
                        loadMore(notificationListModels);
                    } else {
                        progressBar.hideDiaolg();
                        isLoading = false;
                        // A non-success status keeps any rows already shown; with none shown, the
                        // default layout replaces the list.
                        if (notificationListModels.size() <= 0) {
                            layout_default.setVisibility(View.VISIBLE);
                            list_notification.setVisibility(View.GONE);
                        }
                    }
                } else {
                    isLoading = false;
                    if (notificationListModels.size() <= 0) {
                        layout_default.setVisibility(View.VISIBLE);
                        list_notification.setVisibility(View.GONE);
                    }
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                isLoading = false;
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void loadMore(List<NotificationListModel> tempnotificationListModels) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last row is the placeholder added with the previous page, because a next
                // page is only fetched while rows remain. On the first page the list is empty and
                // nothing is removed.
                if (notificationListModels.size() > 0) {
                    notificationListModels.remove(notificationListModels.size() - 1);
                }
                for (NotificationListModel notificationListModel : tempnotificationListModels) {
                    notificationListModels.add(notificationListModel);
                }
                notificationListAdapter.setData(notificationListModels);
                try {
                    if (Integer.parseInt(remainingrows) > 0) {
                        // Added after setData; this row marks the end of the list while more rows
                        // remain on the server.
                        notificationListModels.add(new NotificationListModel("load"));
                    }
                } catch (Exception e) {

                }
                // Cleared only after the 2500 ms delay, so scrolling during the wait does not
                // request the same page again.
                isLoading = false;
                progressBar.hideDiaolg();
            }
        }, 2500);
    }

    @Override
    public void onClick(View v) {
    }

}
