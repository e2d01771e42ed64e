/*
 * Shows the wallet statement screen by inflating its layout. It holds no state and makes no
 * network calls.
 */
package com.pritalor.NavigationPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pritalor.R;

public class WalletStatementFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_statement, container, false);
    }
}
