/*
 * Base fragment that records its hosting BaseAdActivity while attached. The host is null when the
 * activity is of another type and again after onDetach. onViewCreated requires that host and
 * throws NullPointerException inside any other activity, then requests the AppSettings instance
 * for it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.settings.AppSettings;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements androidx.lifecycle.LifecycleOwner {
	
	public BaseAdActivity host;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both attach overloads set host the same way, so either callback path leaves it
		// consistent.
		this.host = (BaseAdActivity) (activity instanceof BaseAdActivity ? activity : null);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.host = (BaseAdActivity) (context instanceof BaseAdActivity ? context : null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		this.host = null;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Objects.requireNonNull(this.host);
		AppSettings.Companion.getInstance(this.host);
	}
	
	
}
