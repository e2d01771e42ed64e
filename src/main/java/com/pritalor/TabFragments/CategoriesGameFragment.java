/*
 * Shows seven game images for one market and, when one is tapped, opens ReplaceActivity with the
 * market's values plus a type code and choice number tied to that image. The market values come in
 * through the four-argument constructor, are saved into the fragment arguments, and are read back
 * in onCreate before onClick uses them. onCreateView inflates the layout and calls init, which
 * binds the images, makes this fragment their click listener through find, and then starts
 * loadImage. loadImage fetches the game list over Retrofit while a progress dialog is shown and
 * keeps the result in list.
 */
package com.pritalor.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pritalor.Activity.ReplaceActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.GameListModel;
import com.pritalor.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesGameFragment extends Fragment implements View.OnClickListener
{
    /**
     * Root view returned by onCreateView; init and find look up the images inside it, so they can
     * only run after inflation.
     */
    View              view;
    ImageView         imgSingleDigit, imgJodiDigit, imgSinglePanna, imgDoublePanna, imgTriplePanna, imgHalfSangam, imgFullSangam;
    /**
     * status1 is sent as the status extra with every launch, so each screen opened from here
     * receives the value market.
     */
    String            status = "market", status1 = "market";
    /**
     * Set by loadImage only when the server reports success; it stays null until then, and also
     * when the call fails.
     */
    List<GameListModel> list;
    ProgressBar progressBar;

    String marketId, gameId, marketName, marketStatus;
    String gameChoiceId;


    /**
     * The framework recreates fragments through this no-argument constructor after a configuration
     * change or process restart, so the market values come back only through the arguments read in
     * onCreate.
     */
    public CategoriesGameFragment() {}

    /**
     * The market values are held in these fields and in the arguments, and onClick copies them
     * into every launch intent.
     */
    public CategoriesGameFragment(String marketsId, String gameId, String marketName, String marketStatus)
    {
        this.marketId = marketsId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;

        // These keys must match the ones read in onCreate; a mismatch leaves the field null, and
        // onClick would then send null extras.
        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        bundle.putString("gameId", gameId);
        bundle.putString("marketName", marketName);
        bundle.putString("marketStatus", marketStatus);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument constructor was used without setArguments; the
        // fields then keep their previous values, which are null in that case.
        if (getArguments() != null)
        {
            marketId = getArguments().getString("marketId");
            gameId = getArguments().getString("gameId");
            marketName = getArguments().getString("marketName");
            marketStatus = getArguments().getString("marketStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_categories_game, container, false);

        init();

        return view;
    }

    /**
     * The order matters: the progress dialog exists before loadImage shows it, and the images are
     * found before find attaches listeners to them.
     */
    public void init()
    {
        progressBar = new ProgressBar(getActivity());


        imgSingleDigit = view.findViewById(R.id.imgSingleDigit);
        imgJodiDigit = view.findViewById(R.id.imgJodiDigit);
        imgSinglePanna = view.findViewById(R.id.imgSinglePanna);
        imgDoublePanna = view.findViewById(R.id.imgDoublePanna);
        imgTriplePanna = view.findViewById(R.id.imgTriplePanna);
        imgHalfSangam = view.findViewById(R.id.imgHalfSangam);
        imgFullSangam = view.findViewById(R.id.imgFullSangam);


        find();

        loadImage();
    }

    /**
     * One listener serves all seven images; onClick tells them apart by view id.
     */
    public void find()
    {
        imgSingleDigit.setOnClickListener(this);
        imgJodiDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);
        imgHalfSangam.setOnClickListener(this);
        imgFullSangam.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        // Every branch builds the same extras and differs only in typeId and gameChoiceId; for
        // example, tapping the Jodi image sends typeId "4" and gameChoiceId 2. typeId is put as a
        // String and gameChoiceId as an int, so the receiving activity must read them with
        // getStringExtra and getIntExtra respectively, or it gets null or the default value.
        switch (view.getId())
        {


            case R.id.imgSingleDigit:
                intent = new Intent(getActivity(), ReplaceActivity.class);


                intent.putExtra("typeId", "3");
                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 1);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;
            case R.id.imgJodiDigit:
                intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "4");


                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 2);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;
            case R.id.imgSinglePanna:
                intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "5");


                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 3);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;
            case R.id.imgDoublePanna:
                intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "6");


                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 4);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;
            case R.id.imgTriplePanna:
                intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "7");


                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 5);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;
            case R.id.imgHalfSangam:
                intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "9");


                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 6);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;
            case R.id.imgFullSangam:
                intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "10");


                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 7);
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status1);
                startActivity(intent);
                break;

        }
    }

    /**
     * The dialog is shown before the request is enqueued, and each callback path below hides it
     * again, whatever the outcome.
     */
    public void loadImage()
    {

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getGameDetails();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the toasts and dialog calls here run on the UI thread.
        call.enqueue(new Callback<DataResponse>()
        {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response)
            {
                if (response.isSuccessful())
                {
                    progressBar.hideDiaolg();
                    // The comparison ignores case, so SUCCESS or Success also store the list; any
                    // other status shows a toast and leaves list as it was.
                    if (response.body()
                            .getStatus()
                            .equalsIgnoreCase("success"))
                    {
                        list = response.body()
                                .getGameList();
                    } else
                    {

                        Toast.makeText(getActivity(), "Game Not Avialable", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else
                {
                    // A response with a non-2xx HTTP status lands here, while a transport failure
                    // such as no connection goes to onFailure; both show the same message.
                    progressBar.hideDiaolg();
                    Toast.makeText(getActivity(), "Netwrok Connection Failure", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t)
            {
                Toast.makeText(getActivity(), "Netwrok Connection Failure", Toast.LENGTH_SHORT)
                        .show();
                progressBar.hideDiaolg();
            }
        });
    }








}
