/*
 * Shows the list of permission requests supplied by the hosting activity, with a continue button
 * that is enabled only when the host reports every permission as granted. The host must implement
 * IGrantPermissionsActivity. onAttach captures the host, and onCreateView builds the adapter from
 * its requests and wires the button to its goToNext. The host can call refreshUI to bring the list
 * and the button up to date after permission results arrive, and the reference to the host is
 * dropped on detach.
 */
package com.prireria.lively.permissions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireria.lively.R;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;

public class GrantPrimaryPermissionsFragment extends Fragment implements IGrantPermissionsFragment
{
    private IGrantPermissionsActivity activity;
    private Button continueButton;
    /**
     * Stays null until onCreateView runs, which is why refreshUI checks it before refreshing the
     * list.
     */
    private PermissionsAdapter allPermissionsAdapter = null;


    public static GrantPrimaryPermissionsFragment newInstance()
    {
        return new GrantPrimaryPermissionsFragment();
    }


    @Override
    public void refreshUI()
    {
        if (allPermissionsAdapter != null)
        {
            allPermissionsAdapter.doRefresh();
        }
        // The button state is recomputed on every refresh, so it follows grants made while this
        // screen is showing.
        continueButton.setEnabled(activity.areAllPermissionsGranted());
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter gets the host both as its data source and as the interface it calls back
        // into. onAttach always runs before onCreateView, so the host is already set here.
        allPermissionsAdapter = new PermissionsAdapter(activity.getRequests(), activity, context);
        recyclerView.setAdapter(allPermissionsAdapter);

        continueButton = view.findViewById(R.id.btn_start_asking);
        continueButton.setOnClickListener(v -> activity.goToNext());
        // The initial state mirrors the host's check, and later changes arrive through refreshUI.
        continueButton.setEnabled(activity.areAllPermissionsGranted());
        continueButton.setTextColor(context.getColor(R.color.white));

        return view;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Both trackers are notified each time the screen comes back to the foreground, not only
        // the first time it is shown.
        Analytics.trackView(ViewLabel.OnboardingPermissions);

        //Send Analytic event regarding Onboarding permissions screen
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("permissions");
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time, not later at its
        // first use.
        if (context instanceof IGrantPermissionsActivity)
        {
            activity = (IGrantPermissionsActivity) context;
        }
        else
            {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detach. Any code that
        // reaches the host after this point would find it null.
        activity = null;
    }
}
