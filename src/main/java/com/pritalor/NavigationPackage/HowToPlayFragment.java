/*
 * Shows a how-to-play screen: a link text and an HTML description, both taken from the first
 * ReferDetailModel the view model delivers. Tapping the link opens it through ACTION_VIEW.
 */
package com.pritalor.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritalor.Activity.HomePageActivity;
import com.pritalor.Models.ReferDetailModel;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;

import java.util.List;

public class HowToPlayFragment extends Fragment {

    TextView youtube_link,txt_Desc;
    LinearLayout layout;
    View view;
    /**
     * Replaced by the observer. The click reads this field at tap time, so it always uses the
     * latest link.
     */
    String youlink="";
    String descp="";
    DataViewModel mainViewModel;

    public HowToPlayFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        // Cleared while this screen is built; HomeFragment.init sets it back to true.
        HomePageActivity.isHomeFragment=false;


        youtube_link = view.findViewById(R.id.youtube_link);
        txt_Desc = view.findViewById(R.id.txt_Desc);
        layout = view.findViewById(R.id.layout);
        youtube_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(youlink));
                startActivity(in);
            }
        });


        // Registered after the views are found, because the observer writes straight into them.
        mutablelivedata();

        return view;
    }


    /**
     * Scopes the DataViewModel to this fragment and observes refer details for the lifetime of the
     * view.
     */
    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                if (referDetailModels != null && referDetailModels.size() > 0) {
                    youlink=referDetailModels.get(0).getYoutubelink();
                    descp=referDetailModels.get(0).getPlaydescription();
                    youtube_link.setText(youlink);
                    try {
                        // fromHtml turns the markup into styled text. Any exception is swallowed,
                        // leaving the previous description in place.
                        txt_Desc.setText(Html.fromHtml(descp));
                    } catch (Exception e) {
                    }

                }

            }
        });

    }
}
