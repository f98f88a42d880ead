// Stand-in for the Facebook SDK's ShareInternalUtility (obfuscated r4.m_2): its class is the key of
// the crash shield.
package r4;

public final class m_2 {
    private m_2() {
    }
}
