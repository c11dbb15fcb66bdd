// Stand-in for Every Compat's SimpleModule.
package net.mehvahdjukaar.every_compat.api;

public class SimpleModule {

    public final String modId;
    public final String shortName;

    public SimpleModule(String modId, String shortName) {
        this.modId = modId;
        this.shortName = shortName;
    }
}
