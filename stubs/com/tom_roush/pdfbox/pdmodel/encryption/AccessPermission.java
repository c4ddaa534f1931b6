// Stand-in for PDFBox for Android's AccessPermission: Apache PDFBox's permissions.
package com.tom_roush.pdfbox.pdmodel.encryption;

public class AccessPermission extends org.apache.pdfbox.pdmodel.encryption.AccessPermission {

    public AccessPermission() {
    }

    public AccessPermission(int permissions) {
        super(permissions);
    }
}
