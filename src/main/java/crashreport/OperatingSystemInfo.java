/*
 * Holds the operating system part of a crash report session in immutable fields.
 */
package crashreport;

/** The operating system part of a crash report's session. */
public final class OperatingSystemInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    /**
     * Boxed platform and jailbroken are unboxed into primitives here, so passing null for either
     * throws NullPointerException.
     */
    public OperatingSystemInfo(Integer platform, String version, String buildVersion, Boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
