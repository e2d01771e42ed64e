/*
 * Builds the home screen. It reads the customer id and status from the "CustomerDetails"
 * preferences, finds the views in init and shows marketList through a MarketListAdapter. It then
 * registers LiveData observers that copy payment details, admin details, the market list and the
 * wallet balance into mostly static fields and views. Network market lists are written to Room,
 * and the Room observer in init passes the stored list to the adapter. onClick routes taps by view
 * id, with market rows carrying their list position as a tag. init must run before
 * mutablelivedata, which uses the view model that init creates.
 */
package com.pritalor.NavigationPackage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.romainpiel.shimmer.ShimmerTextView;
import com.pritalor.Activity.GameCategoriesActivity;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Activity.PlayGaliDeshawarActivity;
import com.pritalor.Activity.StarLineMarketActivity;
import com.pritalor.Activity.WalletPageActivity;
import com.pritalor.AdapterClasses.MarketListAdapter;
import com.pritalor.Chat.ChatActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.BannerModel;
import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.PaymentDetailsModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.ReferDetailModel;
import com.pritalor.Models.TabGameList;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.Mvvm.FetchDataRepository;
import com.pritalor.R;
import com.pritalor.RoomDatabase.MarketDetailsListTable;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as both the fragment and the click listener, so market rows and home buttons all report to
 * onClick.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    LinearLayout layoutInfo;
    RelativeLayout layoutAddFund;
    public static TextView btnAddPoint;
    /**
     * Static, so these views belong to whichever instance inflated its layout last, and other
     * classes can reach them.
     */
    public static TextView timer, txtWalletBalance, dailNumber, paddingUserTextView, txt_hometitle2, chatWhatsappNumber;
    public static Context context;
    public static RecyclerView marketListRecycler;
    public static LinearLayoutManager llm;
    public static LinearLayout galideshwar, front_market, roulatteGame, startLineLayout, dailPhoneNumberLinearLayout, linear_layoutWhatsapp;
    public static MarketListAdapter adapter;
    public static String mobileNum, whatsappNumber;
    public static CountDownTimer countDownTimer;
    public static ProgressBar progressBar;
    public static View view;
    /**
     * onClick indexes this list with the tapped row's position tag, so row positions must refer to
     * the list held here.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();
    public static View.OnClickListener onClickListener;
    public static int count = 30;
    public static int position;
    /**
     * Set from the tapped row on each market click, just before they are passed on as intent
     * extras.
     */
    public static String marketId,memberId,marketName,memberStatus,marketStatus;
    public static ShimmerTextView txt_hometitle1;
    public static List<PaymentDetailsModel> paymentDetailsList = new ArrayList<>();
    public static  List<TabGameList> list = new ArrayList<>();
    FloatingActionButton fab;
    public static String titleString;
    public static String subTitleString;
    SwipeRefreshLayout homePageSwipe;
    public static RoomViewModel noteViewModel;
    DataViewModel mainViewModel;
    public static String bankNameString;
    public static String branchAddressString;
    public static String googlePayNumString;
    public static String paytmNumberString;
    public static String phonePeNumString;
    public static String accountNumberString;
    public static String status;
    public static String ifscCodeString;
    public static String accountHolderNameString;
    /**
     * setSliderimages appends three banner drawables here on each init.
     */
    public List<BannerModel> imageModelArrayList = new ArrayList<>();
    /**
     * Starts empty. The admin details observer replaces it, and only with a non-empty list.
     */
    public List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();


    public HomeFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The static view is overwritten on every inflate; init looks up all child views through
        // it.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Assigned before serRecycleView so the adapter gets this fragment as the handler for row
        // clicks.
        onClickListener = this;
        // requireNonNull throws if the fragment is not attached. Missing keys read as "", so
        // memberStatus is never null.
        SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = prefs.getString("CustomerId", "");
        memberStatus = prefs.getString("CustomerStatus", "");
        progressBar = new ProgressBar(getActivity());
        context = getActivity();
        // The order matters: init finds marketListRecycler and creates mainViewModel,
        // serRecycleView needs the recycler, and mutablelivedata needs the view model.
        init();
        serRecycleView();
        mutablelivedata();
        // Add fund and info blocks appear only for an "Active" status, compared ignoring case. The
        // fab is hidden in both branches.
        if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {
            layoutAddFund.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.VISIBLE);
            fab.setVisibility(View.GONE);
        } else {
            layoutAddFund.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
        }
        dail();
        chat();
        // A marquee TextView scrolls only while it is selected.
        txt_hometitle1.setSelected(true);

        return view;

    }

    /**
     * Finds the child views, attaches click listeners, creates both view models and observes the
     * Room market list.
     */
    public void init() {
        setSliderimages();
        HomePageActivity.isHomeFragment = true;
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        // of(this) scopes the RoomViewModel to this fragment, so later calls with the same
        // fragment get the same instance.
        noteViewModel = ViewModelProviders.of((this)).get(RoomViewModel.class);
        marketListRecycler = view.findViewById(R.id.marketListRecycler);
        roulatteGame = view.findViewById(R.id.roulatteGame);
        startLineLayout = view.findViewById(R.id.startLineLayout);
        galideshwar = view.findViewById(R.id.galideshwar);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        homePageSwipe = view.findViewById(R.id.homePageSwipe);
        startLineLayout.setOnClickListener(this);
        roulatteGame.setOnClickListener(this);
        galideshwar.setOnClickListener(this::onClick);
        front_market = view.findViewById(R.id.front_market);
        layoutInfo = view.findViewById(R.id.layoutInfo);
        layoutAddFund = view.findViewById(R.id.layoutAddFund);
        btnAddPoint = view.findViewById(R.id.btnAddPoint);
        btnAddPoint.setOnClickListener(this);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        linear_layoutWhatsapp = view.findViewById(R.id.linear_layoutWhatsapp);
        chatWhatsappNumber = view.findViewById(R.id.chatWhatsappNumber);
        dailPhoneNumberLinearLayout = view.findViewById(R.id.dailPhoneNumberLinearLayout);
        dailNumber = view.findViewById(R.id.dailNumber);
        txt_hometitle1 = view.findViewById(R.id.txt_hometitle1);
        txt_hometitle2 = view.findViewById(R.id.txt_hometitle2);
        swaipRefreshMethod();
        // Shows the balance HomePageActivity already holds until the wallet balance observer
        // brings a newer one.
        txtWalletBalance.setText("Available Points :" + HomePageActivity.wallet_amt);
        // Observed with this view as owner, so the observer goes when the view does.
        noteViewModel.getmAllMarketList().observe(getViewLifecycleOwner(), new Observer<List<MarketDetailsListTable>>() {
            @Override
            public void onChanged(List<MarketDetailsListTable> marketDetailsListTables) {
                // Null or empty results leave the adapter as it is. Only the first stored row is
                // read; it holds the whole market list.
                if (marketDetailsListTables != null && marketDetailsListTables.size() > 0) {
                    marketList = marketDetailsListTables.get(0).getMarketListModels();
                    adapter.setData(marketList);
                }
            }
        });
        // Must be assigned here, before mutablelivedata runs, because every observer there is
        // registered on this view model.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {

            }
        });
        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * The adapter is static so the Room observer can push new lists into it. It also receives
     * memberStatus from the preferences.
     */
    public void serRecycleView() {
        llm = new LinearLayoutManager(getContext());
        marketListRecycler.setLayoutManager(llm);
        adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
        marketListRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the adapter tagged each row with its Integer position; any other tag
        // type throws ClassCastException.
        if (v.getId() == R.id.game_list_linear_layout) {
            position = (Integer) v.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());
            marketName = String.valueOf(marketList.get(position).getMarketName());
            marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());

            // The status is compared ignoring case. "active" and "close" both open
            // GameCategoriesActivity with the same extras, "betting" only shakes the row, and any
            // other status does nothing.
            if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {
                Intent intent = new Intent(context, GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                // The admin limits once the admin details observer has filled adminDetaisModels;
                // while that list is still empty, the market's own limits.
                intent.putExtra("minBet", adminDetaisModels.isEmpty() ? marketList.get(position).getMinBet() : adminDetaisModels.get(0).getMinimum_bid_money());
                intent.putExtra("maxBet", adminDetaisModels.isEmpty() ? marketList.get(position).getMaxBet() : adminDetaisModels.get(0).getMaximum_bid_amount());
                context.startActivity(intent);
            }  else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {
                Intent intent = new Intent(context, GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                intent.putExtra("minBet", adminDetaisModels.isEmpty() ? marketList.get(position).getMinBet() : adminDetaisModels.get(0).getMinimum_bid_money());
                intent.putExtra("maxBet", adminDetaisModels.isEmpty() ? marketList.get(position).getMaxBet() : adminDetaisModels.get(0).getMaximum_bid_amount());
                context.startActivity(intent);
            }  else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {
                // A second tag, keyed by a resource id, holds the view to shake; it is separate
                // from the position tag.
                View animationview = (View) v.getTag(R.integer.game_list_recycler_position);
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                animationview.startAnimation(shake);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // The duration is in milliseconds, so the device buzzes for half a second.
                vibrator.vibrate(500);
                Toast.makeText(getActivity(), "Batting Closed", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.roulatteGame) {

            // Pending members get the admin's pending message in place of the game. Every other
            // status opens the game screen.
            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getActivity(), PlayGaliDeshawarActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.startLineLayout) {
            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                Intent intent = new Intent(getActivity(), StarLineMarketActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.img_graph) {

            // Pending members get no dialog and no message. For others, the tapped row's model
            // fills the dialog.
            if (!"pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                position = (Integer) v.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                showCustomDialog(marketList.get(position));
            }
        } else if (v.getId() == R.id.galideshwar) {
            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                startActivity(intent);

            }
        } else if (v.getId() == R.id.btnAddPoint) {
            Intent intent = new Intent(getActivity(), WalletPageActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Shows a dialog titled with the market name, with one inflated row per label and time pair.
     */
    private void showCustomDialog(MarketListModel marketListModel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();

        // The inflate has a null parent because the dialog supplies its own window and sets the
        // view itself.
        View dialogView = inflater.inflate(R.layout.dialog_custom, null);
        builder.setView(dialogView);
        // Initialize dialog views
        TextView title = dialogView.findViewById(R.id.title);
        Button okButton = dialogView.findViewById(R.id.ok_button);
        title.setText(marketListModel.getMarketName());
        //Directly set these values
        String[] labels = {"Open Bid Time", "Close Bid Time", "Open Result Time", "Close Result Time"};
        // Index i of times fills the row labelled labels[i]. Both arrays must keep the same length
        // and order. Bids for a session run until its result, so a result comes at its bid time.
        String[] times = {marketListModel.getMarketOpenTime(), marketListModel.getMarketCloseTime(), marketListModel.getMarketOpenTime(), marketListModel.getMarketCloseTime()};

        LinearLayout container = dialogView.findViewById(R.id.rowsss);

        // Dynamic row creation with label and time
        for (int i = 0; i < labels.length; i++) {
            // The container is passed for layout params but not attached (false), so each row is
            // added once, by addView below.
            View row = inflater.inflate(R.layout.dialog_row_item, container, false);
            TextView label = row.findViewById(R.id.time_label);
            TextView value = row.findViewById(R.id.time_value);
            label.setText(labels[i]);
            value.setText(times[i]);
            container.addView(row);
        }

        // Create dialog
        AlertDialog dialog = builder.create();

        // Set dialog background to transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The OK listener is attached after show; that works because okButton belongs to
        // dialogView, which the dialog already holds.
        dialog.show();

        // Button click listener
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Shows the admin mobile number and makes its layout open the dialer with that number.
     */
    public void dail() {
        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AppData", Context.MODE_PRIVATE);
        // The number text and the tel: URI are fixed from mobileNum at this moment. The admin
        // observer runs dail again when it brings the number.
        dailNumber.setText(mobileNum);
        String mobileNumber = "tel:" + mobileNum;
        dailPhoneNumberLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(mobileNumber));
                startActivity(intent);
            }
        });

    }

    /**
     * Unlike dail, the click reads whatsappNumber at tap time, so the link uses the latest number
     * even though the label was set earlier.
     */
    public void chat() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AppData1", Context.MODE_PRIVATE);

        chatWhatsappNumber.setText(whatsappNumber);

        linear_layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // "+91" is prefixed to the stored digits. For example, 9000000000 becomes
                    // phone=+919000000000 in the link.
                    String toNum = "+91" + whatsappNumber;
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNum));
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Uses a long toast, so the admin pending messages stay on screen longer.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Registers four observers tied to the view's lifecycle, so they stop when the view is
     * destroyed.
     */
    public void mutablelivedata() {

        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // The first payment record fills the static strings that other classes can read.
                // An empty or null list keeps the previous values.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    paymentDetailsList = paymentDetailsModels;
                    paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                    accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                    accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                    ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                    bankNameString = paymentDetailsModels.get(0).getBankName();
                    branchAddressString = paymentDetailsModels.get(0).getBranchName();
                }
            }
        });
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> newAdminDetails) {
                // Fills both title lines and the contact numbers from the first admin record. A
                // null or empty list changes nothing.
                if (newAdminDetails != null && newAdminDetails.size() > 0) {
                    adminDetaisModels = newAdminDetails;
                    txt_hometitle2.setSelected(true);
                    txt_hometitle1.setText(adminDetaisModels.get(0).getHome_title_message1());
                    mobileNum = newAdminDetails.get(0).getMobile();
                    dail();
                    // chat is not run again here because its click handler reads this field when
                    // tapped.
                    whatsappNumber = newAdminDetails.get(0).getWhatsappNumber();
                    // The second title depends on member status. A status other than pending or
                    // active keeps whatever text it had.
                    if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                        txt_hometitle2.setText(adminDetaisModels.get(0).getPending_account_message());
                    } else if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {
                        txt_hometitle2.setText(adminDetaisModels.get(0).getHome_title_message2());
                    }
                    // Marquee ellipsizing plus setSelected above makes a long message scroll
                    // instead of being cut off.
                    txt_hometitle2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            }
        });
        mainViewModel.getMarketlistmodel().observe(getViewLifecycleOwner(), new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> marketListModels) {
                if (marketListModels != null && marketListModels.size() > 0) {
                    marketList = marketListModels;
                    // marketId defaults to the first market's id until a row is tapped.
                    marketId = marketList.get(0).getMarketId();
                    // Room rejects database writes on the main thread by default, so the insert
                    // runs on AsyncTask's background executor.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Cache the market list in Room
                            noteViewModel.InsertMarketDetailListTable(new MarketDetailsListTable(marketListModels));
                        }
                    });
                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String balance) {
                // A null balance is ignored. Otherwise the value is shown after "Available Points
                // :".
                if (balance != null) {
                    txtWalletBalance.setText("Available Points :" + balance);
                }
            }
        });
    }


    /**
     * Observes with the activity as owner, so the observer lives beyond this view, and each call
     * adds another one.
     */
    public void getWalletAmt() {
        mainViewModel.profileDetails().observe(getActivity(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(@NonNull List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailsModal data = profileDetailsModals.get(0);
                    String wallet_amt = data.getMember_wallet_balance();
                    txtWalletBalance.setText("Available Points :" +wallet_amt );
                }
            }
        });
    }

    /**
     * Observes with the fragment, not its view, as owner. It also writes
     * HomePageActivity.wallet_amt, which init shows on the next inflate.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Reads the balance from the first profile model inside the first stored row.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    txtWalletBalance.setText("Available Points :" + HomePageActivity.wallet_amt);

                }
            }
        });

    }

    /**
     * Appends three local banner drawables. Repeated calls add them again.
     */
    public void setSliderimages() {
        imageModelArrayList.add(new BannerModel(R.drawable.slider));
        imageModelArrayList.add(new BannerModel(R.drawable.slider_two));
        imageModelArrayList.add(new BannerModel(R.drawable.slider_three));

    }

    /**
     * A swipe stops the spinner at once, before any data arrives. The six repository fetches
     * deliver their results through the observers registered earlier.
     */
    private void swaipRefreshMethod() {
        homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homePageSwipe.setRefreshing(false);
                FetchDataRepository.getAdminDetails();
                FetchDataRepository.getAdminDetailsall();
                FetchDataRepository.getMemberDetail();
                FetchDataRepository.marketListModel();
                FetchDataRepository.getsliderimages();
                FetchDataRepository.profileDetails();
            }
        });

    }

}
