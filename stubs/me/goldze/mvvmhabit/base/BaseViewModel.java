// Stand-in for the MVVMHabit library (not served here): only the members this app calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** Non-generic, as the app's own BaseViewModel extends it; remembers whether a loading indicator is wanted. */
public class BaseViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> showLoading = new MutableLiveData<>(true);

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void setShowLoading(boolean show) {
        showLoading.setValue(show);
    }

    public MutableLiveData<Boolean> getShowLoading() {
        return showLoading;
    }
}
