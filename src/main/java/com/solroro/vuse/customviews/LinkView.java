/*
 * Renders a text in which one substring acts as a link. A click span, a text appearance style and
 * an absolute size span are laid over the first occurrence of that substring. Both paths end in
 * init, which checks the substring and builds the spannable: the XML path reads the substring from
 * a styleable attribute and the text from the view's own text, and the code path takes both as
 * arguments. Clicks on the span and calls to performLinkClick go to the listener set through
 * setLinkClickListener, if one is set.
 */
package com.solroro.vuse.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LinkView extends TextView {

    private ClickableSpan mClickSpan;
    private String mLinkSubstring;
    /**
     * Read at click time, so a listener set after construction still receives clicks; while it is
     * null, clicks are ignored.
     */
    View.OnClickListener mListener;

    public LinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LinkView);
        mLinkSubstring = attributes.getString(R.styleable.LinkView_linkSubstring);
        attributes.recycle();

        // getText is read only after super has applied the XML text attribute, so the substring
        // search runs on the inflated text.
        init(mLinkSubstring, getText().toString());
    }

    public LinkView(Context context, String subString, String fullString) {
        super(context);

        mLinkSubstring = subString;
        setText(fullString);

        init(subString, fullString);
    }

    private void init(String linkSubstring, String stringWithLink) {

        if (linkSubstring == null) {
            throw new NullPointerException("linkSubstring must not be null. Did you set the linkSubstring attribute?");
        }

        // Only the first occurrence is linked; for "Read the terms" and "terms" the start is 9 and
        // the spans cover 9 to 14.
        int subStringStart = stringWithLink.indexOf(linkSubstring);

        if (subStringStart == -1) {
            throw new IllegalArgumentException("linkSubstring, " + linkSubstring + " is not a substring" +
                    " of string: " + stringWithLink);
        }

        mClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style.Widget_RedTextAppearance_Link);
        SpannableString spannable = new SpannableString(stringWithLink);
        // Sets the link size in whole pixels to the view's current text size, so the link matches
        // the size of the surrounding text.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(Math.round(LinkView.this.getTextSize()));

        spannable.setSpan(mClickSpan, subStringStart, (subStringStart + linkSubstring.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(textAppearanceSpan, subStringStart, subStringStart + linkSubstring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(absoluteSizeSpan, subStringStart, subStringStart + linkSubstring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannable);
        // Without this movement method, taps on the text would not reach the click span.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public String getLinkSubstring() {
        return mLinkSubstring;
    }

    public void performLinkClick() {
        // mClickSpan is assigned through init in every constructor, so this works right after
        // construction and only calls the listener if one is set.
        mClickSpan.onClick(LinkView.this);
    }
    
    public void setLinkClickListener(View.OnClickListener listener){
        mListener = listener;
    }
}
