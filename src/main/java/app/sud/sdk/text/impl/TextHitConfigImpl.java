/*
 * Plain mutable holder of the sensitive-word rules: the same four strings as KeywordConfig, plus a
 * tag and a Context.
 */
package app.sud.sdk.text.impl;

import android.content.Context;

import app.sud.sdk.text.api.TextHitConfig;

public class TextHitConfigImpl implements TextHitConfig {
    public static final String TAG = "SudMGP " + TextHitConfigImpl.class.getSimpleName();

    public String keyWords;
    public String hitWords;
    public String tag;
    public String regexRule;
    public String tokenRule;
    public Context context;
}
