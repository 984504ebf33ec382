package sdk.api;

/**
 * The game SDK's client (SudSdkClient), as SdkConfig holds it.
 */
public interface SdkClientApi {
}
