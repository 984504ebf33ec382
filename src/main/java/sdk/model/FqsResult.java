package sdk.model;

/**
 * Result of looking up the session service (FQS): code 0 with its url, or an error.
 */
public class FqsResult {
    public int code;
    public String message;
    public String url;
}
