/*
 * Builds a one-pair bet screen for a single market. The member picks an open number and a close
 * panna through a searchable dialog, enters points, and submits. mutablelivedata wires LiveData
 * observers that fill the number lists, the wallet balance, the betting status and the bet limits,
 * and sangamValidation reads those fields later. A tap before the data arrives therefore sees
 * empty lists, an empty status and zero limits. Every tap, including those from the dialog and its
 * rows, goes through onClick. On success, openGame shows a success card whose button closes the
 * activity.
 */
package com.pritalor.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.AdapterClasses.NumberListAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.GameNumberModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.Mvvm.FetchDataRepository;
import com.pritalor.R;
import com.pritalor.Utility.JsonDeserializer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Half Sangam bet on one market: one open digit paired with one close panna, each picked in the
 * search dialog, with the points on that pair. The pair goes to setOpenGameDetails as the number
 * "digit-panna". FullSangamFragment reuses this screen with an open panna.
 */
public class HalfSangamFragment extends Fragment implements View.OnClickListener {
    View view;
    Dialog dialog;
    /**
     * pickedNumber is the side, openNumber or closeNumber, that the dialog now showing writes its
     * pick into.
     */
    TextView openNumber, closeNumber, pickedNumber, date, toolbarTitle, submit;
    public TextView wallet_balanceToolbar;
    EditText points;
    CardView success;
    Button succesBtn;
    RelativeLayout scrollview;
    ProgressBar progressBar;
    /**
     * Created on each successful bet and stopped and released only from the success button.
     */
    MediaPlayer mediaPlayer;
    DataViewModel mainViewModel;
    NumberListAdapter numberListAdapter;
    /**
     * The observers replace these lists whole and never add to them. A dialog opened earlier keeps
     * the list it was given, even after a newer list arrives.
     */
    List<GameNumberModel> digits = new ArrayList<>(), panas = new ArrayList<>();
    /**
     * bettingstatus starts empty, so validation turns bets away until the profile observer sets it
     * to "Active".
     */
    String memberId, bettingstatus = "";
    /**
     * Both stay 0 until the admin details parse. With a maximum of 0, any positive amount fails
     * the maximum check.
     */
    int minimumbettingamount = 0, maximumbettingamount = 0;
    /**
     * These are the Half Sangam defaults. A subclass constructor overwrites them before the view
     * is built; gameName becomes the toolbar title and GameName, and gameChoice is sent as
     * GamechoiceId.
     */
    String gameName = "Half Sangam", gameChoice = "6";
    /**
     * String resource id for the open-side label, applied in onCreateView.
     */
    int openLabel = R.string.bet_open_digit;
    String marketId, gameId, gameChoiceId, marketName, marketStatus;

    public HalfSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        args.putString("gameId", gameId);
        args.putString("gameChoiceId", gameChoiceId);
        args.putString("marketName", marketName);
        args.putString("marketStatus", marketStatus);
        // The arguments let onCreate restore these values when the system rebuilds the fragment
        // through the no-argument constructor.
        setArguments(args);
    }

    public HalfSangamFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates this screen with the no-argument constructor, so the values come
        // back from the arguments.
        if (getArguments() != null) {
            marketId = getArguments().getString("marketId");
            gameId = getArguments().getString("gameId");
            gameChoiceId = getArguments().getString("gameChoiceId");
            marketName = getArguments().getString("marketName");
            marketStatus = getArguments().getString("marketStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_half_sangam, container, false);
        // Falls back to an empty string when no customer id is stored; the value is sent as
        // MemberId.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        // gameName is read here, so a subclass must set it in its constructor, before the view is
        // created.
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        progressBar = new ProgressBar(getActivity());
        scrollview = view.findViewById(R.id.scrollview);
        date = view.findViewById(R.id.todayDateSangam);
        ((TextView) view.findViewById(R.id.openSangamLabel)).setText(openLabel);
        openNumber = view.findViewById(R.id.openSangamNumber);
        closeNumber = view.findViewById(R.id.closeSangamNumber);
        points = view.findViewById(R.id.edtSangamPoints);
        submit = view.findViewById(R.id.submitSangam);
        success = view.findViewById(R.id.successSangamBat);
        succesBtn = view.findViewById(R.id.succesBtnSangam);
        openNumber.setOnClickListener(this);
        closeNumber.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Shows today's date in the device locale's full style, which includes the weekday and
        // month name.
        date.setText(DateFormat.getDateInstance(DateFormat.FULL).format(Calendar.getInstance().getTime()));
        // The observers are bound to the view's lifecycle, so they stop with the view and are
        // added again each time it is rebuilt.
        mutablelivedata();
        return view;
    }

    /**
     * The open side picks from openNumbers(); the close side from every panna, the single, double
     * and triple panna lists together.
     */
    List<GameNumberModel> openNumbers() {
        // FullSangamFragment overrides this to return panas, so both sides then pick from the same
        // list.
        return digits;
    }

    public void mutablelivedata() {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    // The first profile entry sets the shared static wallet amount that
                    // sangamValidation parses. It is then pushed into walletbalance so the toolbar
                    // observer below redraws it.
                    HomePageActivity.wallet_amt = profileDetailsModals.get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailsModals.get(0).getMember_bettingstatus();
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }
            }
        });
        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels) {
                if (gameNumberModels != null) {
                    // A null emission keeps the previous list and does not clear it.
                    digits = gameNumberModels;
                }
            }
        });
        // The single, double and triple panna lists arrive separately. Each observer rebuilds the
        // whole union from the current value of all three, so the result is the same whichever
        // list arrives last.
        final List<LiveData<List<GameNumberModel>>> panaLists = Arrays.asList(mainViewModel.getsinglepana(),
                mainViewModel.getdoublepanamodel(), mainViewModel.gettriplepanamodel());
        for (LiveData<List<GameNumberModel>> panaList : panaLists) {
            panaList.observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
                @Override
                public void onChanged(List<GameNumberModel> gameNumberModels) {
                    // A new list is built on each emission. With 3 single, 2 double and 1 triple
                    // pannas emitted, panas holds 6 entries, singles first and triples last.
                    List<GameNumberModel> all = new ArrayList<>();
                    for (LiveData<List<GameNumberModel>> l : panaLists) {
                        if (l.getValue() != null) {
                            all.addAll(l.getValue());
                        }
                    }
                    panas = all;
                }
            });
        }
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    try {
                        // Each value is parsed on its own line. If the minimum parses but the
                        // maximum does not, the minimum updates and the maximum keeps its old
                        // value.
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    } catch (Exception e) {
                    }
                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The balance arrives as a string and is shown after the rupee sign unchanged,
                    // so "250" shows as "₹250".
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });
    }

    /**
     * Opens the search dialog for one side; the number tapped there is written into target.
     */
    public void showDialog(TextView target, List<GameNumberModel> numbers) {
        // The target is saved before the dialog opens, so the row tap handler in onClick knows
        // which side to fill.
        pickedNumber = target;
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Both OK buttons go to onClick, which only closes the dialog without picking anything.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(this);
        dialog.findViewById(R.id.okSingleDigit).setOnClickListener(this);
        // The empty list is the starting selection, so each dialog opens with nothing selected,
        // and onClick relies on that.
        numberListAdapter = new NumberListAdapter(getActivity(), numbers, new ArrayList<GameNumberModel>(), this);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);
        EditText editText = dialog.findViewById(R.id.editSearch);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is re-filtered on each keystroke with the whole current text.
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same checks, in the same order, as DoubleDigitFragment: a sangam needs the open result too,
     * so a market at "Close" takes no bet.
     */
    public void sangamValidation() {
        // The wallet is parsed before any check, so wallet_amt must hold an integer string by the
        // time submit is tapped.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        String sangamPoints = points.getText().toString().trim();
        // A closed market is checked first, so the message appears even when the points box is
        // empty.
        if (marketStatus.equalsIgnoreCase("Close")) {
            Toast.makeText(getActivity(), "This Market Betting has been closed", Toast.LENGTH_LONG).show();
        } else if (sangamPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(sangamPoints) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(sangamPoints) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + minimumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(sangamPoints) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + maximumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (openNumber.getText().length() == 0 || closeNumber.getText().length() == 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(sangamPoints) <= currentAmount) {
            openGame(sangamPoints);
        } else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    public void openGame(String amount) {
        JsonObject bid = new JsonObject();
        // Joins the two picks with a dash: open "5" and close "230" give "5-230".
        bid.addProperty("number", openNumber.getText() + "-" + closeNumber.getText());
        bid.addProperty("amount", amount);
        JsonArray jsonArray = new JsonArray();
        // The request always carries one entry, so totalAmountGame equals that entry's amount.
        jsonArray.add(bid);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("openGame", jsonArray);
        jsonObject.addProperty("MemberId", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", "1");
        jsonObject.addProperty("GamechoiceId", gameChoice);
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", gameName);
        jsonObject.addProperty("totalAmountGame", amount);

        // The progress dialog opens before the call is sent and is closed on every reply path.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.setOpenGameDetails(JsonDeserializer.serializeJson(jsonObject));
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    // The fragment may be detached by the time the reply arrives. With no context,
                    // nothing more is shown.
                    if (getContext() == null) return;
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                        mainViewModel.profileDetails();
                        // The success card replaces the form until its button is pressed.
                        success.setVisibility(View.VISIBLE);
                        scrollview.setVisibility(View.GONE);
                        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                        mediaPlayer.start();
                        succesBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                success.setVisibility(View.GONE);
                                // Closes the whole host activity, not only this fragment, then
                                // stops the success sound.
                                getActivity().finish();
                                mediaPlayer.stop();
                                mediaPlayer.release();
                            }
                        });
                    } else if (status.equalsIgnoreCase("closed")) {
                        Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.hideDiaolg();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.openSangamNumber) {
            showDialog(openNumber, openNumbers());
        } else if (v.getId() == R.id.closeSangamNumber) {
            // The close side always picks from the combined panna list, whatever openNumbers
            // returns.
            showDialog(closeNumber, panas);
        } else if (v.getId() == R.id.submitSangam) {
            sangamValidation();
        } else if (v.getId() == R.id.btn_ok || v.getId() == R.id.okSingleDigit) {
            // Closes the dialog; any pick already written into the target stays.
            dialog.dismiss();
        } else if (v.getId() == R.id.layout_Selection) {
            // A fresh dialog starts with nothing picked, so the tapped row is the one pick.
            numberListAdapter.setselected((int) v.getTag());
            // Copies the one selected number into the side that opened this dialog, then closes
            // it.
            pickedNumber.setText(numberListAdapter.getallSelectedItem().get(0).getNumber());
            dialog.dismiss();
        }
    }
}
