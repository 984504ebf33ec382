package app.sud.sdk.session;

/**
 * Parts of the game session the text detection reads.
 */
public class SdkSessionData {

    /**
     * The session's sensitive-word rules.
     */
    public static class KeywordConfig {
        public String keyWords;
        public String hitWords;
        public String regexRule;
        public String tokenRule;
    }
}
