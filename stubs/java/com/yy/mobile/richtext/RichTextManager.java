// Stand-in for the host's rich text (emoticon) renderer: returns the text as a plain spannable (no emoticon set is bundled).
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.SpannableString;

import java.util.List;

public final class RichTextManager {
    private static final RichTextManager INSTANCE = new RichTextManager();

    public enum Feature {
    }

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public SpannableString getSpannableString(Context context, CharSequence text, List<Feature> features) {
        return new SpannableString(text);
    }
}
