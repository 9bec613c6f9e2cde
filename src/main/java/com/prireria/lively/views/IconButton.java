/*
 * Builds a compound button from an inflated layout holding an icon and a text label, filled from
 * XML attributes or later through the setters. Every constructor ends in init, which inflates
 * content_card_secondary_actions into this view, looks up the inner layout, image and text
 * children and, when attributes are given, applies the text and icon attributes. The setters work
 * on those same child references, so they rely on init having run first.
 */
package com.prireria.lively.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.prireria.lively.R;
import com.prireria.logging.ILoggable;

public class IconButton extends LinearLayout implements ILoggable
{
    private Context mContext;
    private LinearLayout mLinearLayout;
    private ImageView mIcon;
    private TextView mTextView;
    private Drawable mIconDrawable;

    public IconButton(Context context)
    {
        super(context);
        trace();
        mContext = context;
        // No attribute set here, so the label and icon stay empty until setButtonText and
        // setDrawable are called.
        init(context, null);
    }

    public IconButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        trace();
        mContext = context;
        init(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        trace();
        mContext = context;
        init(context, attrs);
    }

    public void init(Context context, AttributeSet set)
    {
        trace();
        mContext = context;
        // Passing this as root attaches the inflated layout as children of this view, so the
        // lookups below search the button's own subtree.
        View inflatedView = inflate(context, R.layout.content_card_secondary_actions, this);

        mLinearLayout = inflatedView.findViewById(R.id.card_secondary_icon_layout);
        mIcon = inflatedView.findViewById(R.id.card_secondary_icon_image_view);
        mTextView = inflatedView.findViewById(R.id.card_secondary_icon_text_view);

        if(set != null)
        {
            // Only the inner layout is made clickable, and only when attributes exist; buttons
            // built in code skip this.
            mLinearLayout.setClickable(true);
            final TypedArray a = context.obtainStyledAttributes(set,
                    R.styleable.IconButton, 0, 0);
            // A missing text attribute gives null and an empty label; likewise a missing icon
            // gives a null drawable and an empty image.
            String text = a.getString(R.styleable.IconButton_text);
            mTextView.setText(text);
            mIconDrawable = a.getDrawable(R.styleable.IconButton_icon);
            mIcon.setImageDrawable(mIconDrawable);

            // recycle hands the TypedArray back for reuse, so it must not be read after this line.
            a.recycle();
        }
    }

    public void setButtonText(@StringRes int id)
    {
        trace();

        mTextView.setText(id);
    }

    public void setDrawable(@DrawableRes int id)
    {
        trace();

        mIcon.setImageResource(id);
    }

    // Intercept all touches so the whole button handles them, not its children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        trace();
        return true;
    }
}
