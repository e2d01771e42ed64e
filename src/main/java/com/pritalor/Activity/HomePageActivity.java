/*
 * Main screen shown after login: it hosts the bottom-navigation fragments, the side drawer and the
 * toolbar, and keeps the current admin and member details in static fields. In onCreate it reads
 * the stored customer id, requests a Firebase messaging token asynchronously and posts it with
 * that id, then observes two LiveData streams from DataViewModel. Admin details fill the payment
 * and app fields and show the welcome dialog once per process. Profile details rebuild the drawer
 * header and choose the full or pending drawer menu from the member status, then reset the screen
 * to HomeFragment. Back press and logout both confirm through dialogs before leaving.
 */
package com.pritalor.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.Mvvm.FetchDataRepository;
import com.pritalor.NavigationPackage.AddFundsFragment;
import com.pritalor.NavigationPackage.BidHistoryFragment;
import com.pritalor.NavigationPackage.HomeFragment;
import com.pritalor.NavigationPackage.TransectionHistory;
import com.pritalor.NavigationPackage.WithdrawPointsFragment;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The static helpers below read the static fields and the static context, so they only work after
 * onCreate has assigned context.
 */
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before mutablelivedata runs, because the ViewModel lookup, the
     * observers, showDialog and both drawer setups all use it as their Activity.
     */
    public static HomePageActivity context;
    public static DataViewModel mainViewModel;
    public static TextView wallet_amount, wallet_balanceToolbar, username, mobile_number;
    /**
     * Replaced by each non-empty admin list the observer receives; only element 0 is ever read.
     */
    public static List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();
    /**
     * Copied from the first profile entry each time profile details arrive.
     */
    public static String transferstatus = "";
    static TextView headerMemberMobileNumber;
    static TextView walletAmountHeader;
    static TextView userNameHeader;
    static ProgressBar progressBar;
    /**
     * Static so the close button's listener can dismiss it; each showDialog call replaces it with
     * a new Dialog.
     */
    public static Dialog dialog;
    /**
     * Welcome text as HTML, filled from the first admin entry just before showDialog can run;
     * empty until admin details arrive.
     */
    public static String str_weldesc = "";
    public static String str_weltitle = "";
    public static String appContent;
    /**
     * Local copy of the View flag so onCreate can OR it with the light status bar flag.
     */
    private static final int SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    public static String name = "";
    public static String mobile = "";
    public static String wallet_amt = "";
    public static String upi_id = "";
    public static String adminName = "";
    public static String marchant_code = "";
    public static String appUrl = "";
    TextView toolbarTitle;
    /**
     * "Active" selects the full drawer menu and any other non-null value the pending one;
     * "pending" (any case) also hides the wallet amount in the header.
     */
    public static String member_status = "";
    /**
     * Built by setApprovedmembernavigation or setpendingmembernavigation, so it stays null until
     * the first profile emission, and onSupportNavigateUp reads whichever was built last.
     */
    private static AppBarConfiguration mAppBarConfiguration;
    static DrawerLayout drawer;
    static NavigationView navigationView;
    private static final int RC_APP_UPDATE = 100;
    private BottomNavigationView bottomNavigationView;
    ImageView notification_icon, chat_icon;
    TextView titleMarquee;
    /**
     * Every assignment in this class sets it to true; onBackPressed reads false as "another screen
     * is showing" and swaps HomeFragment back in instead of offering to exit.
     */
    public static boolean isHomeFragment = true;
    public static List<ProfileDetailsModal> list;
    /**
     * Read from "CustomerDetails" in onCreate before the token request starts, so insertToken can
     * send it; empty string when no id is stored.
     */
    static String memberId;

    /**
     * token is filled only by the successful Firebase completion callback.
     */
    String referstatus,referid,token;
    RelativeLayout wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // only for lollipop and newer versions
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Must run before generateToken because insertToken sends memberId along with the token.
        SharedPreferences sharedPre =getSharedPreferences("CustomerDetails",MODE_PRIVATE);
        memberId =sharedPre.getString("CustomerId","");

        progressBar = new ProgressBar(HomePageActivity.this);
        // Asynchronous: the token arrives later in a callback, so the lines below run first.
        generateToken();
        // Must come before mutablelivedata, which passes context to ViewModelProviders and to
        // observe.
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleMarquee = toolbar.findViewById(R.id.titleMarquee);
        // A TextView only scrolls a MARQUEE ellipsis while it is selected, so this keeps the title
        // moving.
        titleMarquee.setSelected(true);
        titleMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notification_icon = toolbar.findViewById(R.id.notification_icon);
        notification_icon.setOnClickListener(this);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list leaves drawer icons in their own drawable colors instead of tinting
        // them.
        navigationView.setItemIconTintList(null);
        //====mutablelivedata========//
        mutablelivedata();

        //======initializing bottom navbar========//
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Each tap creates a fresh fragment for the tapped id; an unknown id leaves
        // selectedFragment null and skips the swap, yet true is still returned so the item shows
        // as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.nav_winning:
                        selectedFragment = new WithdrawPointsFragment();
                        break;
                    case R.id.nav_home:
                        selectedFragment = new HomeFragment();
                        break;
                    case R.id.nav_walletadd:
                        selectedFragment = new AddFundsFragment();
                        break;
                    case R.id.nav_bids:
                        selectedFragment = new BidHistoryFragment();
                        break;
                    case R.id.nav_wallet:
                        selectedFragment = new TransectionHistory();
                        break;
                }
                if (selectedFragment != null) {
                    replaceFragment(selectedFragment);
                }
                return true;
            }
        });
        // On a fresh start, selecting nav_home fires the listener above and loads HomeFragment;
        // after recreation the fragment manager restores the previous fragment, so this is
        // skipped.
        if (savedInstanceState == null) {
            bottomNavigationView.setSelectedItemId(R.id.nav_home);
        }
    }
    /**
     * Replaces whatever is in nav_host_fragment and pushes an unnamed back stack entry, so each
     * bottom-nav tap adds one entry.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void generateToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {

                        // On failure no token is stored and insertToken is never called, so the
                        // server gets nothing for this launch.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        token = task.getResult();
                        insertToken();

                    }
                });
    }

    /**
     * Sends memberId and the current token through the Retrofit ApiConfig; memberId may be the
     * empty string when no customer id was saved.
     */
    private void insertToken() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.sendNotificationDetails(memberId, token);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status.equalsIgnoreCase("success")) {

                    } else {

                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Only a transport failure reaches the user; any HTTP response, whatever its
                // status, is not shown.
                Toast.makeText(HomePageActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Uses the static context, so it must run after onCreate; the window is fixed at 1000 by 1000
     * pixels, and both texts are parsed as HTML from the static welcome strings.
     */
    public static void showDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.offer_information);
        dialog.getWindow().setLayout(1000, 1000);
        dialog.show();
        // Lookups happen after setContentView, so the views exist even though the dialog is
        // already showing.
        TextView txt_Desc = dialog.findViewById(R.id.txt_Desc);
        TextView txt_weltitle = dialog.findViewById(R.id.txt_weltitle);
        txt_Desc.setText(Html.fromHtml(str_weldesc));
        txt_weltitle.setText(Html.fromHtml(str_weltitle));

        ImageView btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Swaps in the full drawer menu and rebinds the action bar and drawer to the NavController of
     * nav_host_fragment; the listed ids count as top-level, so on them the toolbar shows the
     * drawer icon rather than an up arrow.
     */
    public static void setApprovedmembernavigation() {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,
                R.id.nav_manageBank,
                R.id.nav_managePayment,
                R.id.nav_addFunds,
                R.id.nav_wallet_history,
                R.id.nav_transferFunds,
                R.id.nav_withdrawFunds,
                R.id.nav_changePassword,
                R.id.nav_bidHistory,
                R.id.nav_gameRate,
                R.id.nav_howToPlay,
                R.id.nav_contactUs,
                R.id.nav_share,
                R.id.nav_RateApp,
                R.id.nav_logout,
                R.id.nav_winning_history,
                R.id.nav_notification)
                .setDrawerLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(context, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    /**
     * Same wiring as setApprovedmembernavigation but with the pending menu and a shorter set of
     * top-level destinations.
     */
    public static void setpendingmembernavigation() {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer_pending);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,
                R.id.nav_changePassword,
                R.id.nav_gameRate,
                R.id.nav_howToPlay,
                R.id.nav_contactUs,
                R.id.nav_share,
                R.id.nav_RateApp,
                R.id.nav_logout)
                .setDrawerLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(context, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    /**
     * Gets the DataViewModel scoped to context and registers two observers tied to its lifecycle;
     * this is the only place the static admin and profile fields are filled in this class.
     */
    public static void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(context).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(context, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels1) {
                // Null or empty lists are ignored, so the static fields keep their previous
                // values.
                if (adminDetaisModels1 != null) {
                    if (adminDetaisModels1.size() > 0) {

                        adminDetaisModels = adminDetaisModels1;
                        // The mobile number goes to "AppData" and the WhatsApp number to the
                        // separate "AppData1" file; readers must open the matching file name.
                        SharedPreferences sharef = context.getSharedPreferences("AppData", MODE_PRIVATE);
                        //Adding contents with key-value pair to Shared Preference
                        SharedPreferences.Editor myEdit = sharef.edit();
                        myEdit.putString("mobileNumber", adminDetaisModels.get(0).getMobile());
                        myEdit.apply();

                        SharedPreferences sharef1 = context.getSharedPreferences("AppData1", MODE_PRIVATE);
                        //Adding contents with key-value pair to Shared Preference
                        SharedPreferences.Editor myEdit1 = sharef1.edit();
                        myEdit1.putString("whatesappNumber", adminDetaisModels.get(0).getWhatsappNumber());
                        myEdit1.apply();

                        adminName = adminDetaisModels.get(0).getName();
                        upi_id = adminDetaisModels.get(0).getUpi_id();
                        marchant_code = adminDetaisModels.get(0).getMarchant_conde();
                        appUrl = adminDetaisModels.get(0).getApp_url();
                        appContent = adminDetaisModels.get(0).getApp_content();
                        str_weldesc = adminDetaisModels.get(0).getWelcome_description();
                        str_weltitle = adminDetaisModels.get(0).getWelcome_title();
                        // Set once per process, showing the welcome dialog; nothing here resets it.
                        if (!PreConstants.isfirstopened) {
                            PreConstants.isfirstopened = true;
                            showDialog();
                        }

                    }

                }
            }
        });

        // Runs on every profile emission, so the header, menu and shown fragment are rebuilt each
        // time the data changes.
        mainViewModel.profileDetails().observe(context, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        list = profileDetailsModals;
                        ProfileDetailsModal data = list.get(0);
                        name = data.getMember_name();
                        mobile = data.getMember_mobile();
                        wallet_amt = data.getMember_wallet_balance();
                        // Pushes the balance into the repository's shared LiveData so anything
                        // observing it sees the new value.
                        FetchDataRepository.walletbalance.setValue(wallet_amt);
                        member_status = data.getMemberStatus();

                        // Removing the current first header before inflating keeps one header;
                        // without it, each emission would add another.
                        navigationView.removeHeaderView(navigationView.getHeaderView(0));
                        View headerView = navigationView.inflateHeaderView(R.layout.navigation_view_header);
                        walletAmountHeader = headerView.findViewById(R.id.walletAmountHeader);
                        headerMemberMobileNumber = headerView.findViewById(R.id.headerMemberMobileNumber);
                        userNameHeader = headerView.findViewById(R.id.userNameHeader);

                        SharedPreferences sharedPre = context.getSharedPreferences("CustomerDetails",MODE_PRIVATE);
                        //Adding contents with key-value pair to Shared Preference
                        SharedPreferences.Editor myEdit =  sharedPre.edit();
                        myEdit.putString("CustomerStatus",member_status);
                        // commit writes synchronously, unlike apply used elsewhere, so
                        // CustomerStatus is on disk before this continues.
                        myEdit.commit();
                        // Calling equalsIgnoreCase on the literal keeps a null status from
                        // throwing; null lands in the visible branch.
                        if("pending".equalsIgnoreCase(member_status)){
                            walletAmountHeader.setVisibility(View.GONE);
                        }else{
                            walletAmountHeader.setVisibility(View.VISIBLE);
                            walletAmountHeader.setText("₹ "+wallet_amt);
                        }

                        headerMemberMobileNumber.setText("Mobile: "+mobile);
                        userNameHeader.setText(name);
                        transferstatus = profileDetailsModals.get(0).getMember_transferstatus();
                        // With a null status neither menu is set up and the logout listener is not
                        // attached.
                        if (member_status != null) {
                            if (member_status.equalsIgnoreCase("Active")) {
                                setApprovedmembernavigation();
                                navigationView.setVisibility(View.VISIBLE);
                            } else {
                                // For any non-Active status the pending menu is still inflated and
                                // wired, but the drawer view itself is hidden.
                                navigationView.setVisibility(View.GONE);
                                setpendingmembernavigation();
                            }
                            // Both menus contain nav_logout; clearing and re-inflating the menu
                            // drops earlier listeners, so this is re-attached after each setup,
                            // and returning true stops NavigationUI from treating the tap as
                            // navigation.
                            navigationView.getMenu().findItem(R.id.nav_logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    context.logout();
                                    return true;
                                }
                            });
                        }
                        isHomeFragment = true;
                        member_status = data.getMemberStatus();
                        // Each profile emission resets the content to a new HomeFragment and
                        // pushes a "fragBack" back stack entry.
                        Fragment someFragment = new HomeFragment();
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, someFragment)
                                .addToBackStack("fragBack").commit();
                        isHomeFragment = true;

                    }

                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Uses the configuration from the last drawer setup, so up navigation follows the current
        // member status.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's notification icon is registered with this listener, in onCreate.
        switch (v.getId()) {
            case R.id.notification_icon:
                startActivity(new Intent(HomePageActivity.this, NotificationActivity.class));
                break;
        }
    }

    /**
     * Shows a long toast with a white background, black unshadowed text and a size read from the
     * text_size string resource, which must hold an integer or parseInt throws.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        View view = toast.getView();
        view.setBackgroundColor(Color.WHITE);
        TextView text = view.findViewById(android.R.id.message);
        text.setShadowLayer(0, 0, 0, 0);
        text.setTextColor(Color.BLACK);
        text.setTextSize(Integer.parseInt(getResources().getString(R.string.text_size)));
        toast.show();
    }

    /**
     * Asks for confirmation; the positive button clears the whole "CustomerDetails" file,
     * including CustomerId and CustomerStatus, opens LoginActivity and finishes every activity in
     * this task.
     */
    public void logout() {
        @SuppressLint("ResourceAsColor") AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage("Are you sure you want logout in this application");
        alert.setTitle("Logout");
        alert.setIcon(R.drawable.logout);
        alert.setCancelable(false);
        int color = Color.parseColor("#454545");
        alert.setPositiveButton("Yas", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences sharedPre = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = sharedPre.edit();
                myEdit.clear();
                myEdit.apply();
                Intent loginIntent = new Intent(HomePageActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                finishAffinity();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }


    @Override
    public void onBackPressed() {
        // When another screen is flagged as showing, back swaps HomeFragment in and pushes a back
        // stack entry instead of popping.
        if(!isHomeFragment){
            isHomeFragment = true;
            Fragment someFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, someFragment)
                    .addToBackStack("fragBack").commit();

        }else{
            // On the home screen, back asks whether to leave; the dialog can be cancelled by
            // tapping outside it.
            AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
            builder.setCancelable(true);
            builder.setMessage("Are you sure you want exist in App");
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.warning_icon);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    // Confirming starts the launcher home screen in a new task, then
                    // finishAffinity closes this task's activities.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finishAffinity();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }
}
