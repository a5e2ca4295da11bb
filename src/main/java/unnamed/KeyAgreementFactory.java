/*
 * Lets callers choose how a KeyAgreement is looked up, with failures reported as
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface KeyAgreementFactory {
    /** Returns a KeyAgreement, from the given provider when it is not null. */
    Object getKeyAgreement(String algorithm, Provider provider) throws GeneralSecurityException;
}
