/*
 * Holds the strings "This is item # 1" through "This is item # 16" in LiveData. They are set once
 * in the constructor and exposed read-only by getTexts.
 */
package tz.co.wadau.allpdfpro.ui.device;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceViewModel extends ViewModel {

    private final MutableLiveData<List<String>> mTexts;

    public DeviceViewModel() {
        mTexts = new MutableLiveData<>();

        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            texts.add("This is item # " + i);
        }

        mTexts.setValue(texts);
    }

    public LiveData<List<String>> getTexts() {
        return mTexts;
    }
}
