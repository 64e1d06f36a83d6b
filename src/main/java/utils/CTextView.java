/*
 * Fixes its style when it is inflated from XML: bold if K.getFontStyle equals K.BOLD ignoring
 * case. Later changes to that value leave existing views unchanged.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that follows the stored FontStyle: bold when it is BOLD, normal otherwise.
 */
public class CTextView extends AppCompatTextView {

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create(getTypeface(), K.BOLD.equalsIgnoreCase(K.getFontStyle()) ? Typeface.BOLD : Typeface.NORMAL));
    }
}
