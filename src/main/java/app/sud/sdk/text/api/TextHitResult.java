package app.sud.sdk.text.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of checking one text: whether it hit, the word found and its type, and all words and
 * numbers found.
 */
public class TextHitResult {
    public boolean isHit;
    public String keyWord;
    public String text;
    public int wordType;
    public List<String> keyWordList = new ArrayList<>();
    public List<Integer> numberList = new ArrayList<>();
}
