// Stand-in for PDFBox for Android's StandardProtectionPolicy: holds Apache PDFBox's (final) policy.
package com.tom_roush.pdfbox.pdmodel.encryption;

/**
 * Unlike the library's class, this stub is no ProtectionPolicy; its settings live in delegate.
 */
public final class StandardProtectionPolicy {
    public final org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy delegate;

    public StandardProtectionPolicy(String ownerPassword, String userPassword, AccessPermission permissions) {
        delegate = new org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy(ownerPassword,
                userPassword, permissions);
    }

    public void setEncryptionKeyLength(int length) {
        delegate.setEncryptionKeyLength(length);
    }

    public void setPermissions(AccessPermission permissions) {
        delegate.setPermissions(permissions);
    }
}
