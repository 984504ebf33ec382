package sdk.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters as text.
 */
public class ParamMap {
    public final Map<String, String> params = new HashMap<>();
}
