/*
 * Hosts a single fragment, picked by the integer "typeId" extra, in the replaceMainActivity
 * container. It copies the market and game extras from the launching intent and passes them to the
 * betting fragments' constructors. gameicon is kept in a public static field so other code can
 * read the icon of the last launch.
 */
package com.pritalor.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pritalor.BettingFramgnet.DoubleDigitFragment;
import com.pritalor.BettingFramgnet.DoublePanaFragment;
import com.pritalor.BettingFramgnet.FullSangamFragment;
import com.pritalor.BettingFramgnet.HalfSangamFragment;
import com.pritalor.BettingFramgnet.SingleDigitFragment;
import com.pritalor.BettingFramgnet.SinglePanaFragment;
import com.pritalor.BettingFramgnet.TriplePanaFragment;
import com.pritalor.Fragments.ForgatePasswordFragment;
import com.pritalor.Fragments.RouttetFragment;
import com.pritalor.NavigationPackage.AddFundsFragment;
import com.pritalor.R;

public class ReplaceActivity extends AppCompatActivity {

    /**
     * Filled from intent extras; any extra the caller left out is null and is passed on to the
     * fragment as null.
     */
    String marketId,gameId,gameChoiceId,marketName,marketStatus,status,bettingTimeStarLine;
    /**
     * Static, so each launch overwrites the value left by the previous one.
     */
    public static String gameicon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        gameId = intent.getStringExtra("gameId");
        gameChoiceId = intent.getStringExtra("gameChoiceId");
        marketName = intent.getStringExtra("marketName");
        marketStatus = intent.getStringExtra("marketStatus");
        String  typeId = intent.getStringExtra("typeId");
        gameicon = intent.getStringExtra("gameicon");
        status = intent.getStringExtra("status");
        bettingTimeStarLine = intent.getStringExtra("bettingTimeStarLine");
        // A missing or non-numeric "typeId" throws NumberFormatException here and the activity
        // fails to start.
        int type=Integer.parseInt(typeId);
        // A recreated activity keeps the fragment the system restored, with what was typed in it.
        if (savedInstanceState == null) switch (type){
            // Type 1, and any value outside 1 to 11, adds no fragment and leaves the container
            // empty.
            case 1:
                break;
            case 2:
                ForgatePasswordFragment forgatePasswordFragment = new ForgatePasswordFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,forgatePasswordFragment).commit();
                break;
            case 3:
                // Types 3, 5, 6 and 7 get all seven values, including status and
                // bettingTimeStarLine.
                SingleDigitFragment singleDigitFragment=new SingleDigitFragment(marketId,gameId,gameChoiceId,
                        marketName,marketStatus,status,bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,singleDigitFragment).commit();
                break;
            case 4:
                // Types 4, 9 and 10 get only the first five values, without status or betting
                // time.
                DoubleDigitFragment doublefragment=new DoubleDigitFragment(marketId,gameId,gameChoiceId,
                        marketName,marketStatus);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,doublefragment).commit();
                break;
            case 5:
                SinglePanaFragment singlePanaFragment=new SinglePanaFragment(marketId,gameId,gameChoiceId,
                        marketName,marketStatus,status,bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,singlePanaFragment).commit();
                break;
            case 6:
                DoublePanaFragment doublepanafragmet=new DoublePanaFragment(marketId,gameId,gameChoiceId,
                        marketName,marketStatus,status,bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,doublepanafragmet).commit();
                break;
                case 7:
                    TriplePanaFragment triplePanaFragment=new TriplePanaFragment(marketId,gameId,gameChoiceId,
                            marketName,marketStatus,status,bettingTimeStarLine);
                    getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,triplePanaFragment).commit();
                    break;
            case 8:
                RouttetFragment routtetFragment = new RouttetFragment();
                // Same effect as the other cases; the manager is just held in a local first.
                FragmentManager fragmentManager=getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.replaceMainActivity,routtetFragment).commit();
                break;
                case 9:
                    HalfSangamFragment halfSangamFragment=new HalfSangamFragment(marketId,gameId,gameChoiceId, marketName,marketStatus);
                    getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,halfSangamFragment).commit();
                    break;
                case 10:
                    FullSangamFragment fullSangamFragment=new FullSangamFragment(marketId,gameId,gameChoiceId, marketName,marketStatus);
                    getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,fullSangamFragment).commit();
                    break;
            case 11:
                AddFundsFragment addFundsFragment = new AddFundsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity,addFundsFragment).commit();
                break;
        }

    }
}
