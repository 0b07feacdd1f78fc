/*
 * Holds a local path and a remote path for one blob, with value equality over both. Two Blobs are
 * equal, and hash alike, only when both paths match.
 */
package net.syvodor.snap.entity;

import org.jetbrains.annotations.NotNull;

public class Blob {
    private final String localPath;
    private final String remotePath;

    public Blob(String localPath, String remotePath) {
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Blob)) return false;

        Blob blob = (Blob) object;

        // Both paths must be non-null: equals and hashCode dereference them and would throw
        // NullPointerException otherwise.
        return localPath.equals(blob.localPath) &&
                remotePath.equals(blob.remotePath);
    }

    @NotNull
    public String getLocalPath() {
        return localPath;
    }

    @NotNull
    public String getRemotePath() {
        return remotePath;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes so that swapping local and remote paths gives a different hash
        // in most cases.
        return 31 * localPath.hashCode() + remotePath.hashCode();
    }

    @Override
    public String toString() {
        return "Blob{" +
                "localPath='" + localPath + '\'' +
                ", remotePath='" + remotePath + '\'' +
                '}';
    }
}
