/*
 * Builds the registration page. A checkbox unmasks both password fields together through
 * LoginFragment.ShowPassword, and the button compares the two passwords before anything is sent.
 * Matching passwords go to LoginFragment.SendAccountRequest with the registration module. Success
 * and failure therefore behave as on the login page: either a stored user and a closed activity,
 * or a toast.
 */
package com.calmevia.biblesources.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.calmevia.biblesources.Preferences;
import com.calmevia.biblesources.R;

/**
 * The registration page of LRActivity: the password is asked twice, and two different ones are
 * refused before any request.
 */
public class RegistrationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lr_fragment_registration, container, false);
        final EditText Email = root.findViewById(R.id.email);
        final EditText Password1 = root.findViewById(R.id.password1);
        final EditText Password2 = root.findViewById(R.id.password2);
        final ProgressBar RegistrationLoading = root.findViewById(R.id.registration_loading);
        CheckBox ShowPass = root.findViewById(R.id.reg_show_pass);
        ShowPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginFragment.ShowPassword(isChecked, Password1, Password2);
            }
        });
        root.findViewById(R.id.registration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = String.valueOf(Password1.getText());
                // The comparison is exact and case-sensitive, so two empty fields count as equal
                // and are sent.
                if (!password.equals(String.valueOf(Password2.getText()))) {
                    // A Preferences instance is made here only to show the toast. Because of the
                    // early return, no request starts and the progress bar stays hidden.
                    new Preferences(requireContext()).alertMessage(getString(R.string.passwords_differ));
                    return;
                }
                LoginFragment.SendAccountRequest(RegistrationFragment.this, "registration",
                        String.valueOf(Email.getText()), password, RegistrationLoading);
            }
        });
        return root;
    }
}
