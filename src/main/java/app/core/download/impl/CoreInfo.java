package app.core.download.impl;

/**
 * Description of a downloaded game core, stored as JSON under "ert_game_core_info".
 */
public class CoreInfo {
    public String version;
    public String url;
    public String fNameMd5;
    public long totalSize;
    public long dexSize;
    public long soSize;
}
