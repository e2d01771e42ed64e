/*
 * Builds a share link for the app once the activity-scoped DataViewModel publishes refer details,
 * and hands it to the system share sheet. onCreateView reads the member id and the app URL. init
 * then loads the refer preferences, creates the progress dialog and registers the observer, in
 * that order. Each non-empty emission takes the first element's app URL. createlink shortens that
 * URL through Firebase Dynamic Links while the dialog shows, and sends the short link as plain
 * text.
 */
package com.pritalor.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Classes.ProgressBar;
import com.pritalor.Models.ReferDetailModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;

import java.util.List;

public class InviteEarnFragment extends Fragment {

    View view;
    DataViewModel mainViewModel;
    ProgressBar progressBar;

    SharedPreferences sharedPreferences;
    String appUrl;
    String appurl;
    String memberId;
    boolean isOffer=false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_invite_earn, container, false);
        // Starts from the URL held statically by HomePageActivity; the observer later replaces it
        // with the URL from the refer details.
        appUrl = HomePageActivity.appUrl;
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        init();


        return view;
    }

    private void init() {
        // Runs after onCreateView has read CustomerDetails, so memberId ends up holding the
        // "referid" value from ReferAppData, or "" when that key is absent.
        getPreferenceData();
        // Must exist before mutablelivedata registers the observer, because createlink shows and
        // hides this dialog.
        progressBar=new ProgressBar(getActivity());
        mutablelivedata();
    }


    public void createlink(String sharelinktext) {
        progressBar.showDialog();
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(sharelinktext))
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Hidden before the branch so the dialog closes on both success and
                        // failure.
                        progressBar.hideDiaolg();
                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();
                            Uri previewLink = task.getResult().getPreviewLink();
                            Log.e("main ", "short link " + shortLink.toString());
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            intent.setType("text/plain");
                            startActivity(intent);
                        } else {

                            // A failed shortening only logs; no share sheet opens and the user
                            // sees no message.
                            Log.e("main", " error " + task.getException());

                        }
                    }
                });
    }

    public void mutablelivedata(){
        // Scoped to the hosting activity, so this returns the same DataViewModel instance that
        // other fragments of that activity get from the same call.
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);

        // While this screen's view lives, every non-empty emission builds a new link and opens the
        // share sheet. Only the first element's URL is used.
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                if (referDetailModels!=null&&referDetailModels.size()>0){
                    // Overwrites the field, so appUrl holds the URL of the most recent emission.
                    appUrl=referDetailModels.get(0).getAppurl();
                    createlink(appUrl);
                }
            }
        });
    }

    public void getPreferenceData() {

        sharedPreferences = getActivity().getSharedPreferences("ReferAppData", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("referid", "");

    }



}
