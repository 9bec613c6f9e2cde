/*
 * Base for screens that need groups of runtime permissions before they can continue. The
 * constructor takes the groups from a PermissionGroup.Builder and creates the check and request
 * helpers around this activity. On every resume and after every permission result, all groups are
 * flattened and checked. Once every permission is granted, the subclass's onPermissionsGranted
 * runs, and an activity that is also an OnboardingStep starts MainActivity and finishes. Denials
 * go to PermissionRequestHelper and are also flagged per permission in preference storage. Back
 * navigation is disabled.
 */
package com.prireria.lively.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prireria.assertions.Assert;
import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.onboarding.OnboardingStep;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public abstract class RequestPermissionActivity extends AppCompatActivity
{
    /**
     * Each inner list is one group as added to the builder, but the checks here treat all groups
     * as one flat list.
     */
    private final List<List<String>> permissions;
    private final PermissionRequestHelper permissionRequestHelper;
    private final PermissionCheckHelper permissionCheckHelper;
    protected final IPreferenceStorage preferenceStorage;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private CountDownLatch latch = new CountDownLatch(1);
    private boolean shouldContinue = true;


    public RequestPermissionActivity(PermissionGroup.Builder builder)
    {
        Assert.notNull(builder);
        // build returns the builder's own list, so later createGroup calls on the same builder
        // also change this field.
        permissions = builder.build();
        permissionRequestHelper = new PermissionRequestHelper(this);
        permissionCheckHelper = new PermissionCheckHelper(this);
        preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // The check runs again on resume to pick up grants made outside this activity, such as
        // from the settings screens that PermissionRequestHelper opens.
        if (checkPermissions())
        {
            permissionsGranted();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper records the request and may show its dialog before the checks below run.
        permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If the first permission was denied, stop and mark the permissions as needing their status shown
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
        {
            shouldContinue = false;
            // Every permission in this result gets the flag, not only the denied one. For a result
            // of [A, B] with A denied, both A and B are flagged.
            setShouldShowStatusNeeded(permissions);
        }
        latch.countDown();

        // All groups are checked, not just those in this result, so granting one group does not
        // finish the flow while another group is still missing.
        if (checkPermissions())
        {
            permissionsGranted();
        }
    }


    @Override
    protected void onDestroy()
    {
        worker.shutdownNow();
        super.onDestroy();
    }


    private boolean isSetShouldShowStatusNeeded(List<String> permissions)
    {
        // Returns true if the storage flag is set for any permission in the list, and false for an
        // empty list.
        return permissions.stream().anyMatch(preferenceStorage::getSetShouldShowStatusIsNeeded);
    }


    private void setShouldShowStatusNeeded(String[] permissions)
    {
        Arrays.stream(permissions).forEach(permission -> preferenceStorage.setSetShouldShowStatusIsNeeded(true, permission));
    }


    protected void showFragment(Fragment fragment)
    {
        // Replaces whatever is in fragment_holder, so the subclass layout must contain that
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment).commit();
    }


    protected final Boolean hasUserSelectedNeverAskAgain(List<String> permissions)
    {
        Assert.notNull(permissions);
        // The helper keys its record by the joined names, so this list must match an earlier
        // requested list in the same order to be recognized.
        return permissionRequestHelper.hasUserSelectedToNeverAskAgain(permissions);
    }


    protected boolean checkPermissions()
    {
        // Flattens the groups into one list, for example [[A],[B,C]] becomes [A,B,C]. An activity
        // with no groups counts as fully granted.
        return permissionCheckHelper.arePermissionsGranted(permissions.stream()
                .flatMap(List::stream)
                .collect(Collectors.toList()));
    }


    protected boolean checkPermissions(List<String> permissions)
    {
        return permissionCheckHelper.arePermissionsGranted(permissions);
    }


    private void permissionsGranted()
    {
        onPermissionsGranted();
        // The subclass hook runs first, so it also runs when the activity then closes for the
        // onboarding transition.
        if (this instanceof OnboardingStep)
        {
            transitionToNextOnboardingStep();
        }
    }


    private void transitionToNextOnboardingStep()
    {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, and finish()
        // also closes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out);
        finish();
    }


    /**
     * Declared final so that no subclass can restore back navigation.
     */
    @Override
    public final void onBackPressed()
    {
        // no-op
    }


    public abstract void onPermissionsGranted();


    @FunctionalInterface
    public interface Callback
    {
        /**
         * Receives a permission list together with whether it was granted and whether this was its
         * first request.
         */
        void onPermissionGrant(List<String> permission, boolean granted, boolean isFirstRequest);
    }


    public abstract static class PermissionGroup
    {
        public static final class Builder
        {
            private final List<List<String>> permissionGroups;


            public Builder()
            {
                permissionGroups = new ArrayList<>();
            }


            public Builder createGroup(String... permissionIds)
            {
                // The varargs are copied into a new mutable list, so later changes to the caller's
                // array do not change the group.
                permissionGroups.add(new ArrayList<>(Arrays.asList(permissionIds)));
                return this;
            }


            public Builder createGroup(List<String> permissions)
            {
                // The caller's list is stored as it is, without a copy, so later changes to that
                // list change the group.
                permissionGroups.add(permissions);
                return this;
            }


            public Builder createGroup(Set<List<String>> permissionSet)
            {
                // Each list in the set becomes its own group, added in the set's iteration order.
                permissionGroups.addAll(permissionSet);
                return this;
            }


            List<List<String>> build()
            {
                return permissionGroups;
            }
        }
    }
}
