/*
 * Collects a bet amount for each number in a five-column grid, keeps a running total while amounts
 * are typed, and submits all filled rows to the server in one JSON request. The fragment passes
 * itself to JantariAdapter as the TextWatcher, so beforeTextChanged and onTextChanged keep
 * totalamount in step with each edit. Profile data from the activity-scoped DataViewModel supplies
 * the betting status and is written to Room, and a Room observer copies the wallet balance into
 * HomePageActivity.wallet_amt. Tapping continue checks market status, betting status and wallet
 * balance in turn before getLotties checks each amount against the limits and posts the bet.
 */
package com.pritalor.TabFragments;

import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritalor.Activity.GameCategoriesActivity;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.AdapterClasses.JantariAdapter;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.JantariViewmodel;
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

public class JantariFragment extends Fragment implements View.OnClickListener, TextWatcher
{
    View view;
    CardView crad_view;
    Button success_btn;
    ProgressBar progressBar;
    TextView btn_continitue, jan_total_amt;
    RecyclerView countingRecycler;
    GridLayoutManager gridLayoutManager;

    List<String> countingList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment; getLotties walks it in order,
     * reading the number view and the amount field from each entry.
     */
    public static List<JantariViewmodel> jantariViewmodels = new ArrayList<>();
    JantariAdapter adapter;

    /**
     * Running sum of all typed amounts, changed only in onTextChanged; jantaribet compares it with
     * the wallet, and getLotties sends it as totalLotteriesAmount.
     */
    int totalamount = 0;
    /**
     * Value of the field being edited just before the edit, captured in beforeTextChanged so that
     * onTextChanged can subtract it.
     */
    int previousvalue;
    /**
     * Request body built by getLotties. Because it is a field, it is reused across submissions,
     * and each submit overwrites the same top-level properties.
     */
    JsonObject jsonObject = new JsonObject();
    String memberId,  game_name = "Jodi Bat";
    int minimumbettingamount = 0, maximumbettingamount = 0;
    TextWatcher textWatcher;
    /**
     * bettingstatus stays empty until the profile observer delivers data, and the continue check
     * treats any value other than Active as deactivated.
     */
    String marketId = "", gameId = "", marketName = "", marketStatus = "",bettingstatus = "";

    public JantariFragment() {}

    public JantariFragment(String marketsId, String gameId, String marketName, String marketStatus, String minbetting, String maxbetting)
    {
        this.marketId = marketsId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;

        // parseInt throws NumberFormatException if either string is not a plain integer, so
        // callers must pass numeric strings.
        this.minimumbettingamount = Integer.parseInt(minbetting);
        this.maximumbettingamount = Integer.parseInt(maxbetting);

        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        bundle.putString("gameId", gameId);
        bundle.putString("marketName", marketName);
        bundle.putString("marketStatus", marketStatus);
        bundle.putInt("minimumbettingamount", minimumbettingamount);
        bundle.putInt("maximumbettingamount", maximumbettingamount);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            marketId = getArguments().getString("marketId");
            gameId = getArguments().getString("gameId");
            marketName = getArguments().getString("marketName");
            marketStatus = getArguments().getString("marketStatus");
            minimumbettingamount = getArguments().getInt("minimumbettingamount");
            maximumbettingamount = getArguments().getInt("maximumbettingamount");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_jantari, container, false);

        // memberId is empty when no CustomerId is stored in the shared preferences.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE)
                .getString("CustomerId", "");
        // marketId is replaced here by the host activity's intent extra, so the value from the
        // arguments is not the one sent with the bet.
        marketId = getActivity().getIntent()
                .getStringExtra("marketId");

        textWatcher = JantariFragment.this;

        // init must run before mutablelivedata and roomdatabase because it creates noteViewModel,
        // which both of them use.
        init();

        btn_continitue.setOnClickListener(this);

        mutablelivedata();

        roomdatabase();


        // Five columns per row in the number grid.
        gridLayoutManager = new GridLayoutManager(getContext(), 5);
        countingRecycler.setLayoutManager(gridLayoutManager);

        // The adapter's numbers come from the static GameCategoriesActivity.countingList, not from
        // this fragment's own countingList.
        adapter = new JantariAdapter(getContext(), GameCategoriesActivity.countingList, textWatcher);
        countingRecycler.setAdapter(adapter);

        return view;

    }

    private RoomViewModel noteViewModel;


    public void init()
    {
        // ViewModelProviders.of(getActivity()) scopes the view model to the activity, so other
        // fragments of the same activity get the same RoomViewModel instance.
        noteViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        countingRecycler = view.findViewById(R.id.countingRecycler);
        btn_continitue = view.findViewById(R.id.btn_continitue);
        jan_total_amt = view.findViewById(R.id.jan_total_amt);

        crad_view = view.findViewById(R.id.jantari_card_view_success);
        success_btn = view.findViewById(R.id.sucess_jantari_game_btn);

    }
    DataViewModel mainViewModel;
    public void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        // The observers are bound to the view lifecycle, so they stop receiving updates once the
        // fragment's view is destroyed.
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals!=null&&profileDetailsModals.size()>0)
                {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    // Only the first profile entry is read, and only for its betting status; the
                    // whole list is then stored in Room through the shared RoomViewModel.
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }

            }
        });

        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels!=null)
                {
                    int size = adminDetaisModels.size();

                }
            }
        });


    }

    public void roomdatabase()
    {
        noteViewModel.getprofiledetailslist().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {

                if (profileDetailListTables!=null&&profileDetailListTables.size()>0)
                {
                    // wallet_amt is a static string on HomePageActivity. jantaribet parses it, so
                    // it must hold an integer string by the time continue is tapped.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                }
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // Empty text counts as 0 here, so clearing a field later removes its whole old amount from
        // the total.
        String text = s.toString();
        if (!text.isEmpty())
        {
            previousvalue = Integer.parseInt(text);

        }else
        {
            previousvalue = 0;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        int cal;
        String text = s.toString();
        if (text.isEmpty())
        {
            text = "0";
        }

        // Replaces the field's old contribution with its new one. With totalamount 150, a previous
        // value of 50 and new text 80, the total becomes 150 - 50 + 80 = 180.
        cal = (totalamount - previousvalue)+Integer.parseInt(text);
        totalamount = cal;
        jan_total_amt.setText(String.valueOf(cal));
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.btn_continitue:


                // The checks run in this order, so a closed market is reported even when betting
                // is also inactive, and jantaribet runs only when both checks pass.
                if (marketStatus.equalsIgnoreCase("Close"))
                {
                    Toast.makeText(getContext(),"Betting has been close on today",Toast.LENGTH_SHORT).show();
                } else if(!bettingstatus.equalsIgnoreCase("Active"))
                {
                    Toast.makeText(getActivity(),"You Betting has been deactivated.Please Contact Admin to reactivate your Betting",Toast.LENGTH_LONG).show();
                }
                else {
                    jantaribet();
                }

                break;


        }
    }

    JsonArray jsonArray;
    EditText txtlottryamount;

    public void getLotties()
    {
        jsonArray = new JsonArray();
        // The minimum flag wins over the maximum flag when both are set, because the toast check
        // below tests it first; in either case no request is sent.
        boolean isminbetting = false, ismaxbetting = false;
        int number = 0;
        for (int i = 0; i < jantariViewmodels.size(); i++)
        {

            JsonObject jsonObject = new JsonObject();

            TextView txtlottries = jantariViewmodels.get(i)
                    .getViewtext()
                    .findViewById(R.id.listCounting);
            txtlottryamount = jantariViewmodels.get(i)
                    .getViewetxt()
                    .findViewById(R.id.jan_enumber);

            // Rows with an empty amount are skipped and are not sent.
            if (!txtlottryamount.getText()
                    .toString()
                    .isEmpty())
            {

                jsonObject.addProperty("LottryNumber", txtlottries.getText()
                        .toString());
                jsonObject.addProperty("Lottryamount", txtlottryamount.getText()
                        .toString());

                try {

                    int amt = Integer.parseInt(txtlottryamount.getText()
                            .toString());
                    // number follows the current row until a row below the minimum is found, then
                    // stays on that row, so the toast names the first such number. For example,
                    // with minimum 10 and rows 12 → 5 then 34 → 3, number ends at 12.
                    if (!isminbetting) number = Integer.parseInt(txtlottries.getText()
                            .toString());

                    // An amount below the minimum skips the maximum check for that row.
                    if (amt < minimumbettingamount) {
                        isminbetting = true;

                    } else if (amt > maximumbettingamount) {
                        ismaxbetting = true;
                    }

                }catch (Exception e){

                }

                // A row whose text is not an integer is still added; it only misses the range
                // checks in the try block.
                jsonArray.add(jsonObject);
            }


        }

        if (isminbetting)
        {
            Toast.makeText(getActivity(),"Enter Minimum Betting "+minimumbettingamount+" For Number "+number,Toast.LENGTH_LONG).show();
        } else if (ismaxbetting)
        {
            Toast.makeText(getContext(),"maximum betting amount is "+String.valueOf(maximumbettingamount),Toast.LENGTH_SHORT).show();
        } else{



        // Lottries holds one object per filled row, with LottryNumber and Lottryamount as strings;
        // the total is sent as a number.
        jsonObject.add("Lottries", jsonArray);
        jsonObject.addProperty("Memberid", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", gameId);
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", game_name);
        jsonObject.addProperty("totalLotteriesAmount", totalamount);

        String mainJsonString = JsonDeserializer.serializeJson(jsonObject);


        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit()
                .create(ApiConfig.class);
        // The body is sent as the string from JsonDeserializer.serializeJson rather than as a JSON
        // object.
        Call<DataResponse> call = apiConfig.setJantariBettingDetails(mainJsonString);
        call.enqueue(new Callback<DataResponse>()
        {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response)
            {
                if (response.isSuccessful())
                {
                    progressBar.hideDiaolg();
                    String status = response.body()
                            .getStatus();

                    // On success the card with the finish button is shown; tapping that button
                    // hides the card and finishes the host activity.
                    if (status.equalsIgnoreCase("success"))
                    {
                        mutablelivedata();
                        Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT)
                                .show();
                        crad_view.setVisibility(View.VISIBLE);
                        success_btn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                crad_view.setVisibility(View.GONE);
                                getActivity().finish();
                            }
                        });

                    } else if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed"))
                    {
                        Toast.makeText(getActivity(), "Market is closed on today", Toast.LENGTH_SHORT)
                                .show();
                    } else
                    {
                        Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else
                {
                    progressBar.hideDiaolg();
                    Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t)
            {
                Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT)
                        .show();
                progressBar.hideDiaolg();
            }
        });


        }

    }

    /**
     * A zero total is rejected before the wallet comparison. For example, a total of 500 with a
     * balance of 300 shows the insufficient-fund toast, while a total of 300 with a balance of 300
     * goes on to getLotties.
     */
    public void jantaribet()
    {


        int current_amount = Integer.parseInt(HomePageActivity.wallet_amt);

        if (totalamount != 0)
        {
            if (totalamount<=current_amount)
            {
                getLotties();
            }
            else {
                Toast.makeText(getContext(),"Insufficient Fund on Wallet",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(),"please Enter Amount",Toast.LENGTH_SHORT).show();
        }



    }



}
