// Stand-in for the RongCloud IMKit emoji helper io.rong.imkit.conversation.extension.component.emoticon
// .AndroidEmoji: ensure() turns text into displayable text; the platform draws emoji itself, so the
// text comes back as a Spannable unchanged.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.Spannable;
import android.text.SpannableString;

public class AndroidEmoji {

    public static Spannable ensure(String input) {
        return new SpannableString(input == null ? "" : input);
    }
}
