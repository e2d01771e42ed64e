/*
 * Lets the user bet on two-digit numbers in one market: digits typed into one field are split into
 * pairs, shown as a list, and priced at the per-number amount from a second field. The text
 * watchers and the row-delete click handler share the number list, the amount string and the
 * running total, and the adapter is refreshed from them on each change. LiveData observers fill
 * the betting limits, the member's betting status and the wallet balance. The Continue button
 * checks these in order before openGame posts one JSON request through Retrofit.
 */
package com.pritalor.TabFragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.AdapterClasses.OpenGameListAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.GameNumberModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;
import com.pritalor.RoomDatabase.ProfileDetailListTable;
import com.pritalor.RoomDatabase.RoomViewModel;
import com.pritalor.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenGameFragment extends Fragment implements View.OnClickListener {
    View view;

    ProgressBar progressBar;
    EditText number_betting, number_amount;
    TextView openGameContinue, openGameTotalAmount;
    OpenGameListAdapter adapter;
    /**
     * Parsed bet numbers backing the RecyclerView adapter; it is cleared and refilled in place so
     * the adapter keeps the same list.
     */
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * Per-number amount as text. Besides digits it can hold "0" or "-", the placeholder handed to
     * the adapter when no amount is entered.
     */
    String amount = "";
    String memberId = "";
    /**
     * Number count times per-number amount. For example, 3 numbers at "10" gives 30; the Continue
     * checks compare it with the wallet.
     */
    int totalAmountGame = 0;
    RecyclerView game_list_recycler;

    View.OnClickListener onClickListener;
    LinearLayoutManager llm;
    private RoomViewModel noteViewModel;

    JsonObject jsonObject = new JsonObject();
    JsonArray jsonArray = new JsonArray();

    DataViewModel mainViewModel;

    String market_status = "";

    String gameName = "Open Game";
    String marketId = "";
    String gameId = "";
    String marketName = "";
    String marketStatus = "";
    /**
     * Both limits start at 0 and are set only when admin details arrive. Until then any positive
     * per-number amount fails the maximum check.
     */
    int minimumbettingamount = 0;
    int maximumbettingamount = 0;
/**
 * Filled from the first profile record; betting proceeds only when it equals "Active", ignoring
 * case.
 */
String bettingstatus="";

    CardView crad_view;
    Button success_btn;

    public OpenGameFragment() {}

    /**
     * The values are also put in the arguments Bundle, because a fragment recreated by the system
     * uses the no-argument constructor and gets its state back only through onCreate.
     */
    public OpenGameFragment(String marketId, String gameId, String marketName, String marketStatus)
    {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;

        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        bundle.putString("gameId", gameId);
        bundle.putString("marketName", marketName);
        bundle.putString("marketStatus", marketStatus);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the market and game fields from the arguments, so they survive recreation;
        // without arguments the field defaults stay.
        if (getArguments() != null) {
            marketId = getArguments().getString("marketId");
            gameId = getArguments().getString("gameId");
            marketName = getArguments().getString("marketName");
            marketStatus = getArguments().getString("marketStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_open_game, container, false);
        onClickListener = this;
        // init must run first: it creates noteViewModel, which mutablelivedata and roomdatabase
        // use, and finds openGameContinue, which openGameBetting needs.
        init();

        mutablelivedata();
        roomdatabase();
        openGameBetting();

        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // The member id comes from the "CustomerDetails" preferences and falls back to an empty
        // string if it was never saved.
        memberId = preferences.getString("CustomerId", "");

        // Replaces the market id from the arguments with the host activity's "marketId" intent
        // extra, and openGame sends this value.
        marketId = getActivity().getIntent().getStringExtra("marketId");

        return view;
    }

    /**
     * Builds the request body from the current list, amount and total. The shape is
     * {"openGame":[{"number","amount"}...], MemberId, MarketId, GameId, status, MarketName,
     * GameName, totalAmountGame}; every entry carries the same amount string.
     */
    public void openGame()
    {
        try {
            // Both JSON holders are recreated so a second submit does not append to the bids of an
            // earlier one.
            jsonArray = new JsonArray();
            jsonObject = new JsonObject();
            for (int i = 0; i < list.size(); i++) {
                JsonObject bid = new JsonObject();
                bid.addProperty("number", list.get(i).getNumber());
                bid.addProperty("amount", amount);
                jsonArray.add(bid);
            }

            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            jsonObject.addProperty("GameId", gameId);
            jsonObject.addProperty("status", "Active");

            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("totalAmountGame", totalAmountGame);

            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);

            // The progress dialog is hidden again on every path: a successful response, an
            // unsuccessful response and onFailure.
            progressBar.showDialog();
            ApiConfig config = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = config.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                    if (response.isSuccessful()) {

                        progressBar.hideDiaolg();

                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {

                            Toast.makeText(getContext(),"Open Game Bet Success",Toast.LENGTH_SHORT).show();
                            // Registers the profile and admin observers again after a successful
                            // bet.
                            mutablelivedata();

                            crad_view.setVisibility(View.VISIBLE);
                            // The success card's button closes the whole host activity, not just
                            // this fragment.
                            success_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    crad_view.setVisibility(View.GONE);
                                    getActivity().finish();

                                }
                            });

                        } else if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getContext(),"Market Betting closed",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.hideDiaolg();
                        Toast.makeText(getContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views, the RecyclerView and the input watchers are set up here. The three watchers mutate
     * list, amount and totalAmountGame and then push the same list to the adapter.
     */
    public void init()
    {
        noteViewModel= ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        progressBar=new ProgressBar(getActivity());

        openGameContinue=view.findViewById(R.id.openGameContinue);
        number_betting=view.findViewById(R.id.number_betting);
        number_amount=view.findViewById(R.id.number_amount);
        game_list_recycler=view.findViewById(R.id.game_list_recycler);
        openGameTotalAmount=view.findViewById(R.id.openGameTotalAmount);

        crad_view=view.findViewById(R.id.open_game_success_layout);
        success_btn=view.findViewById(R.id.sucess_opne_game_btn);

// The success card starts hidden and is shown only after the server reports success.
crad_view.setVisibility(View.GONE);


        llm=new LinearLayoutManager(getContext());
        game_list_recycler.setLayoutManager(llm);
        adapter=new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        number_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().isEmpty())
                {

                    amount=s.toString();
                    // Recomputes the total from the current list size. For example, 4 numbers and
                    // the text "25" give 100.
                    totalAmountGame=list.size()*Integer.parseInt(amount);
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));

                    // The adapter gets the new amount only when numbers exist and the text is not
                    // the literal "amount".
                    if(!s.toString().equalsIgnoreCase("amount") && list.size()>0)
                    {
                        adapter.setData(list,s.toString());
                    }

                }
                else {
                    // With the amount cleared, rows show "-" and the displayed total is reset to
                    // "0".
                    amount="-";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });

        number_betting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!s.toString().isEmpty())
                {
                    String value="";
                    value= number_amount.getText().toString();
                    // The per-number amount is re-read from the amount field; a blank field counts
                    // as "0", so the total becomes 0.
                    amount=value;
                    if(value.isEmpty()) {
                        amount="0";
                    }

                    // Numbers are entered as consecutive two-digit pairs
                    if(check(s.length()))
                    {
                        // Example: "123456" becomes "12", "34", "56". An odd length such as
                        // "12345" fails check and leaves the previous list unchanged until the
                        // next digit is typed.
                        List<String> pairs = splitEqually(s.toString(), 2);
                        list.clear();
                        for(int i=0;i<pairs.size();i++)
                        {
                            list.add(new GameNumberModel(pairs.get(i),false));
                        }

                        totalAmountGame=list.size()*Integer.parseInt(amount);
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                        adapter.setData(list,amount);
                    }
                }
                else
                {
                    // Clearing the digits empties the list and shows a total of 0.
                    list.clear();
                    amount="0";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText(amount);

                }
            }
        });

        openGameTotalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Gets the activity-scoped DataViewModel, so the data is shared with other fragments of the
     * same activity. Observers are bound to the view lifecycle and stop when the view is
     * destroyed.
     */
    public void mutablelivedata(){
        mainViewModel= ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if(profileDetailsModals!=null && profileDetailsModals.size()>0)
                {
                    // The first profile record supplies the betting status, and the whole list is
                    // cached in Room through RoomViewModel.
                    ProfileDetailListTable listTable=new ProfileDetailListTable(profileDetailsModals);
                    bettingstatus=listTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    noteViewModel.InsertProfileDetailList(listTable);
                }
            }
        });

        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {

                if(adminDetaisModels!=null && adminDetaisModels.size()>0)
                {
                    // If either admin value is not an integer, the exception is ignored and the
                    // limits keep their earlier values.
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    }
                    catch (Exception e)
                    {

                    }
                }

            }
        });

    }

    /**
     * Copies the first cached profile's wallet balance into the static
     * HomePageActivity.wallet_amt, which the Continue check parses as the available funds.
     */
    public void roomdatabase(){
        noteViewModel.getprofiledetailslist().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileListTables) {
                if(profileListTables!=null && profileListTables.size()>0)
                {
                    HomePageActivity.wallet_amt=profileListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();

                }
            }
        });
    }


    /**
     * Delete handler for list rows. The row position is read from the clicked view's tag, that
     * entry is removed, and the total is recomputed from the amount field. Any exception, such as
     * a bad tag, is silently ignored.
     */
    @Override
    public void onClick(View v) {

        try {
            int pos = (int) v.getTag();
            GameNumberModel deleteModel = list.get(pos);
            list.remove(pos);

            amount=number_amount.getText().toString();
            // With no amount entered the total is left as it was and rows get the "-" placeholder.
            if (amount.isEmpty()) {
                amount="-";
            }
            else {

                if(list.size()>0)
                {
                    totalAmountGame=Integer.parseInt(amount)*list.size();
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                }
                else {
                    // Removing the last number resets the total to 0.
                    amount="-";
                    totalAmountGame=0;
                    openGameTotalAmount.setText("0");
                }
            }

            adapter.setData(list, amount);

        } catch (Exception e) {

        }

    }


    /**
     * Cuts text into chunks of size characters, with a shorter final chunk if the length does not
     * divide evenly. The capacity (length + size - 1) / size is the chunk count, e.g. 3 for
     * "12345" with size 2.
     */
    public List<String> splitEqually(String text, int size) {
        // Give the list the right capacity to start with. You could use an array
        // instead if you wanted.
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);

        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    /**
     * True for even lengths, so only complete two-digit pairs are split.
     */
    private boolean check(int length) {
        if (length % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in this order on Continue: market closed, empty fields, nonzero total, total
     * within the wallet balance, minimum amount, maximum amount, betting status. Only when all
     * pass does openGame send the bet.
     */
    private void openGameBetting() {
        openGameContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                     if (marketStatus.equalsIgnoreCase("Close")) {

                        Toast.makeText(getContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();

                    } else if (number_betting.getText().toString().trim().isEmpty() | number_amount.getText().toString().trim().isEmpty()) {

                        Toast.makeText(getContext(), "Please enter valid details ", Toast.LENGTH_SHORT).show();

                    } else if (number_betting.length() != 0 | !number_amount.getText().toString().isEmpty()) {

                        // The wallet balance comes from the static string set by roomdatabase.
                        int current_amount = Integer.parseInt(HomePageActivity.wallet_amt);

                        if (totalAmountGame != 0) {

                            if (totalAmountGame <= current_amount) {

                                // The minimum applies to the per-number amount, not to the total.
                                // For example, "5" against a minimum of 10 is rejected even if the
                                // total is 50.
                                if (Double.parseDouble(amount) < minimumbettingamount) {


                                    Toast.makeText(getActivity(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();


                                } else {

                                    if (Integer.parseInt(amount) > maximumbettingamount) {

                                        Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();


                                    } else if (!bettingstatus.equalsIgnoreCase("Active")) {
                                        Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();

                                    }
                                    else {
                                        openGame();
                                    }

                                }
                            } else {
                                Toast.makeText(getContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Toast.makeText(getContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getContext(),"Please Enter Fields",Toast.LENGTH_SHORT).show();

                    }
                }
        });

    }
}
