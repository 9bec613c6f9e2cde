/*
 * Renders each PreferenceActivity header as a list row built from a data-bound layout, reusing the
 * binding attached to a recycled row when there is one. For each position it fills an icon, a
 * title and a summary from the header's resources, and hides the icon or the summary when the
 * header supplies none.
 */
package com.prireria.lively.settings.adapter;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.databinding.PreferenceHeadersLayoutBinding;
import com.prireria.lively.utilities.AccessibilityHelper;
import com.prireria.logging.ILoggable;

import java.util.List;

public class PreferenceHeaderAdapter extends ArrayAdapter<PreferenceActivity.Header> implements ILoggable {

    private final LayoutInflater mInflater;

    public PreferenceHeaderAdapter(Context context, List<PreferenceActivity.Header> headerList) {
        // The resource id of 0 is harmless because getView always supplies its own layout, so
        // ArrayAdapter never inflates a default row.
        super(context, 0, headerList);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        trace();
        // A recycled row carries its binding with it. When none comes back, a fresh row is
        // inflated instead.
        PreferenceHeadersLayoutBinding binding = DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            // attachToRoot is false because the ListView adds the returned row to itself.
            binding = DataBindingUtil.inflate(mInflater, R.layout.preference_headers_layout, parent, false);
        }

        ImageView icon = binding.preferenceHeadersIcon;
        TextView title = binding.preferenceHeadersTitle;
        TextView summary = binding.preferenceHeadersSummary;

        // The app name is set first so that a row whose header is null still gets a title rather
        // than keeping stale text from a recycled row.
        title.setText(R.string.app_name);

        PreferenceActivity.Header header = getItem(position);
        if (header != null) {
            // An iconRes of 0 means the header has no icon. GONE removes the view from the layout
            // instead of leaving an empty slot.
            if (header.iconRes == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(header.iconRes);
            }
            title.setText(header.getTitle(getContext().getResources()));
            AccessibilityHelper.setAccessibilityAttributes(title, Button.class.getName(), null);

            CharSequence headerSummary = header.getSummary(getContext().getResources());
            // A null or empty summary hides the view, so a recycled row cannot show the previous
            // row's summary.
            if (!TextUtils.isEmpty(headerSummary)) {
                summary.setVisibility(View.VISIBLE);
                summary.setText(headerSummary);
            } else {
                summary.setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }
}
