/*
 * Shows the app's name and version in the single text view of the settings layout.
 */
package tz.co.wadau.allpdfpro.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.FragmentSettingsBinding;

/**
 * The app's name and version, in the plain text layout of fragment_settings.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSettingsBinding binding = FragmentSettingsBinding.inflate(inflater, container, false);
        String version;
        try {
            // versionName of this app's own package, read at each view creation.
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version so the text still shows the app name.
            version = "";
        }
        // The version string resource takes the version as its format argument, on its own line
        // below the name.
        binding.textSettings.setText(getString(R.string.app_name) + "\n" + getString(R.string.version, version));
        return binding.getRoot();
    }
}
