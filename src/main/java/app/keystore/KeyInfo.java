/*
 * Holds a key's status, numeric id, type and prefix as a fixed value object whose equality and
 * hash both use all four fields.
 */
package app.keystore;

import app.keys.KeyStatus;

import j$.util.Objects;

public final class KeyInfo {
    public final int keyId;
    public final String keyPrefix;
    public final String keyType;
    public final KeyStatus status;

    public KeyInfo(KeyStatus status2, int keyId2, String keyType2, String keyPrefix2) {
        this.status = status2;
        this.keyId = keyId2;
        this.keyType = keyType2;
        this.keyPrefix = keyPrefix2;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyInfo)) {
            return false;
        }
        KeyInfo p = (KeyInfo) o;
        // Status is compared by identity with !=, while keyType and keyPrefix are dereferenced, so
        // a null in either field of this object throws a NullPointerException.
        if (this.status != p.status || this.keyId != p.keyId || !this.keyType.equals(p.keyType) || !this.keyPrefix.equals(p.keyPrefix)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(new Object[]{this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix});
    }

    @Override
    public final String toString() {
        return "(status=" + ((Object) this.status) + ", keyId=" + this.keyId + ", keyType='" + this.keyType + "', keyPrefix='" + this.keyPrefix + "')";
    }
}
