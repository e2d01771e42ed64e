/*
 * Opens the app rating link held in the static HomePageActivity.appUrl as soon as the fragment's
 * view is created, and shows a toast if no installed app can handle it.
 */
package com.pritalor.NavigationPackage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pritalor.Activity.HomePageActivity;
import com.pritalor.R;

public class AppRateFragment extends Fragment {

    View view;
    String appRatingUrl = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_rate, container, false);
        // Read at each view creation, so it takes whatever value HomePageActivity holds at that
        // moment.
        appRatingUrl = HomePageActivity.appUrl;
        appRating();

        return view;
    }

    /**
     * ACTION_VIEW hands the URL to whichever app handles it, while this fragment's own layout
     * stays behind the opened app.
     */
    private void appRating() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appRatingUrl)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "You did'n have any app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
