package sdk.report;

/**
 * Record of one FQS request: its name and, when it failed, the answer and error.
 */
public class FqsRequestInfo {
    public final String name;
    public String responseData = "";
    public int retCode;
    public String errorMsg = "";

    public FqsRequestInfo(String name) {
        this.name = name;
    }
}
